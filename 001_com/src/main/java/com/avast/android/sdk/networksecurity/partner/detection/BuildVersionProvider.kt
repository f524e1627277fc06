package com.avast.android.sdk.networksecurity.partner.detection

import android.os.Build
import javax.inject.Inject

/**
 * Tells the network checks which Android version they run on.
 */
open class BuildVersionProvider @Inject constructor() {
    val isM: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
