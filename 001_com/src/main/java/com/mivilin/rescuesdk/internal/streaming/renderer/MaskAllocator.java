/*
 * Builds the GL program that mixes the original, blurred and mask textures. It compiles both
 * shader sources into a new program, links it, checks the link status, makes the program current
 * and binds its three samplers to texture units 0, 1 and 2. computeValue issues GLES20 calls, so
 * it must run on a thread with a current GL context.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.opengl.GLES20;

class MaskAllocator extends AbstractAllocator {
	
	private final String vertexShader;
	private final String fragmentShader;
	
	public MaskAllocator(String vertexShader, String fragmentShader) {
		this.vertexShader = vertexShader;
		this.fragmentShader = fragmentShader;
	}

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
		
		// Starts as GL_FALSE, so the check below fails unless the query reports a successful link.
		int[] linkStatus = {GLES20.GL_FALSE};
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
		ShaderUtils.checkTrue(linkStatus[0] == GLES20.GL_TRUE, () -> fetchProgramLog(program));
		
		// glUniform1i sets values on the current program, so the program must be in use before the
		// samplers are bound.
		GLES20.glUseProgram(program);
	    
		// Initialize tex_sampler to 0.
		int protoTex = GLES20.glGetUniformLocation(program, "rgb_tex");
		// If a sampler name is not in the shaders, its location is -1 and GL silently ignores this
		// call.
		GLES20.glUniform1i(protoTex, 0);
		// Initialize tex_sampler to 1 (blurred).
		int blurTex = GLES20.glGetUniformLocation(program, "blurred_tex");
		GLES20.glUniform1i(blurTex, 1);
		// Initialize tex_sampler to 2 (mask).
		int maskTex = GLES20.glGetUniformLocation(program, "mask_tex");
		GLES20.glUniform1i(maskTex, 2);

		return program;
	}

}
