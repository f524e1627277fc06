/*
 * Creates ImageRetrieverImpl objects, one per image URI. The seven collaborators injected once
 * into this singleton are passed unchanged into every retriever, so all retrievers share them.
 * Only the URI, the extra-parameter provider and the cache preference vary per call.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestDataFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ImageRetrieverFactoryImpl implements ImageRetrieverFactory {
    public final HttpRequestDataFactory requestDataFactory;
    public final Log log;
    public final RequestBuilder requestBuilder;
    public final GZIPStreamFactory gzipStreamFactory;
    public final NetworkManager networkManager;
    public final Reachability reachability;
    public final ThumbnailConfigurable thumbnailConfigurable;

    @Inject
    public ImageRetrieverFactoryImpl(final Log log,
                                     final HttpRequestDataFactory requestDataFactory,
                                     final RequestBuilder requestBuilder,
                                     final GZIPStreamFactory gzipStreamFactory,
                                     final Reachability reachability,
                                     final NetworkManager networkManager,
                                     final ThumbnailConfigurable thumbnailConfigurable){
        super();
        this.log = log;
        this.requestDataFactory = requestDataFactory;
        this.requestBuilder = requestBuilder;
        this.gzipStreamFactory = gzipStreamFactory;
        this.reachability = reachability;
        this.networkManager = networkManager;
        this.thumbnailConfigurable = thumbnailConfigurable;
    }

    /**
     * Returns a new, unstarted retriever each time, and nothing is fetched until fetchImage runs
     * on it. A null provider makes the retriever skip the query string and pick its other
     * network-client flag value. A null imageUri makes fetchImage return null.
     */
    public final ImageRetrieverImpl createImageRetriever(final String imageUri
            , final Provider<String> provider, final boolean preferCache) {
        // The argument order follows ImageRetrieverImpl's constructor, where imageUri sits between
        // the gzip factory and reachability.
        return new ImageRetrieverImpl(log, requestDataFactory, requestBuilder, provider,
                gzipStreamFactory, imageUri, reachability, networkManager, preferCache, thumbnailConfigurable);
    }
}
