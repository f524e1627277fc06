/*
 * Injectable singleton for the sync manager service utilities; initialize accepts a logger, looper
 * utilities and a context but uses none of them.
 */
package com.minonia.android.cloud.sdk.nop

import android.content.Context

import com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils
import com.minonia.android.util.Log
import com.minonia.mockable.android.os.LooperUtils

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopSyncManagerServiceUtils @Inject constructor(): SyncManagerServiceUtils {

    override fun initialize(log: Log, looperUtils: LooperUtils, context: Context) {

    }
}
