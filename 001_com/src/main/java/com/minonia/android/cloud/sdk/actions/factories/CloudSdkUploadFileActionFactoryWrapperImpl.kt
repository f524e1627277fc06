/*
 * Provides the UploadFileActionFactoryWrapper interface as one injected instance that exposes the
 * CloudSdkUploadFileActionFactory as a public property and declares no behaviour of its own.
 */
package com.minonia.android.cloud.sdk.actions.factories

import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileActionFactory
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CloudSdkUploadFileActionFactoryWrapperImpl @Inject constructor(
    val cloudSdkUploadFileActionFactory: CloudSdkUploadFileActionFactory
) : UploadFileActionFactoryWrapper
