package com.garnenex.backup.data.model;

import com.amazonaws.auth.BasicSessionCredentials;

/**
 * Temporary storage credentials for the cloud backup, with the bucket and key prefix to upload to.
 */
public class BackupCredentials {
    public String accessKeyId;
    public String secretAccessKey;
    public String sessionToken;
    public String bucket;
    public String uri;

    public BasicSessionCredentials toAmazonCreds() {
        return new BasicSessionCredentials(accessKeyId, secretAccessKey, sessionToken);
    }
}
