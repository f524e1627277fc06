package com.minonia.syncdrive.android.image;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link com.bumptech.glide.request.RequestOptions} whose option calls
 * return {@link GlideOptions}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Each override casts the parent's result to GlideOptions. If the parent ever returns another
     * type, the cast throws ClassCastException.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull BaseRequestOptions options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    @NonNull
    public BaseRequestOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    @CheckResult
    public BaseRequestOptions c_5() {
        return (GlideOptions) super.c_5();
    }

    /**
     * Delegates to c_5 instead of Object.clone. Since c_5 declares no checked exception, this body
     * never throws CloneNotSupportedException.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return (GlideOptions) super.c_5();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions d(@NonNull Class clazz) {
        return (GlideOptions) super.d(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions f(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.f(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions g(@NonNull DecodeFormat format) {
        return (GlideOptions) super.g(format);
    }

    /**
     * Sets t directly and returns this same instance; unlike the other overrides, it never calls
     * super.i().
     */
    @Override
    @NonNull
    public BaseRequestOptions i() {
        t = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions j(boolean flag) {
        return (GlideOptions) super.j(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions k(int first, int second) {
        return (GlideOptions) super.k(first, second);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions l(@NonNull Priority priority) {
        return (GlideOptions) super.l(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions n(@NonNull Option option, @NonNull Object value) {
        return (GlideOptions) super.n(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions o(@NonNull Key key) {
        return (GlideOptions) super.o(key);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions p(boolean flag) {
        return (GlideOptions) super.p(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions s(boolean flag) {
        return (GlideOptions) super.s(flag);
    }

    /**
     * Typed entry point GlideRequests.j uses to apply plain RequestOptions onto a fresh
     * GlideOptions. It throws ClassCastException if the parent result is not a GlideOptions.
     */
    @CheckResult
    @NonNull
    public GlideOptions applyOptions(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.a(options);
    }
}
