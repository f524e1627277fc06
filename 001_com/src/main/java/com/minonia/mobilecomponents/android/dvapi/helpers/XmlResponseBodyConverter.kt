/*
 * Reads an OkHttp response body as a character stream and binds it to the requested class through
 * the injected Jackson XML mapper.
 */
package com.minonia.mobilecomponents.android.dvapi.helpers

import com.fasterxml.jackson.dataformat.xml.XmlMapper

import java.io.IOException

import okhttp3.ResponseBody

/**
 * Jackson-XML `ResponseBody` → POJO bridge.
 */
public class XmlResponseBodyConverter(
  private val xmlMapper: XmlMapper,
) {
  @Throws(IOException::class)
  public fun <T : Any> convert(value: ResponseBody, cls: Class<T>): T =
    xmlMapper.readValue(value.charStream(), cls)
}
