package com.minonia.android.network.buildservices;

import com.minonia.android.network.core.OkHttpSessionBuilder;
import com.minonia.android.network.request.AbstractRequestBuilder;
import com.minonia.android.network.wrapper.okhttp.CertificatePinBuilder;
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder;
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder;

/**
 * NetworkBuildService file related to the configurations which will be set by the callers.
 */
public interface NetworkBuildService {

  /**
   * Get the service class
   *
   * @param id the request id
   * @return Return the service class
   */

  Class getServiceClass(final int id);

  /**
   * In case you want to customise the retrofit configuration
   */
  void configureRetrofit(final int id, final RetrofitBuilder retrofitBuilder);

  /**
   * In case you want to customise the session configuration
   *
   * @param sessionBuilder OkHttp session builder
   */
  void configureSession(final OkHttpSessionBuilder sessionBuilder);

  /**
   * In case you want to customise the okhttp client configuration
   *
   * @param okHttpClientBuilder Okhttp client builder
   */

  void configureOkHttpClient(final OkHttpClientBuilder okHttpClientBuilder);

  /**
   * In case you want to customise the requests configuration
   *
   * @param requestBuilder the request builder
   */
  void configureRequest(final int id, final AbstractRequestBuilder requestBuilder,
      final Object... params);

  /**
   * Lets a registered service add certificate pins before the client is built. The default and
   * recovery services leave this empty, so no pins are set unless a caller's own service adds
   * them.
   */
  void configureCertificatePin(final CertificatePinBuilder builder);
}
