/*
 * Backup attribute model that buckets each file count through the shared formatCountRange. It
 * turns sizeBytes into a labelled band measured in binary megabytes and gigabytes.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

class MediaBackupCompleteAttributeModel : BackupCompleteAttributeModel() {
    override fun getSucceededFileCountRange(): String {
        return formatCountRange(this.succeededCount)
    }

    override fun getFailedFileCountRange(): String {
        return formatCountRange(this.failedCount)
    }

    override fun getPhotoFileCountRange(): String {
        return formatCountRange(this.photosCount)
    }

    override fun getVideoFileCountRange(): String {
        return formatCountRange(this.videosCount)
    }

    override fun getMusicFileCountRange(): String {
        return formatCountRange(this.musicCount)
    }

    override fun getDocumentsFileCountRange(): String {
        return formatCountRange(this.documentsCount)
    }

    override fun getBackupSizeRange(): String {
        val size = this.sizeBytes
        // Bands overlap at each boundary and the first matching branch wins: exactly 10 MB
        // (10,485,760 bytes) lands in "1MB+ - 10MB", and one byte more lands in "10MB+ - 50MB".
        // Negative sizes, and sizes of 50 GB plus one byte or more, give "NA".
        return when {
            0 <= size && size < 1 * MB -> { "0kb - 1MB" }
            1 * MB <= size && size < (10 * MB) + 1 -> { "1MB+ - 10MB" }
            10 * MB <= size && size < (50 * MB) + 1 -> { "10MB+ - 50MB" }
            50 * MB <= size && size < (100 * MB) + 1 -> { "50MB+ - 100MB" }
            100 * MB <= size && size < (500 * MB) + 1 -> { "100MB+ - 500MB" }
            500 * MB <= size && size < (1 * GB) + 1 -> { "500MB+ - 1GB" }
            1 * GB <= size && size < (50 * GB) + 1 -> { "1GB+ - 50GB" }
            else -> "NA"
        }
    }
    companion object {
        /**
         * 1,048,576 bytes; GB is 1024 of these.
         */
        const val MB = 1024L * 1024
        const val GB = MB * 1024
    }
}
