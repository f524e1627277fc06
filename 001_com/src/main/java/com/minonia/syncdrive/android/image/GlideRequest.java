/*
 * Narrows the return type of RequestBuilder calls to GlideRequest, so a request can keep chaining
 * model, option and listener calls without casts. Every method forwards to the parent and casts
 * its result. GlideRequests.as creates these builders and passes itself as the request manager,
 * along with its own Glide and context. The builder's state therefore lives entirely in the parent
 * class.
 */
package com.minonia.syncdrive.android.image;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * {@link RequestBuilder} whose option calls return {@link GlideRequest}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Constructor for classes extending {@code RequestManager}.
     *
     * @param glide          The {@link Glide} singleton.
     * @param requestManager An existing {@link RequestManager}.
     * @param transcodeClass The resource type to convert the media to.
     * @param context        The base context as provided by the {@link com.bumptech.glide.RequestManager}.
     */
    public GlideRequest(@NonNull Glide glide,
                        @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass,
                        @NonNull Context context) {
        // Adds no fields; every argument goes straight to RequestBuilder unchanged.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Sets the model and returns this builder itself rather than a new one. A null source is stored
     * as is. The Uri and File loads do the same.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object source) {
        return (GlideRequest<TranscodeType>) super.load(source);
    }

    /**
     * The cast holds because cloning keeps this builder's runtime class, GlideRequest.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    /**
     * Chooses which fetched or decoded data Glide writes to and reads from disk.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Sets the preferred bitmap decode format; Glide may still fall back to another format.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * With flag true, the load fails rather than fetching from the source when the data is not
     * cached.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Target size, read by Glide as the width and then the height.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int first, int second) {
        return (GlideRequest<TranscodeType>) super.override(first, second);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * The compiler makes the value's type Y match the type that the Option key declares.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * The key is mixed into the cache key, so changing it makes Glide load afresh instead of
     * reusing cached data.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * With flag true, this load neither reads nor writes the memory cache.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Duplicates are not filtered, so adding the same listener twice keeps two entries.
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    /**
     * Merges the given options into the ones this builder already holds, and returns the result
     * for further chaining.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    /**
     * Overload for a Uri model; the cast keeps the chain typed as GlideRequest.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * Overload for a File model, typed the same way as the Uri one.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }
}
