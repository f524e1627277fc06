package com.minonia.android.cloud.sdk.nop

import com.minonia.android.settings.provider.dataclasses.DataClassStats
import javax.inject.Inject
import javax.inject.Singleton

/**
 * @suppress
 */
@Singleton
class NopDataClassStats @Inject constructor() : DataClassStats
