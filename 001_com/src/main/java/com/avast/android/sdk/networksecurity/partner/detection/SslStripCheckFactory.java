/*
 * Dagger factory that builds the SSL-strip NetworkDetector through
 * DetectorModule.provideSslStripDetector. Each get() pulls a value from all five providers plus a
 * result from SslStripResultFactory.get() and passes them in the module method's parameter order.
 * It throws instead of returning null if the module yields none.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class SslStripCheckFactory implements Factory<NetworkDetector> {
  public final DetectorModule module;

  public final Provider<UrlDecryptor> hostProvider;

  public final Provider<NetworkConnectionCheck> settingsProvider;

  public final Provider<SecureHttpClient> infoProvider;

  public final Provider<OkHttpClientHolder> dnsProvider;

  public final Provider<SdkLogs> certificateProvider;

  /**
   * Held as the concrete factory rather than a Provider, and get() calls it directly for each
   * detector built.
   */
  public final SslStripResultFactory sslStripResultFactory;

  public SslStripCheckFactory(DetectorModule module,
      Provider<UrlDecryptor> hostProvider,
      Provider<NetworkConnectionCheck> settingsProvider,
      Provider<SecureHttpClient> infoProvider,
      Provider<OkHttpClientHolder> dnsProvider,
      Provider<SdkLogs> certificateProvider,
      SslStripResultFactory sslStripResultFactory) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.settingsProvider = settingsProvider;
    this.infoProvider = infoProvider;
    this.dnsProvider = dnsProvider;
    this.certificateProvider = certificateProvider;
    this.sslStripResultFactory = sslStripResultFactory;
  }

  @Override
  public NetworkDetector get() {
    // Provider values are fetched on every call, so the scoping of those providers decides whether
    // instances are shared between detectors.
    NetworkDetector detector = module.provideSslStripDetector(hostProvider.get(), settingsProvider.get(), infoProvider.get(), dnsProvider.get(), certificateProvider.get(), sslStripResultFactory.get());
    Preconditions.checkNotNullFromProvides(detector);
    return detector;
  }
}
