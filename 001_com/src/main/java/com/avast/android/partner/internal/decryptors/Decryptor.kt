package com.avast.android.partner.internal.decryptors

/**
 * A decryptor of the SDK's bundled values; callers cast it to the kind they need.
 */
interface Decryptor
