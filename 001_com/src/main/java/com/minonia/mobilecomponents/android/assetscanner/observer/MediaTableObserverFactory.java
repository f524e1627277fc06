package com.minonia.mobilecomponents.android.assetscanner.observer;

import android.content.Context;
import android.os.Handler;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The @AutoFactory factory of {@link MediaTableObserver}: the provided dependencies come from
 * providers, resolved on each create; the handler, listener and media type from the caller.
 */
public final class MediaTableObserverFactory
{

    public final Provider<Context> contextProvider;
    public final Provider<LocalDescriptionFactory> factoryProvider;
    public final Provider<LocalDescriptionHelper> descriptionHelperProvider;
    public final Provider<Log> logProvider;
    public final Provider<MediaStoreHelper> mediaStoreHelperProvider;
    public final Provider<AssetScannerConfigurable> configurableProvider;

    @Inject
    public MediaTableObserverFactory(Provider<Context> context, Provider<LocalDescriptionFactory> factory, Provider<LocalDescriptionHelper> descriptionHelper, Provider<Log> log, Provider<MediaStoreHelper> mediaStoreHelper, Provider<AssetScannerConfigurable> configurable)
    {
        contextProvider = checkNotNull(context, 1);
        factoryProvider = checkNotNull(factory, 2);
        descriptionHelperProvider = checkNotNull(descriptionHelper, 3);
        logProvider = checkNotNull(log, 4);
        mediaStoreHelperProvider = checkNotNull(mediaStoreHelper, 5);
        configurableProvider = checkNotNull(configurable, 6);
    }

    /**
     * The listener may be null; the handler and media type may not.
     */
    public MediaTableObserver create(Handler handler, MediaTableObserver.OnMediaEventListener listener, LatestMediaLoader.MediaType mediaType)
    {
        return new MediaTableObserver(contextProvider.get(), checkNotNull(factoryProvider.get(), 2), checkNotNull(descriptionHelperProvider.get(), 3), checkNotNull(logProvider.get(), 4), checkNotNull(mediaStoreHelperProvider.get(), 5), checkNotNull(configurableProvider.get(), 6), checkNotNull(handler, 7), listener, checkNotNull(mediaType, 9));
    }

    private static <T> T checkNotNull(T reference, int argumentIndex)
    {
        if (reference == null)
        {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
