/*
 * Declares an injectable class with no state and an empty companion object.
 */
package com.minonia.mobilecomponents.android.snc.network

import javax.inject.Inject

class SncRequestHeaderBuilder @Inject constructor() {
    companion object
}
