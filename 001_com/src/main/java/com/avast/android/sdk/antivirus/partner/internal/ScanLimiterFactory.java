/*
 * Dependency-injection factory that builds a ScanLimiter from a DefinitionHashProvider and an
 * IntegrityChecker.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ScanLimiterFactory implements Factory<ScanLimiter> {
  public final Provider<DefinitionHashProvider> hashProvider;

  public final Provider<IntegrityChecker> checkerProvider;

  public ScanLimiterFactory(Provider<DefinitionHashProvider> hashProvider,
      Provider<IntegrityChecker> checkerProvider) {
    this.hashProvider = hashProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public final ScanLimiter get() {
    // Each call asks both providers again and returns a new instance; the singleton scope is only
    // recorded as metadata, so this class does no caching itself.
    return new ScanLimiter(hashProvider.get(), checkerProvider.get());
  }
}
