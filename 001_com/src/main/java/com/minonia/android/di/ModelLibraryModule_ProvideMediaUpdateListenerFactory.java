/*
 * Adapts a LocalMediaManager, taken from managerProvider, into a MediaUpdateListener through the
 * module's provideMediaUpdateListener. The binding is unscoped and this class stores nothing. Each
 * get() therefore fetches the manager again, and whether it gets a fresh listener depends on the
 * module method.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.minonia.android.assetscanner.integration.MediaUpdateListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModelLibraryModule_ProvideMediaUpdateListenerFactory implements Factory<MediaUpdateListener> {
  public final ModelLibraryModule module;

  public final Provider<LocalMediaManager> managerProvider;

  public ModelLibraryModule_ProvideMediaUpdateListenerFactory(ModelLibraryModule module,
      Provider<LocalMediaManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final MediaUpdateListener get() {
    LocalMediaManager manager = managerProvider.get();
    MediaUpdateListener listener = module.provideMediaUpdateListener(manager);
    // A null listener stops injection here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }
}
