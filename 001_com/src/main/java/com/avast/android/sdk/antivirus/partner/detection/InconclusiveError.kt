package com.avast.android.sdk.antivirus.partner.detection

/** Why a scan gave an inconclusive [Detection]. */
enum class InconclusiveError {
    ERROR_UNKNOWN,
    ERROR_INCOMPATIBLE_ENGINE,
    ERROR_GUID_NULL,
    ERROR_INSUFFICIENT_SPACE,
    ERROR_OUTDATED_APPLICATION,
    ERROR_PRIVATE_FILE,
    ERROR_SCAN_INTERNAL_ERROR,
    ERROR_SCAN_INVALID_CONTEXT,
    ERROR_SCAN_NETWORK_ERROR,
    ERROR_SKIP,
    ERROR_UNNAMED_VIRUS
}
