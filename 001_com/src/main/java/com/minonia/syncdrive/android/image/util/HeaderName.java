package com.minonia.syncdrive.android.image.util;

/**
 *         Defines static names used if for header values.
 */
public enum HeaderName {
  /**
   * The name of the key header.
   */
  KEY("key"),
  /**
   * The name of the cache flag header.
   */
  PREVIOUS_CACHE_CHECK_FLAG("previousCacheCheckFlag");

  /**
   * The name of the header.
   */
  public final String value;

  /**
   * Initializes the header enum.
   *
   * @param value The string representing the header.
   */
  HeaderName(String value) {
    // The map key ImageHeaders uses, so changing it changes the header name produced.
    this.value = value;
  }
}
