package com.garvimex.android.avast.virus_def

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.avast.android.sdk.antivirus.partner.AvSdk
import com.avast.android.sdk.antivirus.partner.internal.i2_2
import com.avast.android.sdk.antivirus.partner.internal.i8
import com.avast.android.sdk.antivirus.partner.internal.p_2
import com.avast.android.sdk.antivirus.partner.internal.q6
import com.avast.android.sdk.antivirus.partner.update.ErrorCode
import com.avast.android.sdk.antivirus.partner.update.UpdateException
import com.avast.android.sdk.antivirus.partner.update.UpdateResult
import com.avast.android.sdk.antivirus.partner.update.UpdateResultCode
import com.avast.android.shepherd2.Shepherd2
import com.garvimex.android.avast.helper.AvastAntivirusPreferenceHelper
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl
import com.garvimex.android.util.bugtracker.BugTracker

class VirusDefUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Runs one virus definition update and maps its outcome to a WorkManager result.
     */
    override fun doWork(): Result {
        val instance = AvastSdkManagerImpl.getInstance(applicationContext)
        val preferenceHelper = AvastAntivirusPreferenceHelper(applicationContext)
        // The SDK is re-initialized only when the feature flag is stored as true; a missing flag
        // reads as false.
        if (preferenceHelper.preferences.sharedPreferences.getBoolean("avast_feature_enable", false) && !instance.isAvSdkReady) {
            instance.initSdkWithApiKey()
        }
        val antivirusSdk =
            AvSdk.a()
        val updateResult = p_2.a(applicationContext) { }
        val result = when {
            // Only a successful update publishes the new VPS version to analytics. vpsVersion is
            // null when updateResult.d is null.
            updateResult.a == i8.RESULT_SUCCEEDED -> {
                val analyticsHelper = antivirusSdk.a
                val vpsVersion = updateResult.d?.a
                val sdkConfig = antivirusSdk.d
                val shepherdAnalytics = analyticsHelper as q6
                val vpsParams = bundleOf("intent.extra.ams.VPS_VERSION" to vpsVersion)
                // Merges the new VPS version into the Shepherd parameters of the AV SDK
                synchronized(Shepherd2::class.java) {
                    val sdkParams = Shepherd2.d[Shepherd2.Sdk.AV_SDK] as Bundle?
                    if (!Shepherd2.e || sdkParams == null) {
                        throw RuntimeException("You have to call initSdk first")
                    }
                    Shepherd2.c(vpsParams)
                    sdkParams.putAll(vpsParams)
                }
                shepherdAnalytics.a(sdkConfig)
                UpdateResult(UpdateResultCode.RESULT_SUCCEEDED, null)
            }
            else -> {
                val resultCode = when (updateResult.a) {
                    i8.RESULT_UP_TO_DATE -> UpdateResultCode.RESULT_UP_TO_DATE
                    i8.RESULT_SUCCEEDED -> UpdateResultCode.RESULT_SUCCEEDED
                    i8.RESULT_IN_PROGRESS -> UpdateResultCode.RESULT_IN_PROGRESS
                    i8.RESULT_ABORTED -> UpdateResultCode.RESULT_ABORTED
                    i8.RESULT_NEW_UPDATE_AVAILABLE -> UpdateResultCode.RESULT_NEW_UPDATE_AVAILABLE
                    i8.RESULT_ERROR -> UpdateResultCode.RESULT_ERROR
                    else -> UpdateResultCode.RESULT_NOT_STARTED
                }
                val error = updateResult.b
                val updateException = if (error == null) null else UpdateException(
                    when (error.a) {
                        i2_2.ERROR_INCOMPATIBLE -> ErrorCode.ERROR_INCOMPATIBLE
                        i2_2.ERROR_CONNECTION_PROBLEMS -> ErrorCode.ERROR_CONNECTION_PROBLEMS
                        i2_2.ERROR_INVALID_DOWNLOADS -> ErrorCode.ERROR_INVALID_DOWNLOADS
                        i2_2.ERROR_VERIFICATION_ERROR -> ErrorCode.ERROR_VERIFICATION_ERROR
                        i2_2.ERROR_XML_FAIL -> ErrorCode.ERROR_XML_FAIL
                        i2_2.ERROR_DATA_DECOMPRESSION_FAIL -> ErrorCode.ERROR_DATA_DECOMPRESSION_FAIL
                        i2_2.ERROR_PATCH_APPLY_FAIL -> ErrorCode.ERROR_PATCH_APPLY_FAIL
                        i2_2.ERROR_STORE_DATA_FAIL -> ErrorCode.ERROR_STORE_DATA_FAIL
                        i2_2.ERROR_HTTP_NOT_MODIFIED -> ErrorCode.ERROR_HTTP_NOT_MODIFIED
                        i2_2.ERROR_ABORTED -> ErrorCode.ERROR_ABORTED
                        i2_2.ERROR_INITIALIZATION_FAILED -> ErrorCode.ERROR_INITIALIZATION_FAILED
                        else -> ErrorCode.ERROR_UNKNOWN_ERROR
                    }, error.b, error.c
                )
                // With no reported error, an empty UpdateException is still attached, so result.b
                // passed to recordError is never null.
                UpdateResult(
                    resultCode,
                    updateException ?: UpdateException()
                )
            }
        }

        // Runs on every path after the update, whatever its outcome.
        antivirusSdk.i()

        return when {
            result.a == UpdateResultCode.RESULT_ERROR || result.a == UpdateResultCode.RESULT_ABORTED -> {
                BugTracker.getInstance().recordError("Failed to updated virus def", result.b)
                // runAttemptCount starts at 0, so runs 0, 1 and 2 retry and the fourth failing run
                // returns failure. Every other code, including NOT_STARTED, counts as success.
                if (runAttemptCount < 3) Result.retry() else Result.failure()
            }
            else -> Result.success()
        }
    }
}
