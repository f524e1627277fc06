/*
 * Holds shared string constants for building this API's requests: URI path segments, item type
 * names, HTTP header names and values, and XML namespace URIs.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

object DvConstant {

    // URI segments
    const val URI_USER = "user/"
    /**
     * Unlike URI_USER, which ends with a slash, these segments begin with one so they can be
     * appended right after an id.
     */
    const val REPOSITORY = "/repository/"
    const val FILE = "/file"
    const val FOLDER = "/folder"
    const val MOVE_FILE = "/operations/move"

    const val SEARCH_PATH = "path"
    const val TYPE_FOLDER = "FOLDER"
    const val SECURE_REPO = "SECURE_REPO"
    const val TYPE_BROWSE_FOLDER = "BROWSE FOLDER"

    // HTTP headers
    const val HEADER_XML = "application/vnd.bridato.dv-1.0+xml"
    const val HEADER_UA = "User-Agent"
    const val HEADER_ACCEPT_NAME = "Accept"
    const val HEADER_DELETE = "DELETE"
    const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"
    const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"
    const val HEADER_OVERRIDE = "X-HTTP-Method-Override"
    const val HEADER_CONTENT_TYPE = "content-type"
    const val CONNECTION = "Connection"
    const val KEEP_ALIVE = "keep-alive"
    /**
     * The %s takes the token: String.format(AUTHORIZATION_HEADER_VALUE_FORMAT, "abc") gives NWB
     * token="abc" authVersion="1.0".
     */
    const val AUTHORIZATION_HEADER_VALUE_FORMAT = "NWB token=\"%s\" authVersion=\"1.0\""

    // XML namespaces
    const val XMLNS = "http://dv.vendor.example/ns/1.0"
    const val XMLNS_ALTERNATE = "http://alternate.vendor.example/ns/1.0"
    const val XMLNS_DVI = "http://internal.dv.vendor.example/ns/1.0"
}
