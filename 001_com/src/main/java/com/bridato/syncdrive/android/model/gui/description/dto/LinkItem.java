/*
 * Abstract Link for a media item identified by id, size and MediaType. URLs come from a request
 * that the shared LinkBuilder's module wrapper creates on each call. Equality and the cached hash
 * use the same four fields, and appendToUrl starts a fragment that subclasses extend.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.minonia.android.network.interfaces.NetworkTask;
import com.minonia.salt.Link;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.LinkRequest;
import com.minonia.salt.configuration.modules.GetThumbnail;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public abstract class LinkItem implements Serializable, Link {

    /**
     * The lock guards the single shared hashBuilder, so hash computations across all items run one
     * at a time.
     */
    public static final Object hashLock = new Object();
    public static final StringBuilder hashBuilder = new StringBuilder(128);

    public final String id;
    public final LinkBuilder linkBuilder;
    public final int width;
    public final int height;
    public final MediaType mediaType;

    /**
     * -1 marks a hash not yet computed. The four source fields are final, so a stored value stays
     * valid; an item whose real hash is -1 recomputes it on each call.
     */
    public volatile int cachedHash = -1;
    public LinkedHashMap<String, String> parameters;
    /** The item's part of a salt URL, as the last appendToUrl built it. */
    public StringBuilder urlBuilder;

    public LinkItem(String id, int width, int height, MediaType mediaType,
            LinkBuilder linkBuilder) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.mediaType = mediaType;
        this.linkBuilder = linkBuilder;
    }

    @Override
    public final String getPath() {
        return this.id;
    }

    @Override
    public final String getNwb() {
        return null;
    }

    /**
     * A fresh task and LinkRequest are made on every call and nothing is cached; the URL comes
     * from buildAlternateUrl.
     */
    public final String getThumbnailUrl(int requestedWidth, int requestedHeight) {
        LinkBuilder builder = this.linkBuilder;
        NetworkTask task = builder.moduleWrapper.createAlternateTask(this.id);
        LinkRequest request = new LinkRequest(builder, this, task);
        // Only thumbnail requests carry the requested size
        if (task instanceof GetThumbnail) {
            Map parameters = request.wrapper.getParameters();
            // Example: a size of 200 by 150 stores "tw"="200" and "th"="150" as strings.
            parameters.put("tw", String.valueOf(requestedWidth));
            parameters.put("th", String.valueOf(requestedHeight));
        }
        return request.buildAlternateUrl();
    }

    /** The link's url at the given size. */
    public String getUrlForSize(int width, int height) {
        return getThumbnailUrl(width, height);
    }

    /**
     * Starts the item's part of a salt URL: its id and a slash. Subclasses append their own part
     * to the same builder.
     */
    public StringBuilder appendToUrl() {
        // Replaces any earlier builder, so each call starts again from the id and a slash.
        urlBuilder = new StringBuilder(id);
        LinkBuilder.appendSlash(urlBuilder);
        return urlBuilder;
    }

    /** The link's url at its own size. */
    public String getUrl() {
        return getUrlForSize(width, height);
    }

    @Override
    public boolean equals(Object obj) {
        return isSameLink(obj);
    }

    public boolean isSameLink(Object obj) {
        if (obj instanceof LinkItem) {
            LinkItem other = (LinkItem) obj;
            // TextUtils.equals treats two null ids as equal, and instances of different subclasses
            // match when all four fields match.
            return TextUtils.equals(this.id, other.id)
                    && this.width == other.width
                    && this.height == other.height
                    && this.mediaType == other.mediaType;
        } else {
            return false;
        }
    }

    @Override
    public final Map<String, String> getParameters() {
        if (this.parameters == null) {
            this.parameters = new LinkedHashMap<>();
        }
        return this.parameters;
    }

    @Override
    public final int hashCode() {
        if (-1 == this.cachedHash) {
            synchronized (LinkItem.hashLock) {
                StringBuilder builder = LinkItem.hashBuilder;
                builder.setLength(0);
                // Builds a key such as "abc@640@480@PHOTO"; the loop gives the same value
                // String.hashCode gives for that text, wrapping on overflow.
                builder.append(this.id)
                        .append('@')
                        .append(this.width)
                        .append('@')
                        .append(this.height)
                        .append('@')
                        .append(this.mediaType);

                int hash = 0, length = builder.length();
                for (int i = 0; i < length; ++i) {
                    hash = hash * 31 + builder.charAt(i);
                }
                this.cachedHash = hash;

                // Setting the length to 128 and then trimming shrinks the shared builder's
                // capacity toward 128, so one long id does not leave it large.
                builder.setLength(128);
                builder.trimToSize();
            }
        }
        return this.cachedHash;
    }

    public enum MediaType {
        VIDEO,
        AUDIO,
        PHOTO
    }
}
