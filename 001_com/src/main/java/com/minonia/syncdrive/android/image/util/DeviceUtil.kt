/*
 * Holds a process-wide low-memory flag, where null means it is still undecided.
 */
package com.minonia.syncdrive.android.image.util

class DeviceUtil @JvmOverloads constructor() {

    companion object {
        @JvmField
        var isLowMemoryDevice: Boolean? = null
    }
}
