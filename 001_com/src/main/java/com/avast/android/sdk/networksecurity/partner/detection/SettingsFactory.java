/*
 * Returns the PartnerConstants from AppModule.providePolicy and refuses null with
 * NullPointerException. ComponentBuilder keeps a DoubleCheck-wrapped instance as statusProvider,
 * so the constants are fetched once per component and then shared.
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
public final class SettingsFactory implements Factory<PartnerConstants> {
  public final AppModule module;

  public SettingsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final PartnerConstants get() {
    PartnerConstants constants = module.providePolicy();
    Preconditions.checkNotNullFromProvides(constants);
    return constants;
  }
}
