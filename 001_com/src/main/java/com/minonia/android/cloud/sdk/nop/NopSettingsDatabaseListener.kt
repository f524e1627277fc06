package com.minonia.android.cloud.sdk.nop

import com.minonia.android.settings.SettingsDatabaseListener
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Bound as one shared instance; it declares no members of its own.
 */
@Singleton
class NopSettingsDatabaseListener @Inject constructor() : SettingsDatabaseListener
