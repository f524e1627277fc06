/*
 * Always sends "ISADMIN:1:1\n", because both fields are filled from the constant that is set to
 * true.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import java.util.Locale;

/** Message indicating that the user is an admin */
public class IsAdminMessage implements ProtocolMessage {
    private final static boolean ADMIN_TRUE = true;
    private final static boolean ADMIN_FALSE = !ADMIN_TRUE;

    @Override
    public String serialize() {
        return String.format(Locale.US, "ISADMIN:%d:%d\n",
            ADMIN_TRUE ? 1 : 0,
            ADMIN_TRUE ? 1 : 0);
    }
}
