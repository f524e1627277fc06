/*
 * Action data for a failure: result code 1, and an ERROR line whose field starts at -1.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

public class ErrorChatActionData extends ChatActionData {
    @Line("ERROR")
    private int errorCode = -1;

    @Override
    public int getResultCode() {
        return 1;
    }

}
