/*
 * Supplies the OkHttpClientHolder from SecurityModule.provideOkHttpClientHolder and refuses null
 * with NullPointerException. Its type matches the settingsProvider input of DetectorSetFactory and
 * of both detector factories.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class SettingsStoreFactory implements Factory<OkHttpClientHolder> {
  public final SecurityModule module;

  public SettingsStoreFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public final OkHttpClientHolder get() {
    OkHttpClientHolder holder = module.provideOkHttpClientHolder();
    Preconditions.checkNotNullFromProvides(holder);
    return holder;
  }
}
