package com.avast.android.sdk.partner.aslbl.obfuscated;

/** Keeps the SDK's graph once SecureLineBillingSdk.initialize has built it. */
public final class ComponentHolder {
    private static volatile SdkComponent component;

    private ComponentHolder() {
    }

    public static void initComponent(SdkComponent sdkComponent) {
        component = sdkComponent;
    }

    public static SdkComponent component() {
        SdkComponent current = component;
        if (current == null) {
            throw new IllegalStateException("SDK component not initialized");
        }
        return current;
    }
}
