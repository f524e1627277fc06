/*
 * Creates a new SignatureVerifier on each get(), resolving the Log provider at that moment; no
 * instance is kept here.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for SignatureVerifier
 */
public final class SignatureVerifier_Factory implements Factory<SignatureVerifier> {

    public final Provider<Log> logProvider;

    public SignatureVerifier_Factory(Provider<Log> logProvider) {
        this.logProvider = logProvider;
    }

    @Override
    public SignatureVerifier get() {
        return new SignatureVerifier(logProvider.get());
    }
}
