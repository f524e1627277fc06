/*
 * Creates a NetworkDetector through DetectorModule.provideMitmDetector. It feeds that method the
 * same five provider inputs that the HTTP injection factory uses, plus a result object from
 * MitmResultFactory cast to MitmResult.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult;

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
public final class MitmDetectorFactory implements Factory<NetworkDetector> {
  public final DetectorModule module;

  public final Provider<UrlDecryptor> helperProvider;

  public final Provider<NetworkConnectionCheck> checkProvider;

  public final Provider<SecureHttpClient> clientProvider;

  public final Provider<OkHttpClientHolder> settingsProvider;

  public final Provider<SdkLogs> storeProvider;

  // Held as a concrete factory rather than a Provider; its get() is called once for each detector
  // built.
  public final MitmResultFactory resultProvider;

  public MitmDetectorFactory(DetectorModule module, Provider<UrlDecryptor> helperProvider,
      Provider<NetworkConnectionCheck> checkProvider, Provider<SecureHttpClient> clientProvider,
      Provider<OkHttpClientHolder> settingsProvider, Provider<SdkLogs> storeProvider,
      MitmResultFactory resultProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.checkProvider = checkProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public final NetworkDetector get() {
    // Every input is resolved anew on each get(); whether the values are shared instances depends
    // on how those providers were wrapped.
    UrlDecryptor helper = helperProvider.get();
    NetworkConnectionCheck check = checkProvider.get();
    SecureHttpClient client = clientProvider.get();
    OkHttpClientHolder settings = settingsProvider.get();
    SdkLogs store = storeProvider.get();
    // Throws ClassCastException if the result factory returns something other than a MitmResult.
    MitmResult result = (MitmResult) resultProvider.get();
    NetworkDetector detector = module.provideMitmDetector(helper, check, client, settings, store, result);
    // Rejects a null detector with NullPointerException.
    Preconditions.checkNotNullFromProvides(detector);
    return detector;
  }
}
