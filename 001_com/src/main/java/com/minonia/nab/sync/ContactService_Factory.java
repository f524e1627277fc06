/*
 * Dagger factory that builds a ContactService from a sync manager and a second value taken from a
 * raw, untyped provider; each get call asks both providers again and creates a new ContactService.
 */
package com.minonia.nab.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ContactService_Factory implements Factory<ContactService> {
    public final Provider<NabSyncManager> managerProvider;

    public final Provider weakObserverStoreProvider;

    public ContactService_Factory(Provider<NabSyncManager> managerProvider,
                                  Provider weakObserverStoreProvider) {
        this.managerProvider = managerProvider;
        this.weakObserverStoreProvider = weakObserverStoreProvider;
    }

    @Override
    public ContactService get() {
        // The raw provider's value is cast to WeakReference, so a provider yielding any other type
        // fails here with ClassCastException.
        return new ContactService(managerProvider.get(), (WeakReference) weakObserverStoreProvider.get());
    }
}
