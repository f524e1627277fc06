package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

/**
 * Holds the upload and remote ids. Both are null until set, and nothing is checked.
 */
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
}
