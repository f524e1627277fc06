/*
 * Holds one ContentResolver in a public field and tags it with the ContentResolverSource type, so
 * code asking for that interface can be handed this holder.
 */
package com.garvimex.base.data.provider;

import android.content.ContentResolver;

public final class ContentResolverHolder implements ContentResolverSource {
    public ContentResolver resolver;

    public ContentResolverHolder(ContentResolver resolver) {
        this.resolver = resolver;
    }
}
