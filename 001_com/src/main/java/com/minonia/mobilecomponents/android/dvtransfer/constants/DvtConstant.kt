package com.minonia.mobilecomponents.android.dvtransfer.constants

import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier

/**
 * Feature flag identifiers that switch between upload modes in this transfer module.
 */
object DvtConstant {

    /** This define whether resumable should be used for uploads */
    val RESUMABLE_UPLOAD_ENABLED = FeatureIdentifier("resumableUploadEnabled")

    /** This define whether async upload should be used */
    val ASYNC_UPLOAD_ENABLED = FeatureIdentifier("asyncUploadEnabled")
}
