package com.bridato.syncdrive.android.model.util.sync.mm;

/**
 * The system refused to store a message because this app is not the default SMS app.
 */
public class NotDefaultSmsAppException extends MessageException {

    public NotDefaultSmsAppException() {
        super("The app is not the default SMS app");
    }
}
