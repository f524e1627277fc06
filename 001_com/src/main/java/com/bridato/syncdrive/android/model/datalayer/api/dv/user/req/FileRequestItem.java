/*
 * Mutable description of one file request: where the file lives (path, parent path, uri, file
 * name), what it is (content type, checksum, last-modified date, system attributes) and how it
 * ties to the repository (query, content tokens, content create request). It holds no logic.
 * Getters return the stored references, so a caller that changes the returned map or list changes
 * the item itself, and setters replace the reference without copying.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import android.net.Uri;
import com.bridato.syncdrive.android.network.repo.ContentType;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileRequestItem {

    public String path;
    /**
     * Plain counter; FileRequestItemMetadata overrides getCount and setCount to use its own
     * retryCount instead of this field.
     */
    public int count;
    public ContentType contentType;
    // The file an upload sends, as the transfer side builds it from a description item.
    public Uri uri;
    public String fileName;
    /**
     * Starts as an empty map, so getSystemAttributes is non-null until a caller sets null.
     */
    public Map<String, String> systemAttributes = new HashMap<>();
    public Date lastModifiedDate;
    public String parentPath;
    public String checksum;
    public ItemRepositoryQuery repoQuery;
    /**
     * Starts as an empty list, like systemAttributes, so callers can add tokens without creating
     * the list first.
     */
    public List<String> contentTokens = new ArrayList<>();
    /**
     * Separate from the content field of FileRequestItemMetadata; setting one leaves the other
     * unchanged.
     */
    public ContentCreateRequest contentCreateRequest;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Map<String, String> getSystemAttributes() {
        return systemAttributes;
    }

    public void setSystemAttributes(Map<String, String> systemAttributes) {
        this.systemAttributes = systemAttributes;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public ItemRepositoryQuery getRepoQuery() {
        return repoQuery;
    }

    public void setRepoQuery(ItemRepositoryQuery repoQuery) {
        this.repoQuery = repoQuery;
    }

    public List<String> getContentTokens() {
        return contentTokens;
    }

    public void setContentTokens(List<String> contentTokens) {
        this.contentTokens = contentTokens;
    }

    public ContentCreateRequest getContentCreateRequest() {
        return contentCreateRequest;
    }

    public void setContentCreateRequest(ContentCreateRequest contentCreateRequest) {
        this.contentCreateRequest = contentCreateRequest;
    }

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
