/*
 * Exception carrying a string error code; integer codes become their decimal text.
 */
package com.minonia.mobilecomponents.android.playlist

class PlaylistException(val code: String): Exception() {
    constructor(code: Int) : this(code.toString())

    companion object
}
