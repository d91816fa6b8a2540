/*
 * Draws a textured background quad and then one textured quad per element on a GLES 2.0 surface,
 * in an orthographic space sized to the view. Bitmaps become textures only inside onDrawFrame on
 * the GL thread, when bgDirty or elementsDirty is set. An element's hashCache holds its texture
 * handle, with 0 meaning none yet. setTransform rewrites mvpMatrix just before each quad is drawn.
 * Subclasses supply each element's position and angle through getElementTransform, and the
 * elements list is locked on every access here.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLES20.GL_BLEND
import android.opengl.GLES20.GL_COLOR_BUFFER_BIT
import android.opengl.GLES20.GL_ONE
import android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA
import android.opengl.GLES20.glBlendFunc
import android.opengl.GLES20.glClear
import android.opengl.GLES20.glClearColor
import android.opengl.GLES20.glDrawArrays
import android.opengl.GLES20.glEnable
import android.opengl.GLES20.glUseProgram
import android.opengl.GLES20.glViewport
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import app.gl.shader.TextureShaderProgram
import app.support.AppUtils
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import mesh.QuadMesh
import model.ElementTransform

open class BaseRenderer : GLSurfaceView.Renderer {
    var viewWidth = 0
    var viewHeight = 0
    var aspectRatio = 0F

    var bgProgram: TextureShaderProgram? = null
    var elementProgram: TextureShaderProgram? = null

    var bgBitmap: Bitmap? = null
    var bgTexture = 0
    var bgAspect = 0F

    var bgDirty = false
    var elementsDirty = false

    var bgColor = floatArrayOf(0F, 0F, 0F)
    private val projectionMatrix = FloatArray(16)
    private val viewMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)

    var bgQuad = QuadMesh()
    var elementQuad = QuadMesh()

    val elements = arrayListOf<ui.bitmap.BitmapElement>()

    /**
     * Builds view = translate · rotate(angle in degrees about z) · scale and mvp = projection ·
     * view. A vertex is therefore scaled first, then turned about the quad's own centre, then
     * moved to (x, y).
     */
    fun setTransform(x: Float, y: Float, angle: Float, sx: Float, sy: Float) {
        Matrix.setIdentityM(viewMatrix, 0)
        Matrix.translateM(viewMatrix, 0, x, y, 0f)
        Matrix.rotateM(viewMatrix, 0, angle, 0f, 0f, 1f)
        Matrix.scaleM(viewMatrix, 0, 1 * sx, 1 * sy, 1f)
        Matrix.multiplyMM(
            mvpMatrix, 0,
            projectionMatrix, 0,
            viewMatrix, 0
        )
    }

    override fun onDrawFrame(glUnused: GL10) {
        glClear(GL_COLOR_BUFFER_BIT)
        if (bgDirty) {
            // A null bitmap gives aspect 0 and texture 0, which skips the background draw below.
            bgAspect = bgBitmap?.let { it.width / it.height.toFloat() } ?: 0f
            bgTexture = bgBitmap?.let { AppUtils.createTexture(it) } ?: 0
            bgDirty = false
        }

        synchronized(elements) {
            if (elementsDirty) {
                elements.forEach {
                    // Recycled bitmaps and elements that already have a texture are skipped, so
                    // each element is uploaded at most once per context.
                    if (!it.bitmap.isRecycled && it.hashCache == 0) it.hashCache =
                        AppUtils.createTexture(it.bitmap)
                }
                elementsDirty = false
            }
        }

        if (bgTexture != 0) {
            setTransform(0F, 0F, 0F, bgAspect, 1F)
            bgProgram?.let {
                glUseProgram(it.program)
                it.draw(mvpMatrix, bgTexture)
                bgQuad.bind(it)
                glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6)
            }
        }

        synchronized(elements) {
            elements.forEach {
                val texture = it.hashCache
                val aspect = it.aspectRatio
                if (texture != 0) {
                    val trans = getElementTransform(it)
                    // size is the element's height as a fraction of the view height, and width
                    // keeps the element's aspect ratio. The transform scales only the room left
                    // after the element's own extent: with aspectRatio 0.5, width 0.2 and trans.x
                    // 1, x is 0.3; with size 0.25 and trans.y -1, y is -0.75.
                    val size = it.height / viewHeight
                    val width = aspect * size
                    setTransform(
                        x = trans.x * (aspectRatio - width),
                        y = (1 - size) * trans.y,
                        angle = trans.angle,
                        sx = width,
                        sy = size
                    )
                    elementProgram?.let { program ->
                        glUseProgram(program.program)
                        program.draw(mvpMatrix, texture)
                        elementQuad.bind(program)
                        glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6)
                    }
                }
            }
        }
    }

    override fun onSurfaceChanged(glUnused: GL10?, width: Int, height: Int) {
        glViewport(0, 0, width, height)
        viewWidth = width
        viewHeight = height
        // aspectRatio always holds width/height, but the projection depends on orientation: the
        // longer side spans -1..1 and the shorter side spans ±ratio. For 1080×1920, x spans
        // ±0.5625 and y spans ±1; for 1920×1080, x spans ±1 and y spans ±0.5625.
        val viewScreenRatio = viewWidth / viewHeight.toFloat()
        aspectRatio = viewScreenRatio
        val ratio = if (width > height) {
            height.toFloat() / width
        } else {
            viewScreenRatio
        }

        if (width > height) {
            Matrix.orthoM(projectionMatrix, 0, -1F, 1F, -ratio, ratio, -1f, 1f)
        } else {
            Matrix.orthoM(projectionMatrix, 0, -ratio, ratio, -1F, 1F, -1f, 1f)
        }
    }

    final override fun onSurfaceCreated(glUnused: GL10?, config: EGLConfig?) {
        // bgColor is read only here, so a color set afterwards shows only after the next surface
        // creation.
        glClearColor(bgColor[0], bgColor[1], bgColor[2], 0f)
        glEnable(GL_BLEND);
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend form for premultiplied-alpha colors.
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        bgProgram = TextureShaderProgram()
        elementProgram = TextureShaderProgram()
        // A new context has no textures, so every texture is uploaded again on the next frame.
        bgDirty = true
        synchronized(elements) {
            elements.forEach { it.hashCache = 0 }
            elementsDirty = true
        }
    }

    /**
     * PhysicsRenderer overrides this with its bodies' positions; this base version throws on every
     * call.
     */
    open fun getElementTransform(element: ui.bitmap.BitmapElement): ElementTransform {
        throw NullPointerException()
    }
}
