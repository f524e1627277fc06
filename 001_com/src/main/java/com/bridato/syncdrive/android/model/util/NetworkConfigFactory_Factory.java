/*
 * Dagger factory for NetworkConfigFactory. INSTANCE is shared, and get builds a new object on
 * every call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class NetworkConfigFactory_Factory implements Factory<NetworkConfigFactory> {
  public static final NetworkConfigFactory_Factory INSTANCE = new NetworkConfigFactory_Factory();

  @Override
  public NetworkConfigFactory get() {
    return new NetworkConfigFactory();  
  }
}
