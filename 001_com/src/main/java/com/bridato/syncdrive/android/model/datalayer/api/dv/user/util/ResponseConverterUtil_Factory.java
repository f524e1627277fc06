/*
 * Dagger factory for ResponseConverterUtil. Each get call builds a new instance, taking the
 * Retrofit and Log objects from their providers at that moment rather than when the factory is
 * constructed.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.util;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ResponseConverterUtil_Factory implements Factory<ResponseConverterUtil> {
  public final Provider<Retrofit> retrofitProvider;

  public final Provider<Log> logProvider;

  public ResponseConverterUtil_Factory(Provider<Retrofit> retrofitProvider, Provider<Log> logProvider) {

    this.retrofitProvider = retrofitProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ResponseConverterUtil get() {
    return new ResponseConverterUtil(retrofitProvider.get(), logProvider.get());
  }

}
