package com.avast.android.sdk.networksecurity.partner.detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the UrlDecryptor from the DetectorMarker provider. DetectorSetFactory and both detector
 * factories receive it through their helperProvider.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ProviderFactory implements Factory<UrlDecryptor> {
  public final SecurityModule module;

  public final Provider<DetectorMarker> userProvider;

  public ProviderFactory(SecurityModule module, Provider<DetectorMarker> userProvider) {
    this.module = module;
    this.userProvider = userProvider;
  }

  @Override
  public final UrlDecryptor get() {
    DetectorMarker user = userProvider.get();
    UrlDecryptor decryptor = module.provideUrlDecryptor(user);
    Preconditions.checkNotNullFromProvides(decryptor);
    return decryptor;
  }
}
