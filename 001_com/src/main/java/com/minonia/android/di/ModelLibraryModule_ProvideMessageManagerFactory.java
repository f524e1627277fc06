/*
 * Binds the MessageManager interface to MessageManagerImpl. get() resolves the implementation from
 * implProvider and returns what the module's provideMessageManager gives back for it.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideMessageManagerFactory implements Factory<MessageManager> {
  public final ModelLibraryModule module;

  public final Provider<MessageManagerImpl> implProvider;

  public ModelLibraryModule_ProvideMessageManagerFactory(ModelLibraryModule module,
      Provider<MessageManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final MessageManager get() {
    MessageManagerImpl impl = implProvider.get();
    MessageManager manager = module.provideMessageManager(impl);
    // If the module returns null, this throws a NullPointerException, so a missing manager fails
    // at injection time rather than at its first use.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
