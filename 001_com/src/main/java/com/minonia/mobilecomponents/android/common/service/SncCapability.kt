package com.minonia.mobilecomponents.android.common.service

// SNC-specific capabilities
public interface SncCapability : Capability {
    /** The host that offers the capability; ConfigurationSdk reads its token per request. */
    public val host: Host

    public interface Host {
        public val token: String?
    }
}
