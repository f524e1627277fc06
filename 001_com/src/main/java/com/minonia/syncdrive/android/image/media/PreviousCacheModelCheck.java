package com.minonia.syncdrive.android.image.media;

import helpers.Checks;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.minonia.syncdrive.android.image.util.CacheImage;

import java.io.InputStream;

/**
 * Glide loader for CacheImage models. It turns a model into a GlideUrl and hands the fetch to the
 * GlideUrl loader registered with Glide.
 */
public class PreviousCacheModelCheck extends BaseGlideUrlLoader<CacheImage> {

    /**
     * One ModelCache per factory, shared by every loader it builds, so cached URLs outlive any
     * single loader.
     */
    public static class Factory implements ModelLoaderFactory<CacheImage, InputStream> {

        public final ModelCache<CacheImage, GlideUrl> cache = new ModelCache<>();

        @Override
        public final ModelLoader<CacheImage, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new PreviousCacheModelCheck(multiFactory.build(GlideUrl.class, InputStream.class), cache);
        }
    }

    public PreviousCacheModelCheck(ModelLoader<GlideUrl, InputStream> delegate, ModelCache<CacheImage, GlideUrl> cache) {
        super(delegate, cache);
    }

    /**
     * Accepts every model once Checks.check has run on it.
     */
    @Override
    public final boolean handles(CacheImage model) {
        Checks.check(model);
        return true;
    }
}
