/*
 * Injectable singleton upload listener that declares no members beyond the interface's own.
 */
package com.minonia.android.cloud.sdk.nop

import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopUploadListener @Inject constructor() : UploadListener
