/*
 * Holds one mutable cache key, which is null until assigned.
 */
package com.minonia.syncdrive.android.image.util

class KeyBuilder {
    var key: String? = null
}
