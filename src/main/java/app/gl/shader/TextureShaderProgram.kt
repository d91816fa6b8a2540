package app.gl.shader

import android.opengl.GLES20

class TextureShaderProgram : ShaderSources() {

    /**
     * These locations are looked up right after linking, which only works because the base class
     * initializes program before these properties run.
     */
    val uniformMatrixLocation = GLES20.glGetUniformLocation(program, "u_Matrix")
    val textureUnitLocation = GLES20.glGetUniformLocation(program, "u_TextureUnit")

    val positionLocation = GLES20.glGetAttribLocation(program, "a_Position")
    val textureCoordinatesLocation = GLES20.glGetAttribLocation(program, "a_TextureCoordinates")

    /**
     * Only sets the matrix and texture state; the caller must have the program in use and the
     * vertex attributes set up, then issue the draw call itself.
     */
    fun draw(matrix: FloatArray, textureId: Int) {

        // pass the matrix into the shader program
        GLES20.glUniformMatrix4fv(uniformMatrixLocation, 1, false, matrix, 0)

        // Set the active texture unit to texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)

        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)

        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
        GLES20.glUniform1i(textureUnitLocation, 0)
    }
}
