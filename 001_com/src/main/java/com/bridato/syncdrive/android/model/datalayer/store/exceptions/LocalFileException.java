package com.bridato.syncdrive.android.model.datalayer.store.exceptions;

/**
 * Exception carrying an error code and a description of an abnormal situation.
 */
public class LocalFileException extends Exception {

    /**
     * Specific Error Code for any abnormal situations
     */
    public String errorCode;
    /**
     * Reason for the error, shown after the code in getMessage().
     */
    public String description;

    /**
     * @param errorCode   Specific Error Code for any abnormal situations
     * @param description reason for the error
     */
    public LocalFileException(String errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    /**
     * Send the error code and description of the error as a message
     * @return the error code and description of the error
     */
    @Override
    public String getMessage(){
        // Built from the current fields on each call, so a later change to either field changes
        // the message. Example: code "E1" and description "full" give "Abnormal situation Code E1/
        // full".
        return "Abnormal situation Code " + errorCode + "/ " + description;
    }
}
