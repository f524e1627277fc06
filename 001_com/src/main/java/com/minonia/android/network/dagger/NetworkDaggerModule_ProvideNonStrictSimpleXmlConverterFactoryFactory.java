/*
 * Hands Dagger the module's non-strict SimpleXmlConverterFactory. It has no dependencies, so get()
 * only calls the module method and checks the result.
 */
package com.minonia.android.network.dagger;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@DaggerGenerated
public final class NetworkDaggerModule_ProvideNonStrictSimpleXmlConverterFactoryFactory implements Provider {
  public final NetworkDaggerModule module;

  public NetworkDaggerModule_ProvideNonStrictSimpleXmlConverterFactoryFactory(
      NetworkDaggerModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    SimpleXmlConverterFactory factory = module.provideNonStrictSimpleXmlConverterFactory();
    // A null from the module throws NullPointerException instead of being returned.
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
