package com.avast.android.sdk.networksecurity.partner.detection

import javax.inject.Singleton

/**
 * Singleton with no members and no dependencies.
 */
@Singleton
class EmptyModule
