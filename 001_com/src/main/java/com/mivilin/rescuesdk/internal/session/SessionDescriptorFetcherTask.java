/*
 * Fetches a session descriptor over HTTPS as a cancellable task. compute builds the request from
 * the config and sends it through a Retrofit adapter. onResult then hands a successful body to the
 * callback, or routes failures to the error converter and the connection error producer. compute
 * must run before onResult, because it creates the adapter that onResult passes to the error
 * converter. The nested factory gathers collaborators from injected providers, so callers supply
 * only the config and callback.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;
import com.mivilin.rescuesdk.internal.session.init.CallFactory;
import com.mivilin.rescuesdk.internal.session.init.ErrorConverter;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionRequest;
import com.mivilin.rescuesdk.internal.session.init.SessionType;
import com.mivilin.rescuesdk.internal.util.CancellableTaskRunner;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;

import org.slf4j.Logger;

import retrofit2.Response;

public class SessionDescriptorFetcherTask implements CancellableTaskRunner.Task<Response<SessionDescriptor>> {
  private Logger logger = InternalLoggerFactory.getClassLogger(getClass());

  private final SessionType sessionType;
  private ComponentInfo componentInfo;
  private final ConnectionErrorProducer connectionErrorProducer;
  private final CallFactory callFactory;

  /**
   * Assigned in compute and read in onResult for error parsing; it stays null until compute
   * reaches the adapter creation.
   */
  private RetrofitAdapter retrofitAdapter;

  private final RetrofitAdapterFactory retrofitAdapterFactory;

  private final ErrorConverter errorConverter;

  private SessionConfigInternal config;

  private Callback callback;

  public interface Callback {
    void onDescriptorReceived(SessionDescriptor descriptor);
  }

  /**
   * Asks each provider for an instance on every create call, so whether tasks share collaborators
   * depends on how those bindings are scoped.
   */
  public static class FactoryImpl implements SessionDescriptorFetcherTask.Factory {

    private final Provider<SessionType> sessionTypeProvider;
    private final Provider<ComponentInfo> componentInfoProvider;
    private final Provider<ConnectionErrorProducer> connectionErrorProducerProvider;
    private final Provider<CallFactory> callFactoryProvider;
    private final Provider<RetrofitAdapterFactory> retrofitAdapterFactoryProvider;
    private final Provider<ErrorConverter> errorConverterProvider;

    @Inject
    public FactoryImpl(Provider<SessionType> sessionTypeProvider,
                       Provider<ComponentInfo> componentInfoProvider,
                       Provider<ConnectionErrorProducer> connectionErrorProducerProvider,
                       Provider<CallFactory> callFactoryProvider,
                       Provider<RetrofitAdapterFactory> retrofitAdapterFactoryProvider,
                       Provider<ErrorConverter> errorConverterProvider) {
      this.sessionTypeProvider = sessionTypeProvider;
      this.componentInfoProvider = componentInfoProvider;
      this.connectionErrorProducerProvider = connectionErrorProducerProvider;
      this.callFactoryProvider = callFactoryProvider;
      this.retrofitAdapterFactoryProvider = retrofitAdapterFactoryProvider;
      this.errorConverterProvider = errorConverterProvider;
    }

    @Override
    public SessionDescriptorFetcherTask create(SessionConfigInternal config, Callback callback) {
      return new SessionDescriptorFetcherTask(sessionTypeProvider.get(),
        componentInfoProvider.get(),
        connectionErrorProducerProvider.get(),
        callFactoryProvider.get(),
        retrofitAdapterFactoryProvider.get(),
        errorConverterProvider.get(),
        config,
        callback);
    }
  }

  public interface Factory {
    SessionDescriptorFetcherTask create(SessionConfigInternal config, Callback callback);
  }

  public SessionDescriptorFetcherTask(SessionType sessionType, ComponentInfo componentInfo, ConnectionErrorProducer connectionErrorProducer,
                                      CallFactory callFactory, RetrofitAdapterFactory retrofitAdapterFactory, ErrorConverter errorConverter,
                                      SessionConfigInternal config, Callback callback) {
    this.sessionType = sessionType;
    this.componentInfo = componentInfo;
    this.connectionErrorProducer = connectionErrorProducer;
    this.callFactory = callFactory;
    this.retrofitAdapterFactory = retrofitAdapterFactory;
    this.errorConverter = errorConverter;
    this.config = config;
    this.callback = callback;
  }

  @Override
  public void onResult(Response<SessionDescriptor> response) {
    // A null response is what compute returns after an IOException it has already reported, so
    // here it is only logged and the callback is not called.
    if (response != null) {
      if (response.isSuccessful()) {
        // Only a successful response reaches the callback, and its parsed body is passed on as is.
        SessionDescriptor descriptor = response.body();
        callback.onDescriptorReceived(descriptor);
      } else {
        try {
          // The error converter gets the same adapter used for the request, so it can parse the
          // error body with that Retrofit's converters; if conversion throws, that exception is
          // reported as the connection error.
          errorConverter.convertError(retrofitAdapter, response);
        } catch (Exception ex) {
          connectionErrorProducer.reportError(ex);
          logger.error("Website error occurred, error parsing failed");
        }

      }
    } else {
      logger.error("Unable to fetch session descriptor");

    }
  }


  @Override
  public Response<SessionDescriptor> compute() {
    try {
      String baseUrl = "https://" + config.getHost();
      // The config's request factory shapes the request, while this task supplies the session type
      // and component info.
      SessionRequest sessionRequest = config.getRequestFactory().create(sessionType.getSessionType(), componentInfo);
      retrofitAdapter = retrofitAdapterFactory.create(baseUrl);
      // execute runs the call synchronously, so compute blocks until the HTTP exchange completes.
      return callFactory.createCall(retrofitAdapter, sessionRequest).execute();
    } catch (IOException e) {
      connectionErrorProducer.reportError(e);
    }

    return null;
  }


}
