/*
 * Flattens one finished backup's attribute model into a string map for analytics, keyed by display
 * names. File counts and backup size come from the model's own range getters, so each model
 * subclass picks its own buckets. The duration is bucketed here from startTime and endTime. State,
 * trigger and connection type are copied as they are, and the error code as its decimal text.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BackupCompleteAnalyticsAttributeProvider @Inject constructor() {
        fun toAttributeMap(model: BackupCompleteAttributeModel): HashMap<String, String> {
            val attributeMap = HashMap<String, String>()
            attributeMap["Backup Size"] = model.getBackupSizeRange()
            // The difference is in milliseconds, which is how the next line converts it.
            val backUpSeconds = (model.endTime - model.startTime)
            // toMinutes truncates: 119,999 ms gives 1 minute, and anything under 60,000 ms or a
            // negative difference gives a value below 1.
            val totalDurationInMinutes = TimeUnit.MILLISECONDS.toMinutes(backUpSeconds).toInt()
            val timeRange = if(totalDurationInMinutes >= 1) {
                // Rounds down to a multiple of 5 and adds 5, giving an upper bound: 7 minutes
                // gives "10<" and 10 minutes gives "15<". Exactly 1 minute gives "5<".
                val remainder = totalDurationInMinutes % 5
                "${(if (remainder != 0) totalDurationInMinutes.minus(remainder) else totalDurationInMinutes) + 5}<"
            } else {
                "<1min"
            }
            attributeMap["Time"] = timeRange
            attributeMap["Number of Documents"] = model.getDocumentsFileCountRange()
            attributeMap["Number of Music Files"] = model.getMusicFileCountRange()
            attributeMap["Number of Photos"] = model.getPhotoFileCountRange()
            attributeMap["Number of Videos"] = model.getVideoFileCountRange()
            attributeMap["Number of Objects Succeeded"] = model.getSucceededFileCountRange()
            attributeMap["Number of Objects Failed"] = model.getFailedFileCountRange()
            attributeMap["State"] = model.state
            attributeMap["Trigger"] = model.trigger
            attributeMap["Connection Type"] = model.connectionType
            attributeMap["Error"] = model.errorCode.toString()
           return attributeMap
        }
}
