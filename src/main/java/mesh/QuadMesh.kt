/*
 * Supplies vertices for a full-view textured quad. bind points a texture program's two attributes
 * at interleaved data in one direct buffer. The caller issues the draw as a six-vertex triangle
 * fan.
 */
package mesh

import android.opengl.GLES20
import app.gl.shader.TextureShaderProgram
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A unit quad from -1 to 1 as a six-vertex triangle fan (centre, four corners, first corner
 * again), each vertex x, y, s, t.
 */
class QuadMesh {
    /**
     * GL reads client-side arrays from direct native-order memory, and each float takes 4 bytes.
     * position(0) after put lets reading start from the first vertex.
     */
    private val vertices: FloatBuffer = ByteBuffer.allocateDirect(VERTEX_DATA.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(VERTEX_DATA).position(0) }

    /** Points the program's position and texture-coordinate attributes at this quad. */
    fun bind(program: TextureShaderProgram) {
        // Each attribute pointer starts at the buffer's current position. So the position is 0 for
        // x, y here and 2 for s, t below.
        vertices.position(0)
        GLES20.glVertexAttribPointer(program.positionLocation, 2, GLES20.GL_FLOAT, false, STRIDE, vertices)
        GLES20.glEnableVertexAttribArray(program.positionLocation)
        vertices.position(2)
        GLES20.glVertexAttribPointer(program.textureCoordinatesLocation, 2, GLES20.GL_FLOAT, false, STRIDE, vertices)
        GLES20.glEnableVertexAttribArray(program.textureCoordinatesLocation)
    }

    companion object {
        /**
         * The stride is 16 bytes, four floats per vertex, so each attribute skips the other pair.
         */
        private const val STRIDE = 4 * 4

        /**
         * t runs opposite to y: y = -1 has t = 1, and y = 1 has t = 0.
         */
        private val VERTEX_DATA = floatArrayOf(
            0f, 0f, 0.5f, 0.5f,
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            1f, 1f, 1f, 0f,
            -1f, 1f, 0f, 0f,
            -1f, -1f, 0f, 1f,
        )
    }
}
