/*
 * Dagger factory for the singleton-scoped, Named RCS MessageTypeParameters. It resolves the
 * RcsClientMessageStore and the MessageStateStore from their providers. It then hands them to
 * provideRcsMessageTypeParameters together with the delete and import page size Providers, which
 * are passed on without being called. The returned parameters are null-checked before being handed
 * back.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsClientMessageStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideRcsMessageTypeParametersFactory
    implements Factory {
  public final ModelLibraryModule module;

  public final Provider rcsClientMessageStoreProvider;

  public final Provider messageStateStoreProvider;

  /**
   * Handed to the module as a Provider, not an Integer, so the page size is read only when the
   * module or what it builds calls get() on it.
   */
  public final Provider deletePageSizeProvider;

  public final Provider importPageSizeProvider;

  public ModelLibraryModule_ProvideRcsMessageTypeParametersFactory(ModelLibraryModule module,
      Provider rcsClientMessageStoreProvider, Provider messageStateStoreProvider,
      Provider deletePageSizeProvider,
      Provider importPageSizeProvider) {
    this.module = module;
    this.rcsClientMessageStoreProvider = rcsClientMessageStoreProvider;
    this.messageStateStoreProvider = messageStateStoreProvider;
    this.deletePageSizeProvider = deletePageSizeProvider;
    this.importPageSizeProvider = importPageSizeProvider;
  }

  @Override
  public final Object get() {
    // Both stores are resolved before the module call; the two page size providers are not touched
    // here.
    RcsClientMessageStore clientMessageStore =
        (RcsClientMessageStore) rcsClientMessageStoreProvider.get();
    MessageStateStore messageStateStore = (MessageStateStore) messageStateStoreProvider.get();
    MessageTypeParameters parameters = module.provideRcsMessageTypeParameters(clientMessageStore,
        messageStateStore, deletePageSizeProvider, importPageSizeProvider);
    Preconditions.checkNotNullFromProvides(parameters);
    return parameters;
  }
}
