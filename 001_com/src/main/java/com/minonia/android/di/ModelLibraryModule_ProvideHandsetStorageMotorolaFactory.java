/*
 * Supplies a handset storage object by passing a resolved Log, HandsetStorageOther, Context and
 * Environment to its ModelLibraryModule provide method. A null result throws NullPointerException
 * with the given message.
 */
package com.minonia.android.di;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.HandsetStorageMotorola;
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import com.minonia.mockable.android.os.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideHandsetStorageMotorolaFactory implements Factory<HandsetStorageMotorola> {
  public final ModelLibraryModule module;

  public final Provider<Log> logProvider;

  /**
   * One storage type is built with another as an input, so HandsetStorageOther must be providable
   * before this one can be supplied.
   */
  public final Provider<HandsetStorageOther> handsetStorageOtherProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Environment> environmentProvider;

  public ModelLibraryModule_ProvideHandsetStorageMotorolaFactory(ModelLibraryModule module,
      Provider<Log> logProvider, Provider<HandsetStorageOther> handsetStorageOtherProvider,
      Provider<Context> contextProvider, Provider<Environment> environmentProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.handsetStorageOtherProvider = handsetStorageOtherProvider;
    this.contextProvider = contextProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public HandsetStorageMotorola get() {
    // Values are resolved left to right in the provide method's parameter order; if one provider
    // throws, the later ones are not asked.
    return Preconditions.checkNotNull(module.provideHandsetStorageMotorola(logProvider.get(), handsetStorageOtherProvider.get(), contextProvider.get(), environmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
