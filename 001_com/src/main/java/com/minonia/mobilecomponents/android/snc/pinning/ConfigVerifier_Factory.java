/*
 * Builds a ConfigVerifier on every get() call from a Log, a SignatureVerifier and an IOUtil, each
 * taken from its source at that moment.
 */
package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.util.IOUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings(
    value = {
      "unchecked",
      "rawtypes"
    }
)
public final class ConfigVerifier_Factory implements Factory<ConfigVerifier> {
  public final Provider<Log> logProvider;

  // Held as the concrete SignatureVerifier_Factory rather than a Provider, so each get() here also
  // constructs a new SignatureVerifier.
  public final SignatureVerifier_Factory signatureVerifierProvider;

  public final Provider<IOUtil> ioUtilProvider;

  public ConfigVerifier_Factory(Provider<Log> logProvider,
      SignatureVerifier_Factory signatureVerifierProvider, Provider<IOUtil> ioUtilProvider) {
    this.logProvider = logProvider;
    this.signatureVerifierProvider = signatureVerifierProvider;
    this.ioUtilProvider = ioUtilProvider;
  }

  @Override
  public ConfigVerifier get() {
    // Arguments follow the constructor's order: log, verifier, IO util.
    return new ConfigVerifier(logProvider.get(), signatureVerifierProvider.get(), ioUtilProvider.get());
  }
}
