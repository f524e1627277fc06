package com.minonia.syncdrive.android.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Extension of {@link com.bumptech.glide.RequestManager} that creates {@link GlideRequest} instances.
 */
public class GlideRequests extends RequestManager {

    /**
     * GlideRequests constructor for the provided {@link Glide}.
     *
     * @param glide          The global provided Glide singleton in the application.
     * @param lifecycle      An instance of the {@link Lifecycle} class.
     * @param treeNode       The tree node.
     * @param context        The context.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Sets the request options, wrapping them in {@link GlideOptions} when needed.
     *
     * @param requestOptions The options to set.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Only GlideOptions reach the parent. Any other RequestOptions is first applied onto a new
        // GlideOptions, so options set through this method are always GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().applyOptions(requestOptions));
        }
    }


    /**
     * Returns a new {@link GlideRequest} for the given resource class.
     *
     * @param transcodeClass The type of resource that Glide should convert the data to.
     * @return A new {@link GlideRequest}.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> transcodeClass) {
        // Every builder made here is a GlideRequest, so callers may cast the result to it.
        return new GlideRequest<>(glide, this, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        // Throws ClassCastException if the parent returns a builder other than a GlideRequest.
        return (GlideRequest<Drawable>) super.asDrawable();
    }
}
