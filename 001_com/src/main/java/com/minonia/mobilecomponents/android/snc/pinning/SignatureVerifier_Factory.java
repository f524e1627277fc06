/*
 * Supplies SignatureVerifier instances, building a new one on each get() from a Log and a
 * Base64Util taken from the two providers; ConfigVerifier_Factory calls it directly for the
 * verifier it needs.
 */
package com.minonia.mobilecomponents.android.snc.pinning;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.util.Base64Util;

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
public final class SignatureVerifier_Factory implements Factory<SignatureVerifier> {
  public final Provider<Log> logProvider;

  public final Provider<Base64Util> base64UtilProvider;

  public SignatureVerifier_Factory(Provider<Log> logProvider,
      Provider<Base64Util> base64UtilProvider) {
    this.logProvider = logProvider;
    this.base64UtilProvider = base64UtilProvider;
  }

  @Override
  public SignatureVerifier get() {
    // Nothing is cached here, so two get() calls return two distinct verifiers.
    return new SignatureVerifier(logProvider.get(), base64UtilProvider.get());
  }
}
