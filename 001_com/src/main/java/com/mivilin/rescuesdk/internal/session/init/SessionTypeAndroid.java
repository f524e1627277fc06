/*
 * SessionType implementation that always reports the constant type value 9.
 */
package com.mivilin.rescuesdk.internal.session.init;

public class SessionTypeAndroid implements SessionType {

    private static final byte TYPE = 9;

    @Override
    public byte getSessionType() {
        return TYPE;
    }
}
