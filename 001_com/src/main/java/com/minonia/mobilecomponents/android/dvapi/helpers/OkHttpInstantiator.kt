package com.minonia.mobilecomponents.android.dvapi.helpers

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Wraps the `OkHttp` factory calls that build request bodies and media-type objects.
 */
public class OkHttpInstantiator @Inject constructor() {

  /**
   * A null media type yields a body with no content type.
   */
  public fun createRequestBody(mediaType: MediaType?, content: String): RequestBody =
    content.toRequestBody(mediaType)

  /**
   * Returns null rather than throwing when the value is not a valid media type.
   */
  public fun parseMediaType(value: String): MediaType? =
    value.toMediaTypeOrNull()
}
