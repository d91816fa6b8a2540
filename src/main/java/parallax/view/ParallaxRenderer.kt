/*
 * Renders a layered parallax picture with OpenGL ES 2.0 on the render thread. Other threads feed
 * it: the orientation listener replaces offset, and decoded bitmaps are read from leftBitmaps and
 * rightBitmaps under each array's own lock, so anyone filling them must take that lock, then set
 * layers and ready. Frames upload newly decoded bitmaps lazily and blend the layers, and texture
 * deletion requested from elsewhere waits for the render thread.
 */
package parallax.view

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.WindowManager
import app.support.AppUtils
import com.kk.parallax3d.model.Layer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import rotation.OrientationState

/**
 * Draws the layers of a parallax image back to front as full-screen quads; each layer (and its
 * mask) is shifted by the current tilt [offset] times its power.
 */
internal class ParallaxRenderer(private val context: Context, private val orientation: OrientationState) : GLSurfaceView.Renderer {

    /** Screen x, y tilt in -1..1, set by the orientation listener. */
    @Volatile
    var offset = floatArrayOf(0.0f, 0.0f)

    /**
     * 0 until onSurfaceCreated links the shaders; while it is 0, frames only clear the screen.
     */
    var program = 0

    var backgroundColor = floatArrayOf(0.0f, 0.0f, 0.0f)

    @Volatile
    var layers: List<Layer> = emptyList()

    /** Decoded layer bitmaps by layer index. */
    val leftBitmaps = SparseArray<Bitmap>()

    /** Decoded mask bitmaps by layer index. */
    val rightBitmaps = SparseArray<Bitmap>()

    /**
     * Set it only after layers and bitmaps are in place; until then frames only clear.
     */
    @Volatile
    var ready = false

    /**
     * Texture ids by layer index, used only on the render thread; 0, the SparseIntArray default,
     * means not uploaded yet.
     */
    private val layerTextures = SparseIntArray()
    private val maskTextures = SparseIntArray()
    private var texturesDirty = false

    /**
     * Four x, y vertices at 4 bytes a float, in a direct native-order buffer as
     * glVertexAttribPointer needs for client-side arrays.
     */
    private val quad: FloatBuffer = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer().apply { put(QUAD).position(0) }

    init {
        // Runs on whatever thread orientation calls it from; offset is volatile, so the render
        // thread sees the new array reference.
        orientation.listener = { offset = it }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = AppUtils.linkProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        GLES20.glEnable(GLES20.GL_BLEND)
        // Suits the shader's output, which is already multiplied by the mask alpha; each later
        // layer covers the ones drawn before it.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        // A new context has none of the old textures.
        layerTextures.clear()
        maskTextures.clear()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        orientation.rotation = windowManager?.defaultDisplay?.rotation ?: 0
    }

    override fun onDrawFrame(gl: GL10?) {
        orientation.sensorUpdate?.invoke()
        GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], 1.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Checked after the clear so the background colour still shows before images and shaders
        // are ready.
        if (!ready || program == 0) {
            return
        }
        // Deleting textures needs the current GL context, which only this thread has.
        if (texturesDirty) {
            deleteTextures()
            texturesDirty = false
        }
        // Read once so all layers of this frame use the same array reference.
        val tilt = offset
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "a_Position")
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad)
        GLES20.glEnableVertexAttribArray(position)
        // The lowest index is drawn first, so it ends up at the back.
        layers.sortedBy { it.index }.forEach { layer ->
            val texture = texture(layer.index, leftBitmaps, layerTextures)
            // A layer whose bitmap is not decoded yet is skipped and retried on the next frame.
            if (texture == 0) return@forEach
            val mask = layer.mask
            // A mask whose bitmap is not decoded yet gives 0, so the layer is drawn unmasked until
            // it arrives.
            val maskTexture = if (mask != null) texture(layer.index, rightBitmaps, maskTextures) else 0
            // Example: tilt (0.5, -1) and power (2, 1) give u_Offset (1, -1); the shader's 0.05
            // scale moves the sample point 5% of the texture each way.
            GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "u_Offset"), tilt[0] * layer.power.x, tilt[1] * layer.power.y)
            GLES20.glUniform2f(
                GLES20.glGetUniformLocation(program, "u_MaskOffset"),
                tilt[0] * (mask?.power?.x ?: 0f), tilt[1] * (mask?.power?.y ?: 0f)
            )
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_HasMask"), if (maskTexture != 0) 1f else 0f)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Layer"), 0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture)
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Mask"), 1)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }
        GLES20.glDisableVertexAttribArray(position)
    }

    /** Uploads the bitmap for [index] the first time it is drawn; 0 while it is not decoded. */
    private fun texture(index: Int, bitmaps: SparseArray<Bitmap>, textures: SparseIntArray): Int {
        val existing = textures.get(index)
        if (existing != 0) return existing
        val bitmap = synchronized(bitmaps) { bitmaps.get(index) } ?: return 0
        // A recycled bitmap returns 0, so the layer is skipped until a fresh bitmap is put in.
        if (bitmap.isRecycled) return 0
        val created = AppUtils.createTexture(bitmap)
        textures.put(index, created)
        return created
    }

    private fun deleteTextures() {
        for (textures in arrayOf(layerTextures, maskTextures)) {
            val ids = IntArray(textures.size()) { textures.valueAt(it) }
            if (ids.isNotEmpty()) GLES20.glDeleteTextures(ids.size, ids, 0)
            textures.clear()
        }
    }

    /** Drops the decoded bitmaps; their textures are deleted on the next frame on the GL thread. */
    fun releaseImages() {
        synchronized(leftBitmaps) { leftBitmaps.clear() }
        synchronized(rightBitmaps) { rightBitmaps.clear() }
        // Bitmaps go at once, but their textures live on until the render thread sees this flag.
        texturesDirty = true
    }

    fun resetState() {
        ready = false
        layers = emptyList()
        offset = floatArrayOf(0.0f, 0.0f)
    }

    companion object {
        private val QUAD = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)

        /**
         * Maps clip space to texture space with y flipped: (-1, 1) samples (0, 0), the bitmap's
         * top-left, and (1, -1) samples (1, 1).
         */
        private const val VERTEX_SHADER = """
            attribute vec2 a_Position;
            varying vec2 v_Uv;
            void main() {
                v_Uv = vec2((a_Position.x + 1.0) * 0.5, (1.0 - a_Position.y) * 0.5);
                gl_Position = vec4(a_Position, 0.0, 1.0);
            }
        """

        private const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform sampler2D u_Layer;
            uniform sampler2D u_Mask;
            uniform vec2 u_Offset;
            uniform vec2 u_MaskOffset;
            uniform float u_HasMask;
            varying vec2 v_Uv;
            void main() {
                vec4 color = texture2D(u_Layer, v_Uv + u_Offset * 0.05);
                float alpha = mix(1.0, texture2D(u_Mask, v_Uv + u_MaskOffset * 0.05).a, u_HasMask);
                gl_FragColor = color * alpha;
            }
        """
    }
}
