package com.avast.android.sdk.antivirus.partner;

/**
 * Handed to the SDK in {@link AvSdkConfig} by the host app, which is told of SDK errors through it.
 * The SDK's files call no member of it, so it declares none.
 */
public interface ErrorObserver {
}
