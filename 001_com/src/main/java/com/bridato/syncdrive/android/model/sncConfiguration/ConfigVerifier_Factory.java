/*
 * Builds a new ConfigVerifier on each get() and calls all four of its providers at that moment.
 * Whether the verifier shares its Log, SignatureVerifier, Base64Util or IOUtil with other objects
 * therefore depends on how those providers are scoped.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.util.Base64Util;
import com.minonia.mockable.android.util.IOUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ConfigVerifier
 */
public final class ConfigVerifier_Factory implements Factory<ConfigVerifier> {

    public final Provider<Log> logProvider;
    public final Provider<SignatureVerifier> signatureVerifierProvider;
    public final Provider<Base64Util> base64UtilProvider;
    public final Provider<IOUtil> ioUtilProvider;

    public ConfigVerifier_Factory(Provider<Log> logProvider,
            Provider<SignatureVerifier> signatureVerifierProvider,
            Provider<Base64Util> base64UtilProvider, Provider<IOUtil> ioUtilProvider) {
        this.logProvider = logProvider;
        this.signatureVerifierProvider = signatureVerifierProvider;
        this.base64UtilProvider = base64UtilProvider;
        this.ioUtilProvider = ioUtilProvider;
    }

    @Override
    public ConfigVerifier get() {
        // Arguments follow the ConfigVerifier constructor order: log, signature verifier, Base64
        // utility, IO utility.
        return new ConfigVerifier(logProvider.get(), signatureVerifierProvider.get(), base64UtilProvider.get(), ioUtilProvider.get());
    }
}
