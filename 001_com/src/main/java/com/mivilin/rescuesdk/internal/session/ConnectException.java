/*
 * Checked exception with an optional detail message, used to report a failed connection.
 */
package com.mivilin.rescuesdk.internal.session;

public class ConnectException extends Exception {

    public ConnectException(String detailMessage) {
        super(detailMessage);
    }

    public ConnectException() {
        super();
    }
}
