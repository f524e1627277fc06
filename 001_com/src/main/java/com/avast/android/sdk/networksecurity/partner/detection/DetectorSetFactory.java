/*
 * Produces a SecureHttpClient by passing a UrlDecryptor, an OkHttpClientHolder and an SdkLogs,
 * each from its own provider, to NetworkModule.provideClient. The same three input types also feed
 * the two detector factories.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DetectorSetFactory implements Factory<SecureHttpClient> {
  public final NetworkModule module;

  public final Provider<UrlDecryptor> helperProvider;

  public final Provider<OkHttpClientHolder> settingsProvider;

  public final Provider<SdkLogs> storeProvider;

  public DetectorSetFactory(NetworkModule module, Provider<UrlDecryptor> helperProvider,
      Provider<OkHttpClientHolder> settingsProvider, Provider<SdkLogs> storeProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public final SecureHttpClient get() {
    // Resolved in the order the module method takes them; nothing is cached here, so each get()
    // asks the module for a client again.
    UrlDecryptor helper = helperProvider.get();
    OkHttpClientHolder settings = settingsProvider.get();
    SdkLogs store = storeProvider.get();
    SecureHttpClient client = module.provideClient(helper, settings, store);
    // Throws NullPointerException when provideClient returns null.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
