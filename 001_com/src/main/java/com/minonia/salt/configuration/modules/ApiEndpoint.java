/*
 * Named endpoints whose path strings become one URL segment after the base URL.
 */
package com.minonia.salt.configuration.modules;

public enum ApiEndpoint {

  ALTERNATE("alternate"),
  THUMBNAIL("thumbnail");

  public final String path;

  ApiEndpoint(String path) {
    this.path = path;
  }
}
