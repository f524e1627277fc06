package com.jalrorio.magnetbasics;

/**
 * Temporary storage access keys, filled from the text that HasJava.String2AccessKeyInfo decodes.
 */
public class AccessKeyInfo {
    public String access_key;
    public String secret_key;
    public String session_token;
    public String expiration_date;
    public String bucket;
    public String region;
}
