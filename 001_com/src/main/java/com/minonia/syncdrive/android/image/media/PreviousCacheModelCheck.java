/*
 * Glide model loader for CacheImage. The factory builds a loader that hands each model's URL to
 * the GlideUrl stream loader registered with Glide. BaseGlideUrlLoader turns each model into a
 * GlideUrl through getUrl and remembers that GlideUrl in the ModelCache by model and size.
 */
package com.minonia.syncdrive.android.image.media;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.minonia.syncdrive.android.image.util.CacheImage;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public class PreviousCacheModelCheck extends BaseGlideUrlLoader<CacheImage> {

    public static class Factory implements ModelLoaderFactory<CacheImage, InputStream> {

        /**
         * One cache per factory, shared by every loader it builds, so repeated builds reuse the
         * GlideUrls already made.
         */
        public final ModelCache<CacheImage, GlideUrl> cache = new ModelCache<>();

        @Override
        public final ModelLoader<CacheImage, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The fetch goes through whichever GlideUrl-to-InputStream loader the registry
            // returns, so changing that registration changes how CacheImage bytes are fetched.
            return new PreviousCacheModelCheck(multiFactory.build(GlideUrl.class, InputStream.class), cache);
        }

        /** The factory holds nothing that needs releasing. */
        @Override
        public final void teardown() {
        }
    }

    public PreviousCacheModelCheck(ModelLoader<GlideUrl, InputStream> delegate, ModelCache<CacheImage, GlideUrl> cache) {
        // The delegate does the fetch and the cache avoids rebuilding GlideUrls for models already
        // seen.
        super(delegate, cache);
    }

    /**
     * The model's own URL, whatever the size asked for.
     */
    @Override
    protected final String getUrl(CacheImage model, int width, int height, Options options) {
        // Because the size is ignored, every size asked for a model shares one URL and downloads
        // the same image.
        return model.getUrl();
    }

    /**
     * Accepts every model; a null one throws.
     */
    @Override
    public final boolean handles(CacheImage model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return true;
    }
}
