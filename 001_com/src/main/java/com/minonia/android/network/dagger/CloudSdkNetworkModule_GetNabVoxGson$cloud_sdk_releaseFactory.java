/*
 * Produces the Gson binding by taking a Log from its provider and passing it to the module's
 * factory method on every get() call.
 */
package com.minonia.android.network.dagger;

import com.google.gson.Gson;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkNetworkModule_GetNabVoxGson$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkNetworkModule module;

  public final Provider<Log> logProvider;

  public CloudSdkNetworkModule_GetNabVoxGson$cloud_sdk_releaseFactory(CloudSdkNetworkModule module,
      Provider<Log> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    Gson gson = module.getNabVoxGson$cloud_sdk_release(logProvider.get());
    // If the module returns null, this throws NullPointerException at injection time.
    Objects.requireNonNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
