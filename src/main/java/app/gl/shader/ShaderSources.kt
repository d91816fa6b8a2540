/*
 * Links a textured-quad shader pair through AppUtils.linkProgram when an instance is created and
 * keeps the program handle for subclasses. The vertex shader transforms a_Position by u_Matrix and
 * forwards texture coordinates; the fragment shader samples u_TextureUnit at them.
 */
package app.gl.shader

import app.support.AppUtils

abstract class ShaderSources {
    val program = AppUtils.linkProgram(
        """
            uniform mat4 u_Matrix;
            
            attribute vec4 a_Position;
            attribute vec2 a_TextureCoordinates;
            
            varying vec2 v_TextureCoordinates;
            void main()
            {
                v_TextureCoordinates = a_TextureCoordinates;
                gl_Position = u_Matrix * a_Position;
            }
        """,
        """
            precision mediump float;
            
            uniform sampler2D u_TextureUnit;
            varying vec2 v_TextureCoordinates;
            
            void main()
            {
               gl_FragColor = texture2D(u_TextureUnit, v_TextureCoordinates);
            }
        """
    )
}
