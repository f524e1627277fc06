package com.minonia.mobilecomponents.android.messageminder.mmapi

import com.minonia.android.network.interfaces.ApiConfigurable

/**
 * Adds nothing to ApiConfigurable but gives this library its own type to inject.
 */
interface MmConfigurable: ApiConfigurable {
}
