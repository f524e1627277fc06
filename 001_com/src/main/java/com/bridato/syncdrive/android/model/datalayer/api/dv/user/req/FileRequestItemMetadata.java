/*
 * Extends FileRequestItem with a folder id, a content request, a list of keys and a query of its
 * own, and routes the inherited count to a retryCount field. Its content and query fields are
 * separate from the inherited contentCreateRequest and repoQuery.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.util.List;

public class FileRequestItemMetadata extends FileRequestItem {

    public String folderId;
    public ContentCreateRequest content;
    public List<String> keys;
    public int retryCount;
    public ItemRepositoryQuery query;

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    /**
     * Returns retryCount, so the inherited count field keeps whatever it held before.
     */
    @Override
    public int getCount() {
        return retryCount;
    }

    public String getFolderId() {
        return folderId;
    }

    public ContentCreateRequest getContent() {
        return content;
    }

    public List<String> getKeys() {
        return keys;
    }

    public ItemRepositoryQuery getQuery() {
        return query;
    }

    public void setQuery(ItemRepositoryQuery query) {
        this.query = query;
    }

    public void setContent(ContentCreateRequest content) {
        this.content = content;
    }

    @Override
    public void setCount(int count) {
        this.retryCount = count;
    }

    public void setSize(long size) {

    }
}
