package com.garnenex.backup.data;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3Object;
import com.garnenex.backup.api.CloudBackupProvider;
import com.garnenex.backup.cache.BackupCache;
import com.garnenex.backup.data.model.BackupCredentials;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.Result;
import com.garnenex.common.util.Maybe;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Simplified interface for AWS S3 file retrieval API.
 */
public abstract class S3BackupStore implements DataStore {
    protected LogTag s3Logger = null;
    protected Context context = null;
    protected BasicSessionCredentials credentials = null;
    protected String uriPrefix = null;
    protected String bucketName = null;
    protected ObjectMetadata objectMetadata;

    public S3BackupStore(Context context) {
        this.context = context;
        s3Logger = new LogTag("S3BackupStore");
        // One metadata object serves every upload. It always requests AES-256 server-side
        // encryption, and its content length is reset for each file.
        objectMetadata = new ObjectMetadata();
        objectMetadata.setSSEAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);
    }

    /**
     * Retrieves credentials for uploading files to AWS S3
     *
     * @return {@link BackupCredentials} containing S3 credentials and other relevant info
     * @throws {@link IOException} and {@link Exception}
     */
    protected abstract BackupCredentials getCredentials() throws IOException, CloudBackupProvider.Exception;

    /**
     * Uploads file <code>filePath</code> as <code>hashName</code> to default backup bucket.
     *
     * @param filePath Path to local file to upload
     * @param hashName The name to use as the key in S3
     *
     * @return result {@link Result} indicating success or failure and any potential error
     */
    public Result uploadFile(String filePath, String hashName) {
        File file = new File(filePath);
        Result result;

        try {
            if (file.exists()) {
                InputStream ioStream = new BufferedInputStream(new FileInputStream(file));
                // The S3 client receives the object size from the file length before the stream is
                // sent.
                objectMetadata.setContentLength(file.length());
                result = uploadStream(ioStream, hashName, objectMetadata);
            } else {
                // A missing file fails without contacting S3.
                result = Result.failure(new DataStoreException("No such file \"" + filePath + "\" in queue"));
            }
        } catch (FileNotFoundException ex) {
            result = Result.failure(new DataStoreException(ex));
        }

        return result;
    }

    /**
     * Uploads source stream to S3.
     *
     * @param source       Stream to upload
     * @param keyName      Key to use for uploaded item
     * @param extraHeaders Additional headers to include in upload
     */
    private Result uploadStream(InputStream source, String keyName, ObjectMetadata extraHeaders) {
        // Credentials may be fetched here if none are cached yet.
        Result successful = ensureCredentials();
        if (successful.isSuccess()) {
            try {
                AmazonS3Client awsClient = createClient();
                // The object key takes the form uriPrefix + "/" + keyName, the same form fetchFile
                // reads.
                awsClient.putObject(bucketName, uriPrefix + "/" + keyName, source, extraHeaders);
                successful.merge(Result.success());
            } catch (AmazonClientException ex) {
                ErrorReporter2.getInstance().logError("Unable to push backup to S3", ex);
                // Client errors are logged and returned as failures, not thrown.
                successful.merge(Result.failure(ex));
            }
        }
        return successful;
    }

    @Override
    public Maybe<File> fetchFile(String itemId) {
        Maybe<File> result;

        if (ensureCredentials().isSuccess()) {
            try {
                S3Object awsObject = createClient().getObject(bucketName, uriPrefix + "/" + itemId);
                // The object's content stream is written by BackupCache into the completed
                // directory.
                result = BackupCache.saveStream(context, itemId, awsObject.getObjectContent());
            } catch (AmazonClientException ex) {
                ErrorReporter2.getInstance().logError("Error pulling data from S3", ex);
                result = Maybe.nothing();
            }
        } else {
            // Without credentials nothing is fetched and the result is empty.
            result = Maybe.nothing();
        }

        return result;
    }

    /**
     * Lazily sets up credentials if they aren't available when needed.
     */
    protected Result ensureCredentials() {
        Result status;
        try {
            // Credentials are fetched only while none are cached. Once set they are reused, and
            // this class clears them only after a failed fetch.
            if (credentials == null) {
                BackupCredentials apiCredentials = getCredentials();
                credentials = apiCredentials.toAmazonCreds();
                uriPrefix = apiCredentials.uri;
                bucketName = apiCredentials.bucket;
            }
            status = Result.success();
        } catch (IOException | CloudBackupProvider.Exception ex) {
            ErrorReporter2.getInstance().logError("Unable to retrieve S3 credentials", ex);
            // Clearing all three fields together stops a stale prefix or bucket from outliving
            // failed credentials.
            clearCredentials();
            status = Result.failure(ex);
        }
        return status;
    }

    /**
     * Clears credentials for S3 operations.
     */
    private void clearCredentials() {
        credentials = null;
        uriPrefix = null;
        bucketName = null;
    }

    /**
     * Creates client instance suitable for S3 interaction
     *
     * @return AWS SDK client object
     */
    private AmazonS3Client createClient() {
        // A new client is built on each call from the cached session credentials.
        StaticCredentialsProvider provider = new StaticCredentialsProvider(credentials);
        ClientConfiguration config = new ClientConfiguration();
        OkHttpRequestClient requestClient = new OkHttpRequestClient();
        return new AmazonS3Client(provider, config, requestClient);
    }
}
