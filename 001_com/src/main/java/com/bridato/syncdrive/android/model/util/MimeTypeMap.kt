/*
 * Wraps Android's MimeTypeMap singleton so it can be injected. getMimeTypeFromUrl takes the URL's
 * extension and looks it up, returning null when no type is known for that extension.
 */
package com.bridato.syncdrive.android.model.util

import javax.inject.Inject

@Suppress("ConstructorParameterNaming", "FunctionNaming")
class MimeTypeMap @Inject constructor() {

    fun getMimeTypeMap(): android.webkit.MimeTypeMap {
        return android.webkit.MimeTypeMap.getSingleton()
    }

    fun getMimeTypeFromUrl(url: String): String? {
        return getMimeTypeMap().getMimeTypeFromExtension(getFileExtensionUrl(url))
    }

    fun getFileExtensionUrl(url: String): String? {
        return android.webkit.MimeTypeMap.getFileExtensionFromUrl(url)
    }

}
