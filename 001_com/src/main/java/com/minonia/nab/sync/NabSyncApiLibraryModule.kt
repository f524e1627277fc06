package com.minonia.nab.sync

import com.minonia.mockable.android.os.LooperUtils

import dagger.Module
import dagger.Provides

import java.lang.ref.WeakReference

/**
 * Supplies the NAB sync API's helper and a weak hold on the contacts observer store, so that the
 * store does not outlive the observers registered on it.
 */
@Module
class NabSyncApiLibraryModule {

    @Provides
    fun provideNabASyncHelper(looperUtils: LooperUtils): NabASyncHelper = NabASyncHelper(looperUtils)

    @Provides
    fun providesWeakContactsObserverStore(observerStore: ContactsObserverStore): WeakReference<ContactsObserverStore> =
        WeakReference(observerStore)
}
