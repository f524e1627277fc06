package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import com.bridato.syncdrive.android.network.repo.ContentType;

/**
 * count defaults to 0. A subclass may move count to another field.
 */
public class FileRequestItem {

    public String path;
    public int count;
    public ContentType contentType;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
