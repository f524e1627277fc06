/*
 * Builds the call MessageTypeParameters from a CallClientMessageStore and a MessageStateStore,
 * both resolved when get() runs, plus two page-size providers passed through unresolved. The
 * module's provideCallMessageTypeParameters combines them, and a null result is rejected.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.call.CallClientMessageStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideCallMessageTypeParametersFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<CallClientMessageStore> storeProvider;

  public final Provider<MessageStateStore> messageStateStoreProvider;

  /**
   * These are raw providers for the delete and import page sizes, and this class never calls get()
   * on either.
   */
  public final Provider deletePageSizeProvider;

  public final Provider importPageSizeProvider;

  public ModelLibraryModule_ProvideCallMessageTypeParametersFactory(ModelLibraryModule module,
      Provider<CallClientMessageStore> storeProvider,
      Provider<MessageStateStore> messageStateStoreProvider,
      Provider deletePageSizeProvider,
      Provider importPageSizeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.messageStateStoreProvider = messageStateStoreProvider;
    this.deletePageSizeProvider = deletePageSizeProvider;
    this.importPageSizeProvider = importPageSizeProvider;
  }

  @Override
  public final Object get() {
    // The two stores are resolved first, in argument order from left to right, before the module
    // runs. Handing over the page-size providers lets the module read those sizes itself, at
    // whatever time it chooses.
    MessageTypeParameters parameters = module.provideCallMessageTypeParameters(storeProvider.get(), messageStateStoreProvider.get(), deletePageSizeProvider, importPageSizeProvider);
    Preconditions.checkNotNullFromProvides(parameters);
    return parameters;
  }
}
