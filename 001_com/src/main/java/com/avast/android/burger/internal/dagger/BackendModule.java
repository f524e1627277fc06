/*
 * Dagger module for the network side. It wraps the config's OkHttp client with gzip request
 * handling, builds the Retrofit ServerInterface on that client and the backend URL, and creates
 * the DataSenderHelper. Each of the three is marked @Singleton.
 */
package com.avast.android.burger.internal.dagger;

import android.content.Context;

import com.avast.android.burger.BurgerConfig;
import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.server.BackendProvider;
import com.avast.android.burger.internal.server.DataSenderHelper;
import com.avast.android.burger.internal.server.DefaultBackendProvider;
import com.avast.android.burger.internal.server.GzipRequestInterceptor;
import com.avast.android.burger.internal.server.ServerInterface;
import com.avast.android.burger.internal.storage.PersistedRecordsManager;
import com.avast.android.burger.settings.Settings;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.wire.WireConverterFactory;

@dagger.Module(includes={ConfigModule.class, StorageModule.class, BackendModule.Bindings.class})
public class BackendModule
{
  @dagger.Module
  public interface Bindings
  {
  }
  
  @Provides
  @Singleton
  public static OkHttpClient getClient(BurgerConfig config)
  {
    // newBuilder makes a separate client that shares the original's settings, so the interceptor
    // is added without changing the config's own client.
    OkHttpClient client = config.getHttpClient();
    return client.newBuilder().addInterceptor(new GzipRequestInterceptor()).build();
  }
  
  @Provides
  @Singleton
  public static ServerInterface getServerInterface(OkHttpClient okHttpClient, BackendProvider backendProvider)
  {
    // The backend provider must be a DefaultBackendProvider, or the cast throws
    // ClassCastException. Retrofit tries converter factories in the order they were added, so Wire
    // gets protobuf types before the scalars converter handles strings and primitives.
    return new Retrofit.Builder().baseUrl(((DefaultBackendProvider)backendProvider).backendUrl).client(okHttpClient).addConverterFactory(WireConverterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).build().create(ServerInterface.class);
  }
  
  @Provides
  @Singleton
  public static DataSenderHelper provideHelper(Context context, PersistedRecordsManager persistedRecordsManager, ServerInterface serverInterface, BurgerConfigProvider configProvider, Settings settings)
  {
    return new DataSenderHelper(context, persistedRecordsManager, serverInterface, configProvider, settings);
  }
}
