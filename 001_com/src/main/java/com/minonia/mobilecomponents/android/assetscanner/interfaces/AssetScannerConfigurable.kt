package com.minonia.mobilecomponents.android.assetscanner.interfaces

/**
 * Declares no members; scanners receive it only through their constructors.
 */
interface AssetScannerConfigurable
