/*
 * Renders ExoPlayer video with OpenGL ES 2. onSurfaceCreated wraps a new external texture in a
 * SurfaceTexture and Surface and gives the Surface to the player on its looper; each frame
 * callback raises frameAvailable, and onDrawFrame latches the frame and draws a full-screen quad
 * through mvpMatrix. setPlayer and onSurfaceCreated may come in either order: whichever runs
 * second connects the surface.
 */
package video

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.os.Handler
import android.view.Surface
import app.support.AppUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the player's video frames, through a SurfaceTexture, scaled to cover the [width] x
 * [height] surface (centre crop).
 */
class VideoRenderer(private val context: Context) : GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    /**
     * Set by the owner, not by onSurfaceChanged; onSizeChanged must be called after changing them
     * for the crop to follow.
     */
    var width = 0
    var height = 0

    private var player: SimpleExoPlayer? = null
    private var videoWidth = 0
    private var videoHeight = 0

    private var program = 0
    private var texture = 0
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null

    @Volatile
    private var frameAvailable = false

    private val mvpMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    private val textureMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    /**
     * A direct buffer in native order, as glVertexAttribPointer reads it outside the Java heap: 8
     * floats × 4 bytes = 32 bytes, rewound by position(0) after put.
     */
    private val quad: FloatBuffer = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer().apply { put(QUAD).position(0) }

    private val videoListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            videoWidth = videoSize.width
            videoHeight = videoSize.height
            onSizeChanged()
        }
    }

    fun setPlayer(player: SimpleExoPlayer) {
        this.player?.removeListener(videoListener)
        this.player = player
        player.addListener(videoListener)
        // If the GL surface exists already the new player gets it now; otherwise onSurfaceCreated
        // attaches it.
        surface?.let { onPlayerThread { player.setVideoSurface(it) } }
    }

    /** Recomputes the scale after the surface or the video size changed. */
    fun onSizeChanged() {
        // Reset first, so an unknown size leaves the plain full-screen quad instead of an old
        // scale.
        Matrix.setIdentityM(mvpMatrix, 0)
        if (width <= 0 || height <= 0 || videoWidth <= 0 || videoHeight <= 0) return
        val viewAspect = width / height.toFloat()
        val videoAspect = videoWidth / videoHeight.toFloat()
        // The longer side overflows, so the video covers the whole surface.
        if (videoAspect > viewAspect) {
            // Example: a 1080x1920 surface (0.5625) with 1920x1080 video (1.778) scales x by 1.778
            // / 0.5625 ≈ 3.16, so the sides overflow clip space; the swapped case scales y the
            // same way.
            Matrix.scaleM(mvpMatrix, 0, videoAspect / viewAspect, 1f, 1f)
        } else {
            Matrix.scaleM(mvpMatrix, 0, 1f, viewAspect / videoAspect, 1f)
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = AppUtils.linkProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        texture = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // onSurfaceCreated runs again after the GL context is recreated; the old Surface and
        // SurfaceTexture belong to the lost texture, so they are released before new ones replace
        // them.
        surface?.release()
        surfaceTexture?.release()
        val st = SurfaceTexture(texture).also { it.setOnFrameAvailableListener(this) }
        surfaceTexture = st
        val s = Surface(st)
        surface = s
        player?.let { p -> onPlayerThread { p.setVideoSurface(s) } }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val st = surfaceTexture ?: return
        if (frameAvailable) {
            // Cleared before updateTexImage, so a frame arriving during the update sets it again
            // and is latched next time.
            frameAvailable = false
            st.updateTexImage()
            // The transform is read with each new frame because it can change with the buffer;
            // without a new frame the previous image is drawn again.
            st.getTransformMatrix(textureMatrix)
        }
        if (program == 0) return
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "a_Position")
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad)
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_Matrix"), 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_TexMatrix"), 1, false, textureMatrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        // Only a flag is set here; updateTexImage has to run on the GL thread, in onDrawFrame.
        frameAvailable = true
    }

    /** The player is called on its own thread; the GL thread only hands the surface over. */
    private fun onPlayerThread(block: () -> Unit) {
        val p = player ?: return
        Handler(p.applicationLooper).post(block)
    }

    companion object {
        private val QUAD = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)

        /**
         * Clip-space corners map to 0..1 texture coordinates, e.g. (-1,-1) to (0,0), then pass
         * through the SurfaceTexture transform; the position gets the crop scale.
         */
        private const val VERTEX_SHADER = """
            uniform mat4 u_Matrix;
            uniform mat4 u_TexMatrix;
            attribute vec2 a_Position;
            varying vec2 v_Uv;
            void main() {
                v_Uv = (u_TexMatrix * vec4((a_Position.x + 1.0) * 0.5, (a_Position.y + 1.0) * 0.5, 0.0, 1.0)).xy;
                gl_Position = u_Matrix * vec4(a_Position, 0.0, 1.0);
            }
        """

        /**
         * u_Texture is never assigned, so it keeps the default 0 and samples texture unit 0, the
         * unit onDrawFrame binds.
         */
        private const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            uniform samplerExternalOES u_Texture;
            varying vec2 v_Uv;
            void main() {
                gl_FragColor = texture2D(u_Texture, v_Uv);
            }
        """
    }
}
