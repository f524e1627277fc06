/*
 * Checked exception that carries a numeric error type, an optional message and the Log used for
 * debug output. getMessage builds its text lazily. When no message was given, it picks a fixed
 * text by errorType and stores it back into message, so later calls return the stored text.
 */
package com.minonia.nab.vox.api;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.util.Locale;

public class NabApiException extends Exception {
    public final Log log;

    /**
     * Codes 1 to 7 have fixed texts in getMessage. Callers also test for 4 and 10.
     */
    public final int errorType;
    /**
     * Non-final because getMessage fills it in when it is null or empty.
     */
    public String message;

    /**
     * Create a NabApiException.
     *
     * @param errorCode code error to react to.
     * @param message message representing the error.
     */
    public NabApiException(Log log, String message, int errorCode) {
        // A null cause leaves the superclass detail message null as well, so the text lives only
        // in the message field.
        super((Throwable) null);
        this.log = log;
        this.errorType = errorCode;
        this.message = message;
    }

    @Override
    public final String getMessage() {
        ((LogImpl) log).debug("NabCoreServices", "NabApiExceptiongetMessage");
        // Exception derives its own message from the cause given at construction. With a null
        // cause this is null, and the branch is skipped.
        if(super.getMessage() != null && super.getMessage().length() != 0) {
            return super.getMessage();
        }
        // Example: errorType 4 with an empty message yields "Device agent already exist". Code 10
        // has no case and falls to the default, which formats the number into the text.
        if(message == null || message.length() == 0) {
            switch (errorType){
                case 3:
                    message = "Missing permission";
                    break;
                case 4:
                    message = "Device agent already exist";
                    break;
                case 5:
                    message = "Bad value return";
                    break;
                case 6:
                    message = "Bad encoding";
                    break;
                case 2:
                    message = "Authentication issue";
                    break;
                case 1:
                    message = "Connection issue";
                    break;
                case 7:
                    message = "Not initialized";
                    break;
                default:
                    message = String.format(Locale.ROOT,"An unknown error occured! Please check error logs for more information - errorType = %s", errorType);
            }
        }
        return message;
    }
}
