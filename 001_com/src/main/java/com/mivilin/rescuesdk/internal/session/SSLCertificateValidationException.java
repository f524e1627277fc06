/*
 * ConnectException subtype carrying a regular expression in which each '.*' matches any run of
 * text.
 */
package com.mivilin.rescuesdk.internal.session;

public class SSLCertificateValidationException extends ConnectException {

  public static final String VALIDATION_ERROR_PATTERN = "Could not validate certificate: current time.*validation time.*";

  private static final long serialVersionUID = -1372937297049497976L;

}
