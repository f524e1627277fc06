/*
 * Builds the MMS MessageTypeParameters, marked with a name qualifier and Singleton scope metadata,
 * through the module's provideMmsMessageTypeParameters. Its inputs are the MMS client message
 * store, the message state store, and the delete and import page sizes. The two stores are
 * resolved before the module is called. Both page sizes are handed over as Integer providers, so
 * the module reads them only when, and as often as, it chooses.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeParameters;
import com.minonia.mobilecomponents.android.messageminder.mms.MmsClientMessageStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideMmsMessageTypeParametersFactory implements Factory<MessageTypeParameters> {
  public final ModelLibraryModule module;

  public final Provider<MmsClientMessageStore> clientStoreProvider;

  public final Provider<MessageStateStore> stateStoreProvider;

  /**
   * This provider is never resolved in this class; the provider itself goes to the module.
   */
  public final Provider<Integer> deletePageSizeProvider;

  public final Provider<Integer> importPageSizeProvider;

  public ModelLibraryModule_ProvideMmsMessageTypeParametersFactory(ModelLibraryModule module,
      Provider<MmsClientMessageStore> clientStoreProvider,
      Provider<MessageStateStore> stateStoreProvider,
      Provider<Integer> deletePageSizeProvider,
      Provider<Integer> importPageSizeProvider) {
    this.module = module;
    this.clientStoreProvider = clientStoreProvider;
    this.stateStoreProvider = stateStoreProvider;
    this.deletePageSizeProvider = deletePageSizeProvider;
    this.importPageSizeProvider = importPageSizeProvider;
  }

  @Override
  public final MessageTypeParameters get() {
    MmsClientMessageStore clientStore = clientStoreProvider.get();
    MessageStateStore stateStore = stateStoreProvider.get();
    // Because the page size providers are passed instead of their values, a null or changed size
    // surfaces inside the module, not in this get().
    MessageTypeParameters parameters = module.provideMmsMessageTypeParameters(clientStore, stateStore, deletePageSizeProvider, importPageSizeProvider);
    Preconditions.checkNotNullFromProvides(parameters);
    return parameters;
  }
}
