/*
 * Holds the mutable counts, timing, size and context of one backup run, each with a default.
 * Turning the counts and the size into range labels is left to subclasses, and formatCountRange is
 * the count bucketing they can share.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

abstract class BackupCompleteAttributeModel {
    var succeededCount: Int = 0
    var failedCount: Int = 0
    var photosCount: Int = 0
    var videosCount: Int = 0
    var musicCount: Int = 0
    var documentsCount: Int = 0
    /**
     * Defaults to the moment the model is constructed.
     */
    var startTime:Long = System.currentTimeMillis()
    var endTime:Long = 0
    var sizeBytes:Long = 0
    var state:String = "Foreground"
    var trigger:String = "Scheduled"
    var isPaused: Boolean = false
    var isCancelled: Boolean = false
    var connectionType:String = "Wifi"
    var errorCode:Int = 0


    abstract fun getSucceededFileCountRange(): String
    abstract fun getFailedFileCountRange(): String
    abstract fun getPhotoFileCountRange(): String
    abstract fun getVideoFileCountRange(): String
    abstract fun getMusicFileCountRange(): String
    abstract fun getDocumentsFileCountRange(): String
    abstract fun getBackupSizeRange(): String

    companion object {
        /**
         * A count of 0 gives "0", and 1 to 4 or any negative count gives "<5". Larger counts round
         * down to a multiple of 10 and add 10, so both 23 and 20 give "30<".
         */
        fun formatCountRange (count:Int): String{
            return when {
                count == 0 -> {"$count"}
                count< 5 -> {"${'<'}5"}
                else -> {val remainder = count % 10
                    "${(if (remainder != 0) count.minus(remainder) else count) + 10}<"}
            }
        }
    }
}
