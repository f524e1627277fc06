/*
 * Supplies the ConfigHolder from SecurityModule.provideConfigHolder on every get() and throws
 * NullPointerException if the module returns null; it keeps no value between calls.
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
public final class StatusFactory implements Factory<ConfigHolder> {
  public final SecurityModule module;

  public StatusFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public final ConfigHolder get() {
    ConfigHolder holder = module.provideConfigHolder();
    Preconditions.checkNotNullFromProvides(holder);
    return holder;
  }
}
