package com.minonia.syncdrive.android.image.util;

import com.bumptech.glide.load.model.Headers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 *         This implementation of {@link Headers}
 *         extends the implementation with the method
 *         {@link ImageHeaders#putHeader(HeaderName, String)}, which should be used
 *         if header values should be defined.
 */
public class ImageHeaders implements Headers {
  /**
   * Insertion order is kept. Putting a name again replaces its value but keeps its first position.
   */
  public Map<String, String> headers = new LinkedHashMap<>();

  /**
   * Updates a definable header value.
   *
   * @param key The name of the header value.
   * @param value The value to update.
   */
  public void putHeader(HeaderName key, String value) {
    headers.put(key.value, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override public Map<String, String> getHeaders() {
    // Returns the live map, so later putHeader calls show through to anyone holding it.
    return headers;
  }
}
