package com.bridato.syncdrive.android.model;

public class ModelException extends Exception {
    public final String code;

    public ModelException( String pCode ) {
        code = pCode;
    }

    public ModelException( int pCode ) {
        code = String.valueOf( pCode );
    }

    public ModelException( String pCode, String pMessage ) {
        super( pMessage );
        code = pCode;
    }

    public ModelException( String pCode, String pMessage, Exception e ) {
        super( pMessage, e );
        code = pCode;
    }

    @Override
    public final String getMessage() {
        // The code is always included. With no message given, super.getMessage() is null and is
        // printed as "null".
        return "Abnormal situation Code " + code + "/ " + super.getMessage();
    }
}
