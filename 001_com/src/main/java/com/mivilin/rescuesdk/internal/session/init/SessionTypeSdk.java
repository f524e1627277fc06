/*
 * SessionType implementation that always reports the constant type value 14.
 */
package com.mivilin.rescuesdk.internal.session.init;

public class SessionTypeSdk implements SessionType {

    private static final byte TYPE = 14;

    @Override
    public byte getSessionType() {
        return TYPE;
    }
}
