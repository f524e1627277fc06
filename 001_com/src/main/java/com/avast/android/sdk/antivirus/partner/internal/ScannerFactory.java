/*
 * Dagger factory that asks AppModule.provideScanner for a PartnerSettings on each get, using the
 * Context its provider returns. Preconditions.checkNotNullFromProvides makes a null result from
 * the module fail here with an exception instead of reaching the injected class.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class ScannerFactory implements Factory<PartnerSettings> {
  public final AppModule module;
  public final Provider<Context> contextProvider;

  public ScannerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final PartnerSettings get() {
    Context context = contextProvider.get();
    PartnerSettings scanner = module.provideScanner(context);
    Preconditions.checkNotNullFromProvides(scanner);
    return scanner;
  }
}
