package com.garvimex.android.protectionreport

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.garvimex.android.RnTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ProtectionReportReminderTest {
    private val app = RnTestSupport.app
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun aScheduledMonthlyReminderPostsTheReportNotification() {
        val module = RnTestSupport.module<RNProtectionReportPackage, RNProtectionReportModule>()

        module.scheduleProtectionReportReminder()
        module.scheduleProtectionReportReminder()

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("notification_reminder_job_tag").get()
        assertEquals(1, work.size)
        assertEquals(WorkInfo.State.ENQUEUED, work[0].state)
        assertNotNull(notificationManager.getNotificationChannel("Protection Report"))

        val workManager = WorkManagerImpl.getInstance(app)
        val params = WorkerParameters(
            work[0].id, Data.EMPTY, work[0].tags, WorkerParameters.RuntimeExtras(), 1, { it.run() },
            workManager.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
        )
        ProtectionReportReminderWorker(app, params).doWork()

        val posted = shadowOf(notificationManager)
            .getNotification(ProtectionReportNotificationConfigurator.PROTECTION_REPORT_NOTIFICATION_ID)
        assertNotNull(posted)
        assertEquals("Protection Report", posted.channelId)
    }
}
