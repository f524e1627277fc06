/*
 * Reports the OS release version, with a fixed trailing field of 0.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.app.OsInfo;

import java.util.Locale;

public class OsVersionMessage implements ProtocolMessage {
    private static final String SUFFIX = "0";
    private final String osVersion;

    @Inject
    public OsVersionMessage(OsInfo osInfo) {
        // Read once, during injection. For example, release 13 serializes as "WMVERSION:13:0\n".
        this.osVersion = osInfo.getReleaseVersion();
    }

    @Override
    public String serialize() {
        return String.format(Locale.US, "WMVERSION:%s:%s\n", osVersion, SUFFIX);
    }
}
