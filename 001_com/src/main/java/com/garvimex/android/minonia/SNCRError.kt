/*
 * Names the errors reported to JS, and maps two numeric code ranges onto those names as plain
 * strings. errorNameForCode handles 0 and the 300 range, and retryErrorNameForCode handles the 500
 * range. Both return "unexpectedError" for any code they do not list. Every string they return
 * matches a constant name here, so a caller can turn it back into an SNCRError with valueOf.
 */
package com.garvimex.android.minonia

/**
 * Error names reported to JS
 */
enum class SNCRError {
    accountTemporarilyUnavailable,
    accountUnavailable,
    alreadyInProgress,
    badContact,
    batteryBelowLimit,
    backupCancelled,
    cancelledByUser,
    chargingDisconnected,
    completedWithErrors,
    configDownloadFailed,
    contactListEmpty,
    failedGlobalConfig,
    failedLocalConfig,
    invalidRefreshToken,
    noDataClassEnabled,
    none,
    noError,
    noNetwork,
    noSpaceLeftOnAccount,
    noSpaceLeftOnDevice,
    notAutherized,
    notProvisioned,
    permissionNotGranted,
    restoreCancelled,
    serverErrorDvGetUsage,
    serverErrorDvRepositoryCreate,
    tooManyFailures,
    unexpectedError,
    unknownErrorMediaTokenRetrival,
    userCancelled,
    validNetworkNotAvailable;

    companion object {

        /**
         * Converts a backup error code to its [SNCRError] name
         */
        @JvmStatic
        fun errorNameForCode(errorCode: Int): String {
            // Codes that are not listed fall to else, including gaps inside the range such as 307
            // and 312 to 314; for example, 307 gives "unexpectedError".
            return when (errorCode) {
                0 -> "none"
                303 -> "accountTemporarilyUnavailable"
                300 -> "permissionNotGranted"
                301 -> "alreadyInProgress"
                302 -> "validNetworkNotAvailable"
                309 -> "serverErrorDvGetUsage"
                310 -> "serverErrorDvRepositoryCreate"
                304 -> "noSpaceLeftOnAccount"
                308 -> "noSpaceLeftOnDevice"
                305 -> "completedWithErrors"
                306 -> "batteryBelowLimit"
                311 -> "noNetwork"
                315 -> "noDataClassEnabled"
                320 -> "backupCancelled"
                else -> "unexpectedError"
            }
        }

        /**
         * Converts an error code of the 500 range to its [SNCRError] name
         */
        @JvmStatic
        fun retryErrorNameForCode(errorCode: Int): String {
            // Some names repeat those of errorNameForCode at a different code: 503 and 303 both
            // give accountTemporarilyUnavailable. 507 is not listed and yields "unexpectedError".
            return when (errorCode) {
                500 -> "permissionNotGranted"
                501 -> "alreadyInProgress"
                502 -> "validNetworkNotAvailable"
                503 -> "accountTemporarilyUnavailable"

                504 -> "noSpaceLeftOnDevice"

                508 -> "noDataClassEnabled"
                505 -> "completedWithErrors"
                506 -> "batteryBelowLimit"
                509 -> "noNetwork"

                // cancelledByUser and restoreCancelled can only be returned from this range, never
                // from errorNameForCode.
                510 -> "cancelledByUser"
                511 -> "restoreCancelled"

                else -> "unexpectedError"
            }
        }
    }
}
