package com.minonia.mobilecomponents.android.dvtransfer.upload.callback

/*
* Callback for validating the local cache.
*/
interface LocalCacheValidatorCallback {
}
