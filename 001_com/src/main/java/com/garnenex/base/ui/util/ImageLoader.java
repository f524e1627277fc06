package com.garnenex.base.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Loads remote images into views, keeping the downloads in a disk cache of its own, named by the
 * subclass, under the app's cache folder.
 */
public class ImageLoader {

    private final Picasso picasso;

    public ImageLoader(Context context, String cacheName) {
        Context appContext = context.getApplicationContext();
        File cacheDir = new File(appContext.getCacheDir(), cacheName);
        picasso = new Picasso.Builder(appContext)
                .downloader(new OkHttp3Downloader(cacheDir))
                .build();
    }

    public void load(String url, ImageView view, boolean skipMemoryCache, Callback callback) {
        request(url, 0, 0, skipMemoryCache).into(view, callback);
    }

    /** Fills the view, cropping the image to its bounds. */
    public void loadResized(String url, ImageView view, int placeholderRes, int errorRes,
                            boolean skipMemoryCache) {
        loadResizedWithListener(url, view, placeholderRes, errorRes, skipMemoryCache, null);
    }

    public void loadResizedWithListener(String url, ImageView view, int placeholderRes,
                                        int errorRes, boolean skipMemoryCache, Callback callback) {
        request(url, placeholderRes, errorRes, skipMemoryCache).fit().centerCrop()
                .into(view, callback);
    }

    /** Fits the whole image inside the view. */
    public void loadSized(String url, ImageView view, int placeholderRes, int errorRes,
                          boolean skipMemoryCache) {
        request(url, placeholderRes, errorRes, skipMemoryCache).fit().centerInside().into(view);
    }

    private RequestCreator request(String url, int placeholderRes, int errorRes,
                                   boolean skipMemoryCache) {
        RequestCreator request = picasso.load(url);
        if (placeholderRes != 0) {
            request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request.error(errorRes);
        }
        if (skipMemoryCache) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        return request;
    }
}
