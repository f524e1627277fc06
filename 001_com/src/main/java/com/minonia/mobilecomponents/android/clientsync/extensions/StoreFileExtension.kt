/*
 * Splits a path at its last slash into directory and file name. For example, "/a.jpg" gives "/"
 * and "a.jpg", and a path without a slash gives two empty strings.
 */
package com.minonia.mobilecomponents.android.clientsync.extensions

fun String.splitPath(): Pair<String, String> {
    if ((this.isNotEmpty()) && (this.contains("/"))) {
        val dir = this.substring(0, this.lastIndexOf('/')).ifEmpty { "/" }
        val fileName = this.substring(this.lastIndexOf('/') + 1)
        return dir to fileName
    }

    return "" to ""
}
