package com.minonia.mobilecomponents.android.assetscanner.interfaces

/**
 * What the scanners read from the app; they receive it through their constructors.
 */
interface AssetScannerConfigurable {
    /** The folder the app downloads assets into; media inserted under it are not scanned again. */
    fun getDownloadFolder(): String
}
