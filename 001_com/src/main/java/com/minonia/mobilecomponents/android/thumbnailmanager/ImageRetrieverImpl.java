/*
 * Downloads one image over HTTP and returns its body as an InputStream. fetchImage checks
 * connectivity, then builds request data with an Accept element, an optional keep-alive element
 * and an optional query string. It picks a network-client flag value and executes an OkHttpCall.
 * openResponseStream then adds gzip decoding when the server asks for it. The response and the
 * stream are kept in fields so close() can release them; fetchImage also calls close() before a
 * new attempt and on failure.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.wrapper.okhttp.OkHttpCall;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpElement;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestData;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestDataFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception.ThumbnailException;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;
import com.minonia.syncdrive.android.image.network.ImageRetriever;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageRetrieverImpl  implements ImageRetriever {
    public static final String LOG_TAG = ImageRetriever.class.getName();

    public Boolean cancelled = false;
    public OkHttpCall okHttpCall;
    /**
     * Set by fetchImage and released by close(), so a retriever tracks at most one response at a
     * time.
     */
    public Response response;
    public InputStream responseStream;
    public final Log log;
    public final HttpRequestDataFactory requestDataFactory;
    public final RequestBuilder requestBuilder;
    public final Provider<String> extraParamProvider;
    public final GZIPStreamFactory gzipStreamFactory;
    public final String imageUrl;
    public final Reachability reachability;
    public final NetworkManager networkManager;
    public final boolean preferCache;
    public final ThumbnailConfigurable thumbnailConfigurable;

    public ImageRetrieverImpl(final Log log,
                       HttpRequestDataFactory requestDataFactory, RequestBuilder requestBuilder,
                       Provider<String> extraParamProvider,
                       GZIPStreamFactory gzipStreamFactory,
                       String imageUrl, Reachability reachability,
                       NetworkManager networkManager,
                       boolean preferCache,
                       final ThumbnailConfigurable thumbnailConfigurable) {
        this.log = log;
        this.requestDataFactory = requestDataFactory;
        this.extraParamProvider = extraParamProvider;
        this.requestBuilder = requestBuilder;
        this.gzipStreamFactory = gzipStreamFactory;
        this.imageUrl = imageUrl;
        this.reachability = reachability;
        this.networkManager = networkManager;
        this.preferCache = preferCache;
        this.thumbnailConfigurable = thumbnailConfigurable;
    }

    /**
     * The stream is closed under the object lock, the same lock openResponseStream uses to replace
     * it. An IOException from the stream is logged rather than thrown, so the response is still
     * closed. Neither field is cleared, so a repeated call closes the same objects again.
     */
    public final void close() {
        if(responseStream != null) {
            try {
                synchronized (this) {
                    responseStream.close();
                }
            } catch (IOException e) {
                log.error(LOG_TAG, "There was a problem closing the input stream retrieve from the response.", e);
            }
        }

        if(null != response) {
            response.close();
        }
    }

    /**
     * Returns an open stream on a successful response and null otherwise: a null URL, no
     * connection, cancellation, a non-success status, a ThumbnailException or an IOException.
     * Other runtime exceptions reach the caller.
     */
    public final InputStream fetchImage() {
        log.debug(LOG_TAG, "The Image Url is: %s", imageUrl);

        if(null == imageUrl) {
            return null;
        }

        try {
            // With no connection of any type, nothing is built or sent.
            if(!reachability.matchesConnectionType("Any")) {
                log.info(LOG_TAG, "There's not network connection, therefore the image cannot be retrieved.", new Object[0]);
                return null;
            }

            // make sure that we always close the reponse firstly just in case.
            close();
            HttpRequestData requestData = requestDataFactory.createRequestData(imageUrl);
            HttpElement acceptElement = new HttpElement();
            acceptElement.name = thumbnailConfigurable.getAccept();
            acceptElement.value = "image/*";
            requestData.elements.add(acceptElement);
            // Requires a ThumbnailConfigurableImpl whose provider yields a FeatureManager;
            // otherwise a ClassCastException escapes, since only ThumbnailException is caught.
            if(((FeatureManager) ((ThumbnailConfigurableImpl) thumbnailConfigurable).getFeatureManagerProvider().get())
                    .isFeatureEnabled("hybridConnectionType")) {
                HttpElement keepAliveElement = new HttpElement();
                keepAliveElement.name = "nrp#hybrid_keep_alive";
                keepAliveElement.value = "true";
                requestData.elements.add(keepAliveElement);
            }
            // client flags handed to the network manager
            final int cacheStrategy;
            if (null != extraParamProvider) {
                if (null != extraParamProvider.get()) {
                    requestData.queryString = extraParamProvider.get();
                }
                cacheStrategy = 335544320;
            } else {
                cacheStrategy = 285212672;
            }
            Request request = requestBuilder.buildRequest(requestData, preferCache);

            // Checked after the request is built but before any client or call exists, so a
            // cancellation here opens nothing new.
            if(cancelled) {
                return null;
            }
            final OkHttpClient client = networkManager.getClient(cacheStrategy);
            okHttpCall = new OkHttpCall(client, request);
        }catch(ThumbnailException e){
            log.error(LOG_TAG, "Exception during ImageDownload", e);
            return null;
        }

        try {
            if (cancelled) {
                return null;
            }
            // The response is stored before its status is checked so close() can release it, both
            // on failure and after the caller reads it.
            response = okHttpCall.execute();
            if (response.isSuccessful()) {
                return openResponseStream(response);
            } else {
                // For a 404, for example, the response is closed and code 404 is logged before
                // null is returned.
                close();
                log.warn(LOG_TAG, "There was a problem retrieving an image. Response code: %s", response.code());
            }
        }catch(ThumbnailException e){
            log.error(LOG_TAG, "Exception during ImageDownload", e);
        } catch (IOException e) {
            close();
            log.error(LOG_TAG, "Exception during ImageDownload", e);
        }
        return null;
    }

    /**
     * Stores the body stream so close() can reach it. When Content-Encoding is gzip in any letter
     * case, such as "GZIP", the stream is wrapped in GZIPInputStream; with "br" or no header, the
     * raw bytes are returned. The GZIPInputStream constructor reads the gzip header at once, so a
     * malformed body raises an IOException here, which fetchImage catches.
     */
    public final InputStream openResponseStream(final Response response) throws ThumbnailException, IOException {
        synchronized (this) {
            responseStream = response.body().byteStream();
        }
        String contentEncoding = response.header("Content-Encoding");

        if (!TextUtils.isEmpty(contentEncoding) && "gzip".equalsIgnoreCase(contentEncoding)){
            synchronized (this) {
                responseStream = new GZIPInputStream(responseStream);
            }
        }
        return responseStream;
    }
}
