/*
 * Supplies the IO dispatcher from ConfigModule with a null check. The factory holds no state, so
 * the one instance in InstanceHolder can serve every caller.
 */
package com.avast.android.burger.internal.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfigModule_GetCoroutineDispatcherFactory implements Factory {
  @Override
  public final Object get() {
    CoroutineDispatcher dispatcher = ConfigModule.provideCoroutineDispatcher();
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
  
  /**
   * The nested holder class creates that instance only when it is first accessed.
   */
  public static final class InstanceHolder
  {
    public static final ConfigModule_GetCoroutineDispatcherFactory INSTANCE = new ConfigModule_GetCoroutineDispatcherFactory();
  }
}
