package com.minonia.mobilecomponents.android.common.backup

/**
 * Back up errors (300-399)
 */
open class BackUpError {

    companion object {
        /**
         * Back up was interrupted because user has revoked requests permission(s).
         */
        const val PERMISSION_NOT_GRANTED = 300
        /**
         * Back up could not be started because another back up process is in progress.
         */
        const val BACKUP_IN_PROGRESS = 301

        /**
         * No Wi-Fi and data network available
         */
        const val VALID_NETWORK_UNAVAILABLE = 302

        /**
         * The user account is removed or changed
         */
        const val ACCOUNT_UNAVAILABLE = 303

        /**
         * Device storage exceeded limit or not available anymore (account or device)
         */
        const val NO_ACCOUNT_SPACE_AVAILABLE = 304
        /**
         * Back up completed but there were errors with certain media items, e.g., media item couldn't be read from disk
         */
        const val COMPLETED_WITH_ERRORS = 305

        /**
         * Back up postponed due to low battery
         */
        const val BATTERY_BELOW_LIMIT = 306

        /**
         * Codes 307 to 320 have no descriptions here; keep any new code within the 300-399 range.
         */
        const val UNEXPECTED_ERROR = 307

        const val NO_FREE_SPACE_ON_DEVICE = 308
        const val DV_GET_USAGE_FAILED = 309
        const val DV_CREATE_REPO_FAILED = 310
        const val NO_NETWORK = 311
        /**
         * The codes are not contiguous: 312-314 and 316-319 are not assigned, so don't treat them
         * as sequential.
         */
        const val NO_DATA_CLASS_ENABLED_FOR_BACK_UP = 315
        const val BACKUP_CANCELLED = 320
    }
}
