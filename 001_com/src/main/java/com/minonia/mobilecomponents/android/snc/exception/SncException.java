/*
 * Checked exception that carries a code string beside its message. The int constructor stores the
 * code as decimal text, and getMessage() prefixes the code to the message.
 */
package com.minonia.mobilecomponents.android.snc.exception;

import java.util.List;

public class SncException extends Exception {

    public String code;
    public List items;

    public SncException(String code, String message) {
        super(message);
        this.code = code;
    }

    public SncException(int code, String message) {
        super(message);
        this.code = String.valueOf(code);
    }

    public SncException(String code, String message, Exception e) {
        super(message, e);
        this.code = code;
    }

    /**
     * Final, so subclasses keep this format. For example, code "42" with message "x" gives
     * "Abnormal situation Code 42/ x".
     */
    @Override
    public final String getMessage() {
        return "Abnormal situation Code " + code + "/ " + super.getMessage();
    }
}
