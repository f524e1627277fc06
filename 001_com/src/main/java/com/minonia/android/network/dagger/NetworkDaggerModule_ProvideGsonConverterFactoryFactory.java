/*
 * Supplies a Retrofit GsonConverterFactory from the module without any dependencies, asking the
 * module for a new result on each get() call.
 */
package com.minonia.android.network.dagger;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

@DaggerGenerated
public final class NetworkDaggerModule_ProvideGsonConverterFactoryFactory implements Provider {
  public final NetworkDaggerModule module;

  public NetworkDaggerModule_ProvideGsonConverterFactoryFactory(NetworkDaggerModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    GsonConverterFactory factory = module.provideGsonConverterFactory();
    // A null from the module throws NullPointerException here.
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
