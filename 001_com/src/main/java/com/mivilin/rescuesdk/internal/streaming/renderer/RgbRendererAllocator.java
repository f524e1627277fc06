/*
 * Builds the GL program for plain RGB drawing. It compiles both shader sources into a new program,
 * links it and checks the link status, makes it current and points the rgb_tex sampler at texture
 * unit 4, then returns the program handle. computeValue must run with a current GL context.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.opengl.GLES20;

class RgbRendererAllocator extends AbstractAllocator {
	
	private final String vertexShader;
	private final String fragmentShader;
	
	public RgbRendererAllocator(String vertexShader, String fragmentShader) {
		this.vertexShader = vertexShader;
		this.fragmentShader = fragmentShader;
	}

	/**
	 * Public wrapper so callers can read a program's link log.
	 */
	public static String getProgramLog(int program) {
		return fetchProgramLog(program);
	}

	private static String fetchProgramLog(int program) {
		return GLES20.glGetProgramInfoLog(program);
	}

	@Override
	public int computeValue() {
		int program = GLES20.glCreateProgram();
		
		ShaderUtils.compileShaderInto(GLES20.GL_VERTEX_SHADER, vertexShader, 
				program);
		ShaderUtils.compileShaderInto(GLES20.GL_FRAGMENT_SHADER, fragmentShader, 
				program);
		
		GLES20.glLinkProgram(program);
		
		// Starts as GL_FALSE, so the check fails unless GL reports a successful link.
		int[] linkStatus = {GLES20.GL_FALSE};
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
		ShaderUtils.checkTrue(linkStatus[0] == GLES20.GL_TRUE, () -> fetchProgramLog(program));
		
		// Must be current before glUniform1i, which sets uniforms on the program in use.
		GLES20.glUseProgram(program);
	    
		// Initialize tex_sampler to 4.
		int protoTex = GLES20.glGetUniformLocation(program, "rgb_tex");
		// Unit 4 is separate from units 0 to 2 that MaskAllocator binds for its samplers.
		GLES20.glUniform1i(protoTex, 4);

		return program;
	}

}
