/*
 * Base class for action result data. The result code is 0 unless a subclass overrides it.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

public abstract class ChatActionData {

    public int getResultCode() {
        return 0;
    }
}
