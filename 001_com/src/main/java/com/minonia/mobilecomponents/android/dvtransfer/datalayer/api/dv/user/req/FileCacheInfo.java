/*
 * Carries metadata for one cached file: its name, etag, last-modified value, size, URI and local
 * cache path, plus a folder derived from that path. Plain setters fill most fields.
 * setCacheFileName also splits off the folder part. toString prints every field except the URI.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import android.net.Uri;

import com.minonia.mockable.android.text.TextUtils;

import java.util.Locale;

public class FileCacheInfo {

    private static final String STRING_FORMAT =
            "{ fileName=%s, etag=%s, lastModified=%s, cacheFileName=%s, fileSize=%d, folderName=%s, lastAccessTimeStamp=%d }";
    protected String fileName = "";
    protected String etag = "";
    protected String lastModified = "";
    protected String cacheFileName = "";
    /**
     * Unlike the other strings, this starts as null and is set only from a cache path that
     * contains a slash.
     */
    protected String folderName;
    protected long fileSize = 0;
    /**
     * Stamped with the creation time in milliseconds. It has no setter here but is printed by
     * toString.
     */
    protected long lastAccessTimeStamp = System.currentTimeMillis();
    private Uri fileUri;


    public String getCacheFileName() {
        return cacheFileName;
    }

    public String getEtag() {
        return etag;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getLastModified() {
        return lastModified;
    }

    /**
     * For "cache/ab/file.bin" the last slash is at index 8, so the folder becomes "cache/ab/". An
     * empty path, or one with no slash, leaves the earlier folder name in place.
     */
    public void setCacheFileName(final TextUtils textUtils, final String cacheFileName) {
        this.cacheFileName = cacheFileName;
        if (!textUtils.isEmpty(cacheFileName)) {
            int index = cacheFileName.lastIndexOf('/');
            // the folder name keeps its trailing slash
            if (-1 != index) {
                this.folderName = cacheFileName.substring(0, index + 1);
            }
        }
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the digits of the %d fields independent of the device locale.
        return String.format(Locale.ENGLISH, STRING_FORMAT, fileName, etag, lastModified, cacheFileName, fileSize, folderName,
                             lastAccessTimeStamp);
    }
}
