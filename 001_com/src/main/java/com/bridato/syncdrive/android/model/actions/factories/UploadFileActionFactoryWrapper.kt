/*
 * Builds upload file actions from a context and one or two boolean flags; UploadFileActionHelper
 * calls both overloads through a provider.
 */
package com.bridato.syncdrive.android.model.actions.factories

import android.content.Context

import com.bridato.syncdrive.android.model.actions.UploadFileAction

interface UploadFileActionFactoryWrapper {
    fun createUploadFileAction(context: Context, option: Boolean): UploadFileAction

    fun createUploadFileAction(context: Context, option: Boolean, extraOption: Boolean): UploadFileAction
}
