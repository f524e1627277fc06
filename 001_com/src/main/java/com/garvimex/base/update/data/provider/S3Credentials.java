/*
 * Plain holder for the temporary S3 access fields returned by the metrics credentials call.
 */
package com.garvimex.base.update.data.provider;

public final class S3Credentials {

    public String secretAccessKey;

    public String accessKeyId;

    public String sessionToken;

    public String uri;

    public String bucket;

    public String expiration;

}
