/*
 * Dagger factory that builds a new HandsetStorageSony on each get call, reading all five
 * dependencies from their providers at that moment. Its scope metadata names no scope and the
 * class caches nothing, so repeated calls yield separate instances.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HandsetStorageSony_Factory implements Factory<HandsetStorageSony> {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<Environment> environmentProvider;

  public final Provider<FileFactory> fileFactoryProvider;

  public final javax.inject.Provider<Log> logProvider;

  public final javax.inject.Provider<HandsetStorageOther> handsetStorageOtherProvider;

  /**
   * Parameters arrive in a different order from the fields and from the arguments get passes to
   * HandsetStorageSony, so callers must follow this signature rather than either of those orders.
   */
  public HandsetStorageSony_Factory(
      javax.inject.Provider<HandsetStorageOther> handsetStorageOtherProvider,
      javax.inject.Provider<Log> logProvider,
      javax.inject.Provider<Environment> environmentProvider,
      javax.inject.Provider<Context> contextProvider, Provider<FileFactory> fileFactoryProvider) {
    this.logProvider = logProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.handsetStorageOtherProvider = handsetStorageOtherProvider;
  }

  @Override
  public HandsetStorageSony get() {
    return new HandsetStorageSony(logProvider.get(), environmentProvider.get(), contextProvider.get(), fileFactoryProvider.get(), handsetStorageOtherProvider.get());
  }
}
