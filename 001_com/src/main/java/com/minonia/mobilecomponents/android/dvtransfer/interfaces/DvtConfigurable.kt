package com.minonia.mobilecomponents.android.dvtransfer.interfaces

import com.minonia.android.network.interfaces.ApiConfigurable

/**
 * Adds no members to ApiConfigurable; it only gives this module its own type to depend on.
 */
interface DvtConfigurable : ApiConfigurable
