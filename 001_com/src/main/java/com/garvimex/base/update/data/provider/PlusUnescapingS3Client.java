package com.garvimex.base.update.data.provider;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;

/**
 * The S3 client the metric upload uses, signed with the temporary session credentials the metrics
 * endpoint hands out.
 */
public class PlusUnescapingS3Client extends AmazonS3Client {
    public PlusUnescapingS3Client(AWSCredentials credentials) {
        super(credentials);
    }
}
