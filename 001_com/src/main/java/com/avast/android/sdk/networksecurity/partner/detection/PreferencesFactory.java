package com.avast.android.sdk.networksecurity.partner.detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the DetectorMarker that ProviderFactory passes to provideUrlDecryptor. It takes no
 * provider inputs.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PreferencesFactory implements Factory<DetectorMarker> {
  public final SecurityModule module;

  public PreferencesFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public final DetectorMarker get() {
    DetectorMarker marker = module.provideDetectorMarker();
    Preconditions.checkNotNullFromProvides(marker);
    return marker;
  }
}
