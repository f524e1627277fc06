/*
 * Throwable carrying a message and an error code. The code stays 0 when only a message is given,
 * and the interceptors pass it as the cause of an IOException.
 */
package com.minonia.networkmanager.exceptions;

public class OperationException extends  Throwable {

    public String message;
    public int errorCode;

    public OperationException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
    public OperationException(String message,int code) {
        this.message = message;
        this.errorCode = code;
    }

}
