/*
 * Dagger factory for a WeakReference to a ContactsObserverStore. get() pulls the store from the
 * injected provider, passes it to the module's providesWeakContactsObserverStore and rejects a
 * null result before returning it. No instance is kept here, so each get() call runs the module
 * method again.
 */
package com.minonia.nab.sync;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.lang.ref.WeakReference;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory implements Factory {
  public final NabSyncApiLibraryModule module;

  public final Provider<ContactsObserverStore> observerStoreProvider;

  public NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory(
      NabSyncApiLibraryModule module, Provider<ContactsObserverStore> observerStoreProvider) {
    this.module = module;
    this.observerStoreProvider = observerStoreProvider;
  }

  @Override
  public final Object get() {
    // The store is taken from observerStoreProvider, so its scope decides whether two
    // calls return references to the same store.
    ContactsObserverStore observerStore = observerStoreProvider.get();
    WeakReference<ContactsObserverStore> reference = module.providesWeakContactsObserverStore(observerStore);
    // Throws when the module method returned null, because a provides method may not yield null.
    Preconditions.checkNotNullFromProvides(reference);
    return reference;
  }
}
