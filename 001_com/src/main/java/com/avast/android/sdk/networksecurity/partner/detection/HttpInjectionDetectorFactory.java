/*
 * Creates an HTTP injection NetworkDetector by collecting six inputs and passing them to
 * DetectorModule.provideHttpInjectionDetector. Five come from Dagger providers; the sixth comes
 * from HttpInjectionResultFactory, held as a concrete factory type rather than a Provider, and is
 * cast to HttpInjectionResult. MitmDetectorFactory follows the same structure with its own result
 * type and module method.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult;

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
public final class HttpInjectionDetectorFactory implements Factory<NetworkDetector> {
  public final DetectorModule module;

  public final Provider<UrlDecryptor> helperProvider;

  public final Provider<NetworkConnectionCheck> checkProvider;

  public final Provider<SecureHttpClient> clientProvider;

  public final Provider<OkHttpClientHolder> settingsProvider;

  public final Provider<SdkLogs> storeProvider;

  // Kept as its concrete class; only its get() is used, once for each detector built.
  public final HttpInjectionResultFactory resultProvider;

  public HttpInjectionDetectorFactory(DetectorModule module,
      Provider<UrlDecryptor> helperProvider, Provider<NetworkConnectionCheck> checkProvider,
      Provider<SecureHttpClient> clientProvider, Provider<OkHttpClientHolder> settingsProvider,
      Provider<SdkLogs> storeProvider, HttpInjectionResultFactory resultProvider) {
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
    // Every input is fetched on each get() and nothing is cached, so each call asks the module for
    // a detector afresh.
    UrlDecryptor helper = helperProvider.get();
    NetworkConnectionCheck check = checkProvider.get();
    SecureHttpClient client = clientProvider.get();
    OkHttpClientHolder settings = settingsProvider.get();
    SdkLogs store = storeProvider.get();
    // The cast throws ClassCastException if the factory yields any other type.
    HttpInjectionResult result = (HttpInjectionResult) resultProvider.get();
    NetworkDetector detector = module.provideHttpInjectionDetector(helper, check, client, settings, store, result);
    // A null detector from the module triggers NullPointerException here.
    Preconditions.checkNotNullFromProvides(detector);
    return detector;
  }
}
