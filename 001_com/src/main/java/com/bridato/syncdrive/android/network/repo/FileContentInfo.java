package com.bridato.syncdrive.android.network.repo;

import java.io.InputStream;

/**
 * The constructor sets only path and contentType. stream stays null and open false until assigned
 * directly.
 */
public class FileContentInfo {

    public ContentType contentType;
    public String path;
    public InputStream stream;
    public boolean open;

    public FileContentInfo(String path, ContentType ct) {
        this.path = path;
        this.contentType = ct;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getPath() {
        return path;
    }

    public InputStream getStream() {
        return stream;
    }

    public boolean isOpen() {
        return open;
    }

    /** True when the content is a preview rendition rather than the stored file. */
    public boolean previewLink;

    public boolean isPreviewLink() {
        return previewLink;
    }

    /** The name the downloaded file is stored under. */
    public String filename;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
