/*
 * Dependency injection provider that builds a new MessageScanHelper on every get call, exposed as
 * the static INSTANCE.
 */
package com.avast.android.sdk.antivirus.internal;

import javax.inject.Provider;

public final class MessageScanHelper_Factory implements Provider<MessageScanHelper> {
    public static final MessageScanHelper_Factory INSTANCE = new MessageScanHelper_Factory();

    @Override
    public MessageScanHelper get() {
        return new MessageScanHelper();
    }
}
