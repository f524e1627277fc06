/*
 * Backup attribute model whose range getters all return "NA", so no counts or size are reported
 * for this kind of backup. Only the inherited timing, state, trigger, connection type and error
 * fields carry values.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

class MessageMinderBackupCompleteAttributeModel: BackupCompleteAttributeModel() {
    companion object{
        const val NOT_APPLICABLE = "NA"
    }

    override fun getSucceededFileCountRange(): String {
        return NOT_APPLICABLE
    }

    override fun getFailedFileCountRange(): String {
        return NOT_APPLICABLE
    }

    override fun getPhotoFileCountRange(): String {
        return NOT_APPLICABLE
    }

    override fun getVideoFileCountRange(): String {
        return NOT_APPLICABLE
    }

    override fun getMusicFileCountRange(): String {
        return NOT_APPLICABLE
    }

    override fun getDocumentsFileCountRange(): String {
        return NOT_APPLICABLE
    }

    override fun getBackupSizeRange(): String {
        return NOT_APPLICABLE
    }
}
