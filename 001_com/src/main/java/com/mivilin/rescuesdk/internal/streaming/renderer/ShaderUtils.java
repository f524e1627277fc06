/*
 * Helpers for building GL shader programs that fail loudly: compileShaderInto compiles one shader
 * source and attaches it to a program, and checkTrue turns a false check into a RuntimeException.
 * checkTrue asks its Supplier for the message text only when the check fails. Messages either join
 * a shader info log with its source or put a prefix before a GL error code.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.opengl.GLES20;

import com.annimon.stream.function.Supplier;

import app.dispatch.ComposeUtilsKt;

public class ShaderUtils {

    public static String describeGlError(int error) {
        return glErrorText(error);
    }

    public static String describeShaderError(int shader, String source) {
        return shaderLogWithSource(shader, source);
    }

    public static void compileShaderInto(int type, String source, int program) {
        int[] mStatus = {0};
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, mStatus, 0);
        // The lambda reads the info log only when compilation fails, and the shader has not been
        // deleted yet at that point.
        checkTrue(mStatus[0] == GLES20.GL_TRUE, () -> describeShaderError(shader, source));
        GLES20.glAttachShader(program, shader);
        // Deleting the shader right after attaching it only flags it for deletion; GL keeps it
        // while it stays attached, so a later link still sees it.
        GLES20.glDeleteShader(shader);
        // Any GL error still pending from the calls above makes this throw.
        checkGlError();
    }

    public static void checkTrue(boolean predicate, Supplier<String> supplier) {
        if (!predicate) {
            throw new RuntimeException(supplier.get());
        }
    }

    private static String shaderLogWithSource(int shader, String source) {
        return GLES20.glGetShaderInfoLog(shader) + ", source: " + source;
    }

    private static String glErrorText(int error) {
        return ComposeUtilsKt.concatIntString(error, "GLES20 error: ");
    }

    public static void checkGlError() {
        // glGetError returns one pending error flag and clears it; 0 means no error is pending.
        int errorCode = GLES20.glGetError();
        checkTrue(errorCode == 0, new ErrorMessageSupplier(errorCode, 3));
    }
}
