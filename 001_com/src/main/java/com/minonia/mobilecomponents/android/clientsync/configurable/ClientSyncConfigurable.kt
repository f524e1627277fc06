/*
 * A marker type for client sync configuration that adds no members to DvConfigurable.
 */
package com.minonia.mobilecomponents.android.clientsync.configurable

import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable

interface ClientSyncConfigurable : DvConfigurable
