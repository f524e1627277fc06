package com.minonia.mobilecomponents.android.dvtransfer.upload.callback

/*
* Callback for checking if automatic sync should run.
*/
interface SyncConfigurationCallback {

    /**
     * Returns true when automatic sync may run for the given setting keys.
     */
    fun shouldSync(settingKeys: ArrayList<String>): Boolean
}
