/*
 * Backup attribute model whose range getters all return "NA", so a contacts backup reports no file
 * counts or size. The inherited duration, state, trigger, connection type and error fields are
 * still read by the provider.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

class ContactsBackupCompleteAttributeModel : BackupCompleteAttributeModel() {
    companion object {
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
