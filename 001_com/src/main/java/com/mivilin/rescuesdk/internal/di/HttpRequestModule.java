/*
 * Guice module that wires the HTTP stack: it binds HttpRequest and ProxyCredentials to their
 * implementations and provides an OkHttpClient built from a proxy authenticator, a certificate
 * pinner and a hostname verifier. The singleton DomainProvider feeds both the pinner and the
 * verifier, so one domain list governs which hosts are pinned and which names are accepted.
 * Credentials flow from ProxyCredentials into the authenticator, which the client calls when a
 * proxy demands authentication.
 */
package com.mivilin.rescuesdk.internal.di;

import app.dispatch.ComposeUtilsKt;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.mivilin.rescuesdk.internal.comm.HttpProxyAuthenticator;
import com.mivilin.rescuesdk.internal.comm.HttpRequest;
import com.mivilin.rescuesdk.internal.comm.HttpRequestImpl;
import com.mivilin.rescuesdk.internal.comm.RedirectingInterceptor;
import com.mivilin.rescuesdk.internal.comm.net.DomainProvider;
import com.mivilin.rescuesdk.internal.comm.net.ProxyCredentials;
import com.mivilin.rescuesdk.internal.comm.net.RescueDomainProvider;
import com.mivilin.rescuesdk.internal.comm.net.RescueDomainVerifier;
import com.mivilin.rescuesdk.internal.comm.net.SystemPropertyProxyCredentials;

import java.net.ProxySelector;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public class HttpRequestModule extends AbstractModule {
  /**
   * OkHttp applies these separately: 10 seconds to establish a connection, and 10 seconds of
   * silence while reading.
   */
  private static final int CONNECT_TIMEOUT_SECONDS = 10;
  private static final int READ_TIMEOUT_SECONDS = 10;

  /**
   * Each pinned domain accepts these same four SHA-256 key hashes, and a connection passes pinning
   * when any certificate in its chain matches one of them.
   */
  private static final String PIN_1 = "sha256/K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=";
  private static final String PIN_2 = "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=";
  private static final String PIN_3 = "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=";
  private static final String PIN_4 = "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=";

  @Provides
  @Singleton
  public Authenticator provideProxyAuthenticator(ProxyCredentials proxyCredentials) {
    return new HttpProxyAuthenticator(proxyCredentials);
  }

  @Override
  public void configure() {
    bind(HttpRequest.class).to(HttpRequestImpl.class);
    bind(ProxyCredentials.class).to(SystemPropertyProxyCredentials.class);
  }

  @Provides
  @Singleton
  public CertificatePinner provideCertificatePinner(DomainProvider domainProvider) {
    CertificatePinner.Builder builder = new CertificatePinner.Builder();
    // If the provider returns no domains, the built pinner holds no pins and enforces nothing.
    for (String domain : domainProvider.getDomains()) {
      builder.add(ComposeUtilsKt.concatTwoStrings("*", domain), PIN_1, PIN_2, PIN_3, PIN_4);
    }
    return builder.build();
  }

  @Provides
  @Singleton
  public DomainProvider provideDomainProvider() {
    return new RescueDomainProvider();
  }

  @Provides
  @Singleton
  public HostnameVerifier provideHostnameVerifier(DomainProvider domainProvider) {
    return new RescueDomainVerifier(domainProvider);
  }

  /**
   * This provider is not scoped as a singleton, so Guice builds a new client, with its own
   * connection pool, for every injection.
   */
  @Provides
  public OkHttpClient provideHttpClient(Authenticator proxyAuth,
                                        CertificatePinner certificatePinner,
                                        HostnameVerifier domainVerifier) {
    return new OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .proxySelector(ProxySelector.getDefault())
        .proxyAuthenticator(proxyAuth)
        .addInterceptor(new RedirectingInterceptor())
        .certificatePinner(certificatePinner)
        .hostnameVerifier(domainVerifier)
        .build();
  }
}
