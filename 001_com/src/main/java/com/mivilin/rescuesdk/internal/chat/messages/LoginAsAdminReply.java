/*
 * Sends a fixed reply of code 7 with the flag 0: "LOGINASADMINREPLY:7:0\n".
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import java.util.Locale;

/** Message to send unsuccessful login status for Rescue */
public class LoginAsAdminReply implements ProtocolMessage {
    private static final int LOGIN_REPLY_CODE = 7;
    private final static boolean LOGIN_FLAG = false;

    @Override
    public String serialize() {
        return String.format(Locale.US, "LOGINASADMINREPLY:%d:%d\n", LOGIN_REPLY_CODE, LOGIN_FLAG ? 1 : 0);
    }
}
