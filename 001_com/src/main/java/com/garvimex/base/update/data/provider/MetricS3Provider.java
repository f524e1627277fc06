package com.garvimex.base.update.data.provider;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public final class MetricS3Provider {

    public LogHelper logger = new LogHelper(MetricS3Provider.class);
    public AmazonS3 s3Client;
    public String bucketName;
    public String keyPrefix;

    /**
     * Inner class, so it needs an enclosing MetricS3Provider to be constructed.
     */
    public class UploadException extends Exception {
        public UploadException(Exception e) {
            super("Couldn't upload metrics to s3", e);
        }
    }

    /**
     *
     * @param targetFiles The files we'd like to be uploaded to s3.
     *
     * @throws UploadException when any single file upload fails.
     */
    public final void uploadAll(List<File> targetFiles) throws UploadException {
        // Stops at the first failure. Files already uploaded are gone, and the failed file and the
        // rest stay on disk.
        for (File targetFile : targetFiles) {
            try {
                uploadFile(targetFile);
                // Deletion comes only after a successful upload, so a failed file is kept for a
                // later attempt.
                targetFile.delete();
            } catch (IOException | AmazonClientException e) {
                logger.error("Failed to push metric update file", e);
                BugTracker.report("Failed to push metric update file", e);
                throw new UploadException(e);
            }
        }
    }

    public final void uploadFile(File targetFile) throws IOException, AmazonClientException {
        final FileInputStream inputStream = new FileInputStream(targetFile);
        final ObjectMetadata objectMetadata = new ObjectMetadata();
        // Asks S3 to store the object with AES-256 server-side encryption.
        objectMetadata.setSSEAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);
        // Setting the length lets the client stream the file without buffering it to measure its
        // size.
        objectMetadata.setContentLength(targetFile.length());
        long time = System.currentTimeMillis();
        // Adds a slash only when the prefix lacks one: "metrics" and time 12345 give
        // "metrics/12345.gz".
        final String key = (!keyPrefix.endsWith("/") ? keyPrefix + "/" : keyPrefix) + time + ".gz";
        try {
            logger.info("Pushing file: " + targetFile.getPath());
            s3Client.putObject(bucketName, key, inputStream, objectMetadata);
            logger.info("Successfully pushed file");
        } finally {
            // Closes the stream even if putObject throws.
            inputStream.close();
        }
    }

    /**
     * @param s3Client an AmazonS3 instance to which files should be pushed.
     * @param bucketName the bucket in the s3Client to which files should be pushed
     * @param keyPrefix a prefix to prepend to every s3 key in the given bucket.
     *
     * @throws IllegalArgumentException if the bucket or prefix are empty
     */
    public MetricS3Provider(AmazonS3 s3Client, String bucketName, String keyPrefix) throws IllegalArgumentException {
        // Both values are needed to build keys; an empty prefix would produce keys starting with
        // "/".
        if (StringUtils.isEmpty(bucketName) || StringUtils.isEmpty(keyPrefix)) {
            throw new IllegalArgumentException();
        }
        this.s3Client = s3Client;
        this.bucketName = bucketName;
        this.keyPrefix = keyPrefix;
    }

}
