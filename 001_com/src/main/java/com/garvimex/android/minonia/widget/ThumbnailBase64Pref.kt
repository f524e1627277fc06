/*
 * Declares an empty singleton object with no state and no behavior.
 */
package com.garvimex.android.minonia.widget

object ThumbnailBase64Pref
