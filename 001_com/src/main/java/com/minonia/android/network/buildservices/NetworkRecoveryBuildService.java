package com.minonia.android.network.buildservices;

import com.minonia.android.network.core.CloudSdkNetworkSession;
import com.minonia.android.network.core.HttpRetryInterceptor;
import com.minonia.android.network.core.OkHttpSession;
import com.minonia.android.network.request.AbstractRequestBuilder;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * In this class we Override the default building service configuration (OkHttpClientBuilder,
 * RequestBuilder) for OkHttp and add the network recovery Nrp
 */
public class NetworkRecoveryBuildService extends DefaultNetworkBuildService {

  public NetworkRecoveryBuildService() {
    super();
  }

  /**
   * From the OkhttpClientBuilder add the HttpRetryInterceptor and the LoggerInterceptor
   */
  @Override
  public void configureOkHttpClient(final OkHttpClientBuilder okHttpClientBuilder) {
    final OkHttpSession sessionBuilderSession = okHttpClientBuilder.okHttpSession;
    final NetworkLogger logger = okHttpClientBuilder.logger;
    final CloudSdkNetworkSession cloudSdkNetworkSession =
        okHttpClientBuilder.cloudSdkSession;
    // The retry interceptor is added before logging and before the default settings below.
    okHttpClientBuilder.addInterceptor(
        new HttpRetryInterceptor(logger, cloudSdkNetworkSession, sessionBuilderSession));
    // Logs headers only, not bodies, under this tag.
    okHttpClientBuilder.addLoggingInterceptor("TESTPING-OKHTTP",
        HttpLoggingInterceptor.Level.HEADERS);
    // Applies the default pool and redirect settings to the same builder.
    super.configureOkHttpClient(okHttpClientBuilder);
  }

  /**
   * For network recovery requests set the url and add "nrp#network_recovery" to the request
   * headers
   *
   * @param type          callerServiceId
   * @param requestBuilder Request.Builder
   * @param params        params, the first one is the url
   */
  @Override
  public final void configureRequest(final int type,
      final AbstractRequestBuilder requestBuilder, final Object... params) {
    // Only type 33554432 changes the request. NetworkSession registers this service under that id.
    // Other types get nothing.
    if (type == 33554432) {
      // params[0] must be a String URL. Empty params throws ArrayIndexOutOfBoundsException, and a
      // non-String throws ClassCastException.
      requestBuilder.setUrl((String) params[0]);
      // This flag lets RetryInterceptor send the request while domains are blocked. RequestSession
      // strips it before sending.
      requestBuilder.addHeader("nrp#network_recovery", "true");
    }
  }

}
