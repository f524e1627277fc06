/*
 * Produces the NetworkScanner that ComponentImpl.getScanner returns, taken from
 * AppModule.provideNetworkInfo and rejected if null. ComponentBuilder stores it
 * DoubleCheck-wrapped as detectorProvider, so every getScanner call on one component yields the
 * same scanner.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ReportFactory implements Factory<NetworkScanner> {
  public final AppModule module;

  public ReportFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final NetworkScanner get() {
    NetworkScanner scanner = module.provideNetworkInfo();
    Preconditions.checkNotNullFromProvides(scanner);
    return scanner;
  }
}
