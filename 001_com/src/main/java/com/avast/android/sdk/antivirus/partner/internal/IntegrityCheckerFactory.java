/*
 * Dagger factory whose get builds a new IntegrityChecker around a new HttpDownloader on every
 * call.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class IntegrityCheckerFactory implements Factory<IntegrityChecker> {
  public final ProviderFactory module;

  public IntegrityCheckerFactory(ProviderFactory module) {
    this.module = module;
  }

  @Override
  public IntegrityChecker get() {
    ProviderFactory module = this.module;

	  // getClass throws NullPointerException when module is null, so a missing module fails here;
	  // the module is not otherwise used.
	  module.getClass();

	  return new IntegrityChecker(new HttpDownloader());
  }
}
