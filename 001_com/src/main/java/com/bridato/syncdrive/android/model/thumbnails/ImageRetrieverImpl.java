/*
 * Downloads one image from a fixed URL over OkHttp and hands back its body stream, transparently
 * unwrapped when the server sends gzip. retrieveImage checks connectivity, builds an
 * HttpRequestData with an image Accept header and a configured Connection header, turns it into an
 * OkHttp Request, and executes it synchronously. The live Call, Response and InputStream are kept
 * in fields, so the returned stream stays open until closeResponse runs. The caller therefore owns
 * the stream and must call closeResponse when done; BackgroundCloseObserver does this once it
 * receives the retriever from a Single.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.OkHttp.RequestBuilder;
import com.bridato.syncdrive.android.model.transport.http.HttpElement;
import com.bridato.syncdrive.android.model.transport.http.HttpRequestData;
import com.bridato.syncdrive.android.model.transport.http.HttpRequestDataFactory;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;
import com.minonia.syncdrive.android.image.network.ImageRetriever;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Provider;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageRetrieverImpl
        implements ImageRetriever {
    /**
     * Tagged with the ImageRetriever interface name rather than this class, so log lines group
     * under the interface.
     */
    public static final String LOG_TAG;
    public final ApiConfigManager apiConfigManager;
    /**
     * The three mutable fields hold the most recent request's state; a new retrieveImage
     * overwrites them after closing the old stream and response.
     */
    public Call call;
    public final GZIPStreamFactory gzipStreamFactory;
    public InputStream inputStream;
    public final Log log;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final RequestBuilder requestBuilder;
    public final HttpRequestDataFactory requestDataFactory;
    public Response response;
    public final WifiStatusProvider wifiStatusProvider;
    public final String url;

    static {
        LOG_TAG = ImageRetriever.class.getName();
    }

    public ImageRetrieverImpl(Log log, HttpRequestDataFactory requestDataFactory,
            ApiConfigManager apiConfigManager, RequestBuilder requestBuilder,
            Provider<OkHttpClient> okHttpClientProvider, GZIPStreamFactory gzipStreamFactory,
            String url, WifiStatusProvider wifiStatusProvider) {
        this.log = log;
        this.requestDataFactory = requestDataFactory;
        this.apiConfigManager = apiConfigManager;
        this.okHttpClientProvider = okHttpClientProvider;
        this.requestBuilder = requestBuilder;
        this.gzipStreamFactory = gzipStreamFactory;
        this.url = url;
        this.wifiStatusProvider = wifiStatusProvider;
    }

    /**
     * Closes the stream before the response. An IOException from the stream is logged and does not
     * stop the response from being closed. The fields are not reset.
     */
    public void closeResponse() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                log.error(LOG_TAG, "There was a problem closing the input stream retrieve from the response.", e, new Object[0]);
            }
        }
        if (response != null) {
            response.close();
        }
    }

    @Nullable
    public final InputStream getBodyStream(Response response) throws IOException {
        inputStream = response.body().byteStream();
        final String header = response.header("Content-Encoding");
        // Unwrap gzip-encoded bodies
        if (!TextUtils.isEmpty(header) && "gzip".equalsIgnoreCase(header)) {
            inputStream = gzipStreamFactory.create(inputStream);
        }
        return inputStream;
    }

    /**
     * Returns the open body stream only for a successful (2xx) response. It returns null when
     * there is no network, when the status is unsuccessful, or when a ModelException or
     * IOException occurs. Every failure path closes what was opened before returning.
     */
    public InputStream retrieveImage() {
        log.debug(LOG_TAG, "The Image Url is: %s", url);
        try {
            if (wifiStatusProvider.isNetworkConnected()) {
                // Releases any stream or response left from an earlier call before the fields are
                // reassigned.
                closeResponse();
                HttpRequestData httpRequestData;
                httpRequestData = requestDataFactory.create(url);
                // The Accept header name comes from ApiConfigManager. The Connection header is
                // added straight to the headers list rather than through addElement.
                httpRequestData.addElement(apiConfigManager.getAcceptHeaderName(), "image/*");
                httpRequestData.headers.add(new HttpElement("Connection", apiConfigManager.getConnectionHeaderValue()));
                final Request request = requestBuilder.createRequest(httpRequestData);
                // A client is fetched from the provider for each download, so every call uses
                // whatever client the provider currently supplies.
                call = okHttpClientProvider.get().newCall(request);
                response = call.execute();
                if (response.isSuccessful()) {
                    return getBodyStream(response);
                }
                // Closing first frees the connection; code() is still readable afterwards for the
                // warning.
                closeResponse();
                log.warn(LOG_TAG, "There was a problem retrieving an image. Response code: %s", response.code());
            } else {
                log.info(LOG_TAG, "There's not network connection, therefore the image cannot be retrieved.");
            }
            return null;
        } catch (ModelException | IOException ex) {
            closeResponse();
            log.error(LOG_TAG, "Exception during ImageDownload", ex, new Object[0]);
            return null;
        }
    }

    /**
     * Closes a retriever's response once a Single delivers it. Errors and subscription callbacks
     * are ignored.
     */
    public static class BackgroundCloseObserver
            implements SingleObserver<ImageRetrieverImpl> {
        @Override
        public void onError(Throwable t) {
        }

        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onSuccess(ImageRetrieverImpl imageRetriever) {
            imageRetriever.closeResponse();
        }
    }
}
