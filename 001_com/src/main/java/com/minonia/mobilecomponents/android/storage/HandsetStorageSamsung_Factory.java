/*
 * Dagger factory that builds a new HandsetStorageSamsung on each get() call from five providers:
 * log, the other storage implementation, environment, context and file factory. Nothing is cached
 * between calls. The constructor's parameter order differs from both the field order and the order
 * get() uses to call the HandsetStorageSamsung constructor.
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

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class HandsetStorageSamsung_Factory implements Factory<HandsetStorageSamsung> {
  public final Provider<Log> logProvider;

  public final javax.inject.Provider<HandsetStorageOther> handsetStorageOtherProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FileFactory> fileFactoryProvider;

  /**
   * The HandsetStorageOther provider comes first here, ahead of the log provider.
   */
  public HandsetStorageSamsung_Factory(
      javax.inject.Provider<HandsetStorageOther> handsetStorageOtherProvider,
      Provider<Log> logProvider,
      Provider<Environment> environmentProvider, Provider<Context> contextProvider,
      Provider<FileFactory> fileFactoryProvider) {
    this.logProvider = logProvider;
    this.handsetStorageOtherProvider = handsetStorageOtherProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
    this.fileFactoryProvider = fileFactoryProvider;
  }

  @Override
  public HandsetStorageSamsung get() {
    // Values are passed in constructor order: log, HandsetStorageOther, environment, context, file
    // factory.
    return new HandsetStorageSamsung(logProvider.get(), handsetStorageOtherProvider.get(), environmentProvider.get(), contextProvider.get(), fileFactoryProvider.get());
  }
}
