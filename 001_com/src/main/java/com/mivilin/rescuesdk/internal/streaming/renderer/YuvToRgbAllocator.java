/*
 * Builds a GL program from one vertex and one fragment shader source, links it, and binds the
 * samplers y_tex, u_tex and v_tex to texture units 0, 1 and 2. The program handle is returned as
 * the allocated value. A compile or link failure throws a RuntimeException that carries the shader
 * log or program log.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.opengl.GLES20;

class YuvToRgbAllocator extends AbstractAllocator {

    final String vertexShaderSource;
    final String fragmentShaderSource;

    public YuvToRgbAllocator(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    @Override
    public int computeValue() {
        // Needs a current GL context on the calling thread, like every GLES20 call here.
        int programHandle = GLES20.glCreateProgram();
        ShaderUtils.compileShaderInto(GLES20.GL_VERTEX_SHADER, vertexShaderSource, programHandle);
        ShaderUtils.compileShaderInto(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource, programHandle);
        GLES20.glLinkProgram(programHandle);
        int[] status = {GLES20.GL_FALSE};
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, status, 0);
        // On failure, kind 2 of ErrorMessageSupplier reads this program's info log through
        // getProgramLog.
        ShaderUtils.checkTrue(status[0] == GLES20.GL_TRUE, new ErrorMessageSupplier(programHandle, 2));
        // glUniform1i sets uniforms on the program currently in use, so the program must be made
        // current before the sampler units are set.
        GLES20.glUseProgram(programHandle);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "y_tex"), 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "u_tex"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "v_tex"), 2);
        return programHandle;
    }

    public static String getProgramLog(int programHandle) {
        return readProgramLog(programHandle);
    }

    private static String readProgramLog(int programHandle) {
        return GLES20.glGetProgramInfoLog(programHandle);
    }
}
