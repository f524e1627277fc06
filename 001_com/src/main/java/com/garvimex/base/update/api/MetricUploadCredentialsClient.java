/*
 * Fetches S3 credentials for metric uploads; any failure is reported as the nested checked
 * Exception, which carries a fixed message and an optional cause.
 */
package com.garvimex.base.update.api;

public interface MetricUploadCredentialsClient {
  com.garvimex.base.update.data.provider.S3Credentials fetchMetricCredentials() throws Exception;

  public class Exception extends java.lang.Exception {
    public Exception(final java.lang.Exception cause) {
      super("Couldn't retrieve credentials", cause);
    }
    public Exception() {
      this(null);
    }
  }
}
