/*
 * Holds, as a Dagger singleton, providers for the DV back-up service and the upload file action
 * factory wrapper, so each can be obtained through get() when it is needed.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.action

import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class UploadFileActionHelper @Inject constructor(
    val digitalVaultBackUpService: Provider<DigitalVaultBackUpService>,
    val uploadFileActionFactoryWrapperProvider: Provider<UploadFileActionFactoryWrapper>
)
