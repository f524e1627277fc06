package com.minonia.mobilecomponents.android.clientsync.transport.request

import com.google.auto.factory.AutoFactory
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi

import javax.inject.Provider

/**
 * Factory or builder for customizing MC specific SyncCall for Incremental sync
 */
@AutoFactory
class DvChangesCallBuilder {
    /**
     * Both providers must be assigned before they are read, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dvApiProvider: Provider<DvApi>
    lateinit var authorizationToken: Provider<String?>
}
