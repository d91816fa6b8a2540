/*
 * Sets up a GLSurfaceView for an OpenGL ES 2.0 context with 8-bit RGBA and no depth or stencil
 * buffer, keeping the context across pause. The three setup methods are final, so subclasses
 * cannot replace them. Because this runs in init, it comes before any subclass calls setRenderer,
 * as GLSurfaceView requires.
 */
package app.gl

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

open class ElementGLSurfaceView(context: Context, attrs: AttributeSet?) :
    GLSurfaceView(context, attrs) {

    init {
        setEGLContextClientVersion(2)
        super.setEGLConfigChooser(8, 8, 8, 8, 0, 0)
        preserveEGLContextOnPause = true
    }

    final override fun setEGLConfigChooser(
        redSize: Int,
        greenSize: Int,
        blueSize: Int,
        alphaSize: Int,
        depthSize: Int,
        stencilSize: Int
    ) {
        super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize)
    }

    final override fun setEGLContextClientVersion(version: Int) {
        super.setEGLContextClientVersion(version)
    }

    final override fun setRenderer(renderer: GLSurfaceView.Renderer?) {
        super.setRenderer(renderer)
    }
}
