/*
 * Creates a download file action from a given size, for injection elsewhere.
 */
package com.bridato.syncdrive.android.model.actions.factories

import com.bridato.syncdrive.android.model.actions.DownloadFileAction

interface DownloadFileActionFactoryWrapper {
    fun createDownloadFileAction(size: Long): DownloadFileAction
}
