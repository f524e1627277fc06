package com.minonia.mockable.java.net;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides Url string handling.
 */
@Singleton
public class UrlFactory {

  @Inject
  public UrlFactory() {
  }

  /**
   * Encode input string.
   *
   * @param url string to be encoded.
   *
   * @return encoded string.
   *
   * @throws UnsupportedEncodingException if UTF-8 encoding not supported.
   */
  public String encode(String url) throws UnsupportedEncodingException {
    // Applies form encoding, so spaces become '+' and reserved characters become %XX. For example,
    // "a b&c" becomes "a+b%26c".
    return URLEncoder.encode(url, "UTF-8");
  }

  /**
   * Decode input string.
   *
   * @param url string to be decoded.
   *
   * @return decoded string.
   *
   * @throws UnsupportedEncodingException if UTF-8 encoding not supported.
   */
  public String decode(String url) throws UnsupportedEncodingException {
    // Turns '+' back into a space. A malformed %XX sequence throws IllegalArgumentException.
    return URLDecoder.decode(url, "UTF-8");
  }

}
