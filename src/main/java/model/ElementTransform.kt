package model

/** Where an element is drawn: x and y in -1..1 across the view, angle in degrees. */
data class ElementTransform(val x: Float, val y: Float, val angle: Float)
