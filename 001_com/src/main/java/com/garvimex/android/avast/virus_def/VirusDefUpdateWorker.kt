/*
 * Runs one virus definition update as a WorkManager job and turns its outcome into a Worker
 * result. doWork first starts the AV SDK if the feature preference is on and the SDK is not ready.
 * It then calls AppInfo.update and maps the returned ResultState and error into UpdateResultCode
 * and UpdateException. A successful update merges the new VPS version into the AV SDK's Shepherd2
 * parameters and re-initializes analytics with the SDK config. Every path that does not throw then
 * calls refreshShepherd, and errors or aborts are recorded and retried until the run attempt count
 * reaches 3.
 */
package com.garvimex.android.avast.virus_def

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.avast.android.sdk.antivirus.partner.AvSdk
import com.avast.android.sdk.antivirus.partner.internal.AppInfo
import com.avast.android.sdk.antivirus.partner.internal.ErrorCode3
import com.avast.android.sdk.antivirus.partner.internal.ResultState
import com.avast.android.sdk.antivirus.partner.internal.ShepherdInitializer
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

    override fun doWork(): Result {
        val instance = AvastSdkManagerImpl.getInstance(applicationContext)
        val preferenceHelper = AvastAntivirusPreferenceHelper(applicationContext)
        // A missing key reads as false, so in that case the update runs without starting the SDK
        // here.
        if (preferenceHelper.preferences.sharedPreferences.getBoolean("avast_feature_enable", false) && !instance.isAvSdkReady) {
            instance.initSdkWithApiKey()
        }
        val antivirusSdk =
            AvSdk.avSdkCore
        // The trailing lambda is empty, so nothing runs through it during the update.
        val updateResult = AppInfo.update(applicationContext) { }
        val result = when {
            // Only a successful update publishes the new VPS version to analytics. vpsVersion is
            // null when the result carries no definition version.
            updateResult.state == ResultState.RESULT_SUCCEEDED -> {
                val analyticsHelper = antivirusSdk.analyticsHelper
                val vpsVersion = updateResult.info?.name
                val sdkConfig = antivirusSdk.config
                // The cast throws ClassCastException if the analytics helper is not a
                // ShepherdInitializer.
                val shepherdAnalytics = analyticsHelper as ShepherdInitializer
                val vpsParams = bundleOf("intent.extra.ams.VPS_VERSION" to vpsVersion)
                // Merges the new VPS version into the Shepherd parameters of the AV SDK
                synchronized(Shepherd2::class.java) {
                    // The Shepherd2 class lock covers both the null check and the merge, so code
                    // locking on the same class sees them as one step.
                    val sdkParams = Shepherd2.sdkParams[Shepherd2.Sdk.AV_SDK] as Bundle?
                    if (!Shepherd2.initialized || sdkParams == null) {
                        // This exception is not caught in doWork, so it escapes before
                        // refreshShepherd and the retry logic run.
                        throw RuntimeException("You have to call initSdk first")
                    }
                    // vpsParams goes through prefixHardcodedTests before putAll, so the merged
                    // entries are whatever that call leaves in the bundle. putAll overwrites any
                    // existing key with the same name.
                    Shepherd2.prefixHardcodedTests(vpsParams)
                    sdkParams.putAll(vpsParams)
                }
                // The !! operator throws NullPointerException when the SDK has no config.
                shepherdAnalytics.initialize(sdkConfig!!)
                UpdateResult(UpdateResultCode.RESULT_SUCCEEDED, null)
            }
            else -> {
                // Any state not listed here maps to RESULT_NOT_STARTED.
                val resultCode = when (updateResult.state) {
                    ResultState.RESULT_UP_TO_DATE -> UpdateResultCode.RESULT_UP_TO_DATE
                    ResultState.RESULT_SUCCEEDED -> UpdateResultCode.RESULT_SUCCEEDED
                    ResultState.RESULT_IN_PROGRESS -> UpdateResultCode.RESULT_IN_PROGRESS
                    ResultState.RESULT_ABORTED -> UpdateResultCode.RESULT_ABORTED
                    ResultState.RESULT_NEW_UPDATE_AVAILABLE -> UpdateResultCode.RESULT_NEW_UPDATE_AVAILABLE
                    ResultState.RESULT_ERROR -> UpdateResultCode.RESULT_ERROR
                    else -> UpdateResultCode.RESULT_NOT_STARTED
                }
                val error = updateResult.error
                // Each ErrorCode3 becomes the ErrorCode of the same name, and unlisted codes
                // become ERROR_UNKNOWN_ERROR. The detail and cause are passed straight into the
                // exception.
                val updateException = if (error == null) null else UpdateException(
                    when (error.errorCode) {
                        ErrorCode3.ERROR_INCOMPATIBLE -> ErrorCode.ERROR_INCOMPATIBLE
                        ErrorCode3.ERROR_CONNECTION_PROBLEMS -> ErrorCode.ERROR_CONNECTION_PROBLEMS
                        ErrorCode3.ERROR_INVALID_DOWNLOADS -> ErrorCode.ERROR_INVALID_DOWNLOADS
                        ErrorCode3.ERROR_VERIFICATION_ERROR -> ErrorCode.ERROR_VERIFICATION_ERROR
                        ErrorCode3.ERROR_XML_FAIL -> ErrorCode.ERROR_XML_FAIL
                        ErrorCode3.ERROR_DATA_DECOMPRESSION_FAIL -> ErrorCode.ERROR_DATA_DECOMPRESSION_FAIL
                        ErrorCode3.ERROR_PATCH_APPLY_FAIL -> ErrorCode.ERROR_PATCH_APPLY_FAIL
                        ErrorCode3.ERROR_STORE_DATA_FAIL -> ErrorCode.ERROR_STORE_DATA_FAIL
                        ErrorCode3.ERROR_HTTP_NOT_MODIFIED -> ErrorCode.ERROR_HTTP_NOT_MODIFIED
                        ErrorCode3.ERROR_ABORTED -> ErrorCode.ERROR_ABORTED
                        ErrorCode3.ERROR_INITIALIZATION_FAILED -> ErrorCode.ERROR_INITIALIZATION_FAILED
                        else -> ErrorCode.ERROR_UNKNOWN_ERROR
                    }, error.detail, error.cause
                )
                // With no reported error, an empty UpdateException is still attached, so the exception
                // passed to recordError is never null.
                UpdateResult(
                    resultCode,
                    updateException ?: UpdateException()
                )
            }
        }

        // Runs after both branches, so Shepherd is refreshed whether or not the update succeeded.
        antivirusSdk.refreshShepherd()

        return when {
            // Only ERROR and ABORTED count as failures. UP_TO_DATE, IN_PROGRESS,
            // NEW_UPDATE_AVAILABLE and NOT_STARTED all return success.
            result.code == UpdateResultCode.RESULT_ERROR || result.code == UpdateResultCode.RESULT_ABORTED -> {
                BugTracker.getInstance().recordError("Failed to updated virus def", result.exception)
                // runAttemptCount starts at 0, so runs with counts 0, 1 and 2 ask for a retry. The
                // fourth run, with count 3, returns failure.
                if (runAttemptCount < 3) Result.retry() else Result.failure()
            }
            else -> Result.success()
        }
    }
}
