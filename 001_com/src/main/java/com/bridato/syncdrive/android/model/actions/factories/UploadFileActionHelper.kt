/*
 * Creates upload file actions and can start the upload queue, getting the queue and the action
 * factory from providers on each call. createUploadFileAction passes its three arguments straight
 * to the factory. startUploadFileAction builds the action with the flag fixed to true and starts
 * the queue only when it is not already uploading.
 */
package com.bridato.syncdrive.android.model.actions.factories

import android.content.Context

import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.transport.UploadQueue

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class UploadFileActionHelper @Inject
constructor(private val uploadQueueProvider: Provider<UploadQueue>, private val uploadFileActionFactoryWrapperProvider: Provider<UploadFileActionFactoryWrapper>) {

    fun createUploadFileAction(context: Context, option: Boolean, extraOption: Boolean): UploadFileAction {
        return uploadFileActionFactoryWrapperProvider.get().createUploadFileAction(context, option, extraOption)
    }

    fun startUploadFileAction(context: Context, oauth: Boolean): UploadFileAction {
        val uploadFileAction = uploadFileActionFactoryWrapperProvider.get().createUploadFileAction(context, true)
        val uploadQueue = uploadQueueProvider.get()
        if (!uploadQueue.isUploading()) {
            // The wifi flag is set to false just before each start that this helper makes.
            uploadQueue.setWifiConnected(false)
            // With oauth set the upload starts now, past a pause and the duplicate check.
            uploadQueue.startUpload(oauth)
        }
        // The action is returned whether or not a new upload was started.
        return uploadFileAction
    }
}
