/*
 * Carries a string error code alongside the usual exception message and cause, and int codes are
 * stored as their decimal text. getMessage prefixes every message with that code.
 */
package com.bridato.syncdrive.android.model;

public class ModelException extends Exception {
    /** Not final: an upload that fails on I/O replaces it with err_io. */
    public String errorCode;

    public ModelException( String pCode ) {
        errorCode = pCode;
    }

    public ModelException( int pCode ) {
        errorCode = String.valueOf( pCode );
    }

    public ModelException( int pCode, String pMessage ) {
        this( String.valueOf( pCode ), pMessage );
    }

    public ModelException( String pCode, String pMessage ) {
        super( pMessage );
        errorCode = pCode;
    }

    public ModelException( String pCode, String pMessage, Exception e ) {
        super( pMessage, e );
        errorCode = pCode;
    }

    public final String getCode() {
        return errorCode;
    }

    @Override
    public final String getMessage() {
        // When the exception is built without a message, super.getMessage() is null, so the result
        // reads e.g. "Abnormal situation Code 404/ null".
        return "Abnormal situation Code " + errorCode + "/ " + super.getMessage();
    }
}
