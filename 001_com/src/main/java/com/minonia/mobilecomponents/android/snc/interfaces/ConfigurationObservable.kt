package com.minonia.mobilecomponents.android.snc.interfaces

import com.minonia.mobilecomponents.android.snc.exception.SncException

/**
 * ConfigurationManager keeps observers only as weak references, so an implementation must be
 * strongly held elsewhere to keep receiving calls.
 */
interface ConfigurationObservable {

    /**
     * Called on observers when ConfigurationManager notifies configuration status
     *
     * @param updated True, if the data has been updated in the [com.minonia.mobilecomponents.android.snc.SncConfig].
     * @param exception not null, if error while fetching download artifacts occurred.
     */
    fun onConfigurationChanged(updated: Boolean, exception: SncException?)
}
