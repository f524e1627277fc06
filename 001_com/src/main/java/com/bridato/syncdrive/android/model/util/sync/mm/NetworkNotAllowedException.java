/*
 * MessageException subtype that carries only a message text.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

public class NetworkNotAllowedException extends MessageException {

    public NetworkNotAllowedException(final String text) {
        super(text);
    }

}
