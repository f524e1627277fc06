/*
 * Gives the baseline build hooks that other build services extend: Retrofit callbacks get a
 * single-thread executor, and the OkHttp client gets a fresh connection pool and follows
 * redirects. The id lookup, session, request and certificate-pin hooks change nothing.
 */
package com.minonia.android.network.buildservices;

import com.minonia.android.network.core.OkHttpSessionBuilder;
import com.minonia.android.network.request.AbstractRequestBuilder;
import com.minonia.android.network.wrapper.okhttp.CertificatePinBuilder;
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder;
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * DefaultNetworkBuildService file contains the basic information to be built-in into the inner
 * classes (i.e retrofit, request, etc...)
 */
public class DefaultNetworkBuildService implements NetworkBuildService {

  @Override
  public Class getServiceClass(final int id) {
    // No service class is supplied for any id.
    return null;
  }

  /**
   * In case you want to customise the retrofit configuration
   */
  @Override
  public void configureRetrofit(final int id, final RetrofitBuilder retrofitBuilder) {
    // A new executor is made on each call, so every Retrofit instance configured here delivers its
    // callbacks in order on its own thread.
    final ExecutorService myExecutor = Executors.newSingleThreadExecutor();
    retrofitBuilder.retrofitBuilder.callbackExecutor(myExecutor);
  }

  @Override
  public void configureSession(final OkHttpSessionBuilder sessionBuilder) {
  }

  @Override
  public void configureOkHttpClient(final OkHttpClientBuilder okHttpClientBuilder) {
    // Each client configured here gets its own pool with OkHttp's default limits and shares no
    // connections with other clients.
    final ConnectionPool connectionPool = new ConnectionPool();
    final OkHttpClient.Builder clientBuilder = okHttpClientBuilder.clientBuilder;
    clientBuilder.connectionPool(connectionPool);
    clientBuilder.followRedirects(true);
    // OkHttp applies followSslRedirects, which covers redirects between HTTP and HTTPS, only while
    // followRedirects is also true.
    clientBuilder.followSslRedirects(true);
  }

  @Override
  public void configureRequest(final int id, final AbstractRequestBuilder requestBuilder,
      final Object... params) {
  }

  @Override
  public void configureCertificatePin(final CertificatePinBuilder certBuilder) {
  }
}
