/*
 * Carries an ErrorCode3, a detail string and its own cause field, all set through create. Both
 * printStackTrace overloads print that cause after this exception's trace. getMessage puts the
 * code name first; with the no-argument constructor the base message is null, so the result reads
 * like ERROR_UNKNOWN_ERROR:null.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ScanException extends Exception {


    public ErrorCode3 errorCode = ErrorCode3.ERROR_UNKNOWN_ERROR;
    public Exception cause;
    public String detail;

    public final void printStackTrace(PrintStream stream) {
        super.printStackTrace(stream);
        if (this.cause != null) {
            this.cause.printStackTrace(stream);
        }

    }

    public final void printStackTrace(PrintWriter writer) {
        super.printStackTrace(writer);
        if (this.cause != null) {
            this.cause.printStackTrace(writer);
        }

    }

    public static ScanException create(ErrorCode3 errorCode, String detail, Exception cause) {
        ScanException exception = new ScanException();
        exception.errorCode = errorCode;
        exception.detail = detail;
        exception.cause = cause;
        return exception;
    }

    public final String getMessage() {
        return this.errorCode.name() + ":" + super.getMessage();
    }
}
