/*
 * Reports backup outcomes to the events tracker by building Analytic objects and handing them off.
 * A backup result goes out as two separately built BACKUP_COMPLETE events with identical
 * properties, one through track and one through trackIntercomEvent. A failure notice goes through
 * track alone, as a NOTIFICATION_SENT event.
 */
package com.garvimex.android.minonia

import com.garvimex.android.analytics.CompositeEventsTracker
import com.garvimex.android.analytics.model.Analytic
import java.util.ArrayList

class BackupAnalyticsTracker (val eventsTracker: CompositeEventsTracker)   {

  /**
   * RESULT is "Succeeded" or "Failed", chosen from succeeded; duration, auto, cause and categories
   * are passed through as given.
   */
  fun trackBackupResult(succeeded: Boolean, auto: Boolean, duration: Long, categories:  ArrayList<*>, cause:String){

    val backupComplete = Analytic.Builder()
      .setEvent(Analytic.Event.BACKUP_COMPLETE)
      .putProperty(Analytic.Property.RESULT, if (succeeded) "Succeeded" else "Failed")
      .putProperty(Analytic.Property.DURATION, duration)
      .putProperty(Analytic.Property.AUTO, auto)
      .putProperty(Analytic.Property.REASON, cause)
      .putProperty(Analytic.Property.CATEGORIES, categories)
      .build()
    eventsTracker.track(backupComplete)

    val backupCompleteIntercom = Analytic.Builder()
      .setEvent(Analytic.Event.BACKUP_COMPLETE)
      .putProperty(Analytic.Property.RESULT,
        if (succeeded) {
          "Succeeded"
        } else {
          "Failed"
        })
      .putProperty(Analytic.Property.DURATION, duration)
      .putProperty(Analytic.Property.AUTO, auto)
      .putProperty(Analytic.Property.REASON,cause)
      .putProperty(Analytic.Property.CATEGORIES, categories)
      .build()

    eventsTracker.trackIntercomEvent(backupCompleteIntercom)

  }


  /**
   * Records that a backup-failed notification was sent, with WHICH fixed to "Backup failed" and
   * the given reason as ERROR.
   */
  fun trackBackupFailure(failureReason:String){
    val analytic = Analytic.Builder()
      .setEvent(Analytic.Event.NOTIFICATION_SENT)
      .putProperty(Analytic.Property.WHICH, "Backup failed")
      .putProperty(Analytic.Property.ERROR, failureReason)
      .build()

    eventsTracker.track(analytic)
  }

}
