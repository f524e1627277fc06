/*
 * Creates named MusicHandlerThread instances by combining injected dependencies with a thread name
 * given at call time. The constructor null-checks each of its eight providers before storing it.
 * On every call, create resolves seven of them and passes the music event listener's provider
 * itself, so the listener is not obtained when the thread is built. The
 * @Named("music-event-listener") qualifier selects which OnMediaEventListener binding feeds that
 * provider.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserverFactory;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public final class MusicHandlerThreadFactory
{

    /**
     * Raw Provider fields, so create casts each resolved value to the type the thread constructor
     * expects.
     */
    public final Provider contextProvider;
    public final Provider localDescriptionFactoryProvider;
    public final Provider localDescriptionHelperProvider;
    public final Provider logProvider;
    public final Provider mediaTableObserverFactoryProvider;
    /**
     * Kept as a provider; this class never calls get() on it.
     */
    public final Provider eventListenerProvider;
    public final Provider mediaStoreHelperProvider;
    public final Provider storageProvider;

    @Inject
    public MusicHandlerThreadFactory(Provider<Context> context, Provider<LocalDescriptionFactory> localDescriptionFactory,  Provider<LocalDescriptionHelper> localDescriptionHelper, Provider<Log> log, Provider<MediaTableObserverFactory> mediaTableObserverFactory, @Named("music-event-listener") Provider<MediaTableObserver.OnMediaEventListener> eventListener, Provider<MediaStoreHelper> mediaStoreHelper, Provider<Storage> storage)
    {
        // Indices 1 to 8 follow parameter order; a null log provider, for instance, fails with
        // "Argument index: 4". Each check runs before its field is set, so a failure stops
        // construction at the first null.
        checkArgumentNotNull(1, context);
        contextProvider = context;
        checkArgumentNotNull(2, localDescriptionFactory);
        localDescriptionFactoryProvider = localDescriptionFactory;
        checkArgumentNotNull(3, localDescriptionHelper);
        localDescriptionHelperProvider = localDescriptionHelper;
        checkArgumentNotNull(4, log);
        logProvider = log;
        checkArgumentNotNull(5, mediaTableObserverFactory);
        mediaTableObserverFactoryProvider = mediaTableObserverFactory;
        checkArgumentNotNull(6, eventListener);
        eventListenerProvider = eventListener;
        checkArgumentNotNull(7, mediaStoreHelper);
        mediaStoreHelperProvider = mediaStoreHelper;
        checkArgumentNotNull(8, storage);
        storageProvider = storage;
    }

    /**
     * A new thread with the given name; the provided dependencies are resolved now, the listener
     * provider is handed on as it is.
     */
    public MusicHandlerThread create(String name)
    {
        // Index 9 follows the eight constructor arguments. An empty name passes; only null is
        // rejected.
        checkArgumentNotNull(9, name);
        // Arguments must follow the MusicHandlerThread constructor order, with the unresolved
        // listener provider sixth and the name last. Each call gets whatever the other providers
        // return at that moment.
        return new MusicHandlerThread((Context) contextProvider.get(), (LocalDescriptionFactory) localDescriptionFactoryProvider.get(), (LocalDescriptionHelper) localDescriptionHelperProvider.get(), (Log) logProvider.get(), (MediaTableObserverFactory) mediaTableObserverFactoryProvider.get(), eventListenerProvider, (MediaStoreHelper) mediaStoreHelperProvider.get(), (Storage) storageProvider.get(), name);
    }

    /**
     * Returns silently for non-null values; for null it throws a NullPointerException whose
     * message names the argument's one-based index.
     */
    public static void checkArgumentNotNull(int i, Object o)
    {
        if (o != null)
        {
            return;
        }
        throw new NullPointerException((new StringBuilder("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ")).append(i).toString());
    }
}
