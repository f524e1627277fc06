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
import java.util.ArrayList;

/**
 * {@link RequestBuilder} whose option calls return {@link GlideRequest}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {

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
                        @NonNull Class transcodeClass,
                        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Stores the source in F and sets I, then returns this builder itself rather than a new one. A
     * null source is stored as is. y and z do the same for Uri and File.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder A(@Nullable Object source) {
        F = source;
        I = true;
        return this;
    }

    /**
     * clone() delegates here, so changing this changes what clone returns.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> c_5() {
        return (GlideRequest) super.c_5();
    }

    /**
     * Goes through the parent's u_3, not super.a, and casts the result to GlideRequest.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull BaseRequestOptions options) {
        return (GlideRequest) super.u_3(options);
    }

    /**
     * Calls the overridden c_5, which declares no checked exception, so this never throws
     * CloneNotSupportedException.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return c_5();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions d(@NonNull Class clazz) {
        return (GlideRequest) super.d(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions f(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest) super.f(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions g(@NonNull DecodeFormat format) {
        return (GlideRequest) super.g(format);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions j(boolean flag) {
        return (GlideRequest) super.j(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions k(int first, int second) {
        return (GlideRequest) super.k(first, second);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions l(@NonNull Priority priority) {
        return (GlideRequest) super.l(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions n(@NonNull Option option, @NonNull Object value) {
        return (GlideRequest) super.n(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions o(@NonNull Key key) {
        return (GlideRequest) super.o(key);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions p(boolean flag) {
        return (GlideRequest) super.p(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions s(boolean flag) {
        return (GlideRequest) super.s(flag);
    }

    /**
     * Returns this builder whether or not a listener was added.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder t(@Nullable RequestListener listener) {
        // Adds the listener, creating the list on first use
        if (listener != null) {
            // Only non-null listeners get here. Duplicates are not filtered, so adding the same
            // listener twice keeps two entries.
            if (G == null) {
                G = new ArrayList<>();
            }
            G.add(listener);
        }
        return this;
    }

    /**
     * The cast throws ClassCastException if the parent returns a builder that is not a
     * GlideRequest.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder u_3(@NonNull BaseRequestOptions options) {
        return (GlideRequest) super.u_3(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder y(@Nullable Uri uri) {
        F = uri;
        I = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder z(@Nullable File file) {
        F = file;
        I = true;
        return this;
    }
}
