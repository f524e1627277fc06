/*
 * Serializable record of a content's MIME type and byte size, with flags for caching and chunked
 * transfer.
 */
package com.bridato.syncdrive.android.network.repo;

import java.io.Serializable;

public class ContentType implements Serializable {
    public String mimeType;
    public long size;

    public boolean cached;

    /** Whether the content comes in chunked transfer encoding. */
    public boolean chunked;

    /**
     * cached and chunked are left false here and change only when set afterwards.
     */
    public ContentType(String mimeType, long size) {
        super();
        this.mimeType = mimeType;
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public boolean isChunked() {
        return chunked;
    }

    public void setChunked(boolean chunked) {
        this.chunked = chunked;
    }
}
