/*
 * Injectable class whose only member is the injected DvConfigurable, exposed as a public property.
 */
package com.minonia.mobilecomponents.android.playlist.helpers

import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable

import javax.inject.Inject

class PlaylistApiRequestBuilder @Inject constructor(
        val dvConfigurable: DvConfigurable
)
