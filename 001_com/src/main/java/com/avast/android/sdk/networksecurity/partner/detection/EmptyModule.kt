package com.avast.android.sdk.networksecurity.partner.detection

import javax.inject.Singleton

/**
 * Singleton with no members and no dependencies of its own: the Android version source that the
 * Dagger factories hand to NetworkModule.provideNetworkStatus.
 */
@Singleton
class EmptyModule : BuildVersionProvider()
