package com.garvimex.android.avast.vpn.provider

import com.avast.android.sdk.secureline.internal.db.SecureLineProvider

/**
 * Empty [SecureLineProvider] subclass.
 */
class PG3SecureLineProvider : SecureLineProvider()
