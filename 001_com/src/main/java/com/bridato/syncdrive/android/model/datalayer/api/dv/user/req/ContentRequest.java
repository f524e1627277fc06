/*
 * Base holder for content upload requests, carrying the upload id and remote id plus the checksum
 * and the local path or Uri of the file being sent. Subclasses add the request body; every field
 * is public and is set through plain setters that do no checks.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import android.net.Uri;

public class ContentRequest {

    public String uploadId;

    public String remoteId;

    public String getUploadId() {
        return uploadId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    /** The content's checksum, and the local file (path and content URI) it is read from. */
    public String checksum;
    public String localPath;
    public Uri uri;

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
