package app.parallax.config

/** Size in pixels that parallax layers are decoded for. */
data class SurfaceSize(val width: Int, val height: Int)
