package com.minonia.nab.vox.sync.pim.api;

/**
 * Base Exception class for all PIM exceptions.
 */
public class PIMException extends Exception {

    public String detail;
    public int errorCode;
    // Id of the contact that failed, when the error concerns one
    public String itemId;

    public PIMException() {
        super();
    }

    public PIMException(String message) {
        super(message);
    }

    /**
     * errorCode stays 0 unless this constructor is used; no constructor sets detail.
     */
    public PIMException(String message, int code) {
        super(message);
        errorCode = code;
    }
}
