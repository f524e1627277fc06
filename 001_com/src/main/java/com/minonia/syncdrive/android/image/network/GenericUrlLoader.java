/*
 * Glide loader that accepts every GlideUrl and streams it through GenericStreamFetcher with the
 * stored context. Its factory keeps the context and creates a new loader on each build.
 */
package com.minonia.syncdrive.android.image.network;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class GenericUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Handed to each GenericStreamFetcher this loader creates.
     */
    public final Context context;

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The loader ignores the multi factory and does not delegate to other loaders.
            return new GenericUrlLoader(context);
        }

        /** The factory holds nothing that needs releasing. */
        @Override
        public final void teardown() {
        }
    }

    public GenericUrlLoader(Context context) {
        this.context = context;
    }

    @Override
    public final boolean handles(GlideUrl model) {
        // Accepting every URL means this loader takes all GlideUrl requests it is registered for.
        return true;
    }

    @Override
    public final LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The GlideUrl itself is the LoadData key, so fetched data is cached by URL alone, with no
        // alternate keys. Width, height and options are not used.
        return new LoadData<>(model, new GenericStreamFetcher(model, context));
    }
}
