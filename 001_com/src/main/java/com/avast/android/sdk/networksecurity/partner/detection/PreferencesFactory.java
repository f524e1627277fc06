/*
 * Asks SecurityModule.provideSnapshotEvents for the value on each get() and throws
 * NullPointerException if it returns null; no value is kept between calls.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import com.avast.android.partner.internal.decryptors.Decryptor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Decryptor that ProviderFactory passes to provideUrlDecryptor. It takes no
 * provider inputs.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PreferencesFactory implements Factory<Decryptor> {
  public final SecurityModule module;

  public PreferencesFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public final Decryptor get() {
    Decryptor marker = module.provideSnapshotEvents();
    Preconditions.checkNotNullFromProvides(marker);
    return marker;
  }
}
