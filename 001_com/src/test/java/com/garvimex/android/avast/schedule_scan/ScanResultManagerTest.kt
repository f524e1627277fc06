package com.garvimex.android.avast.schedule_scan

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.garvimex.android.RnTestSupport
import com.garvimex.android.avast.manual_scan.model.AppScanResult
import com.garvimex.android.avast.manual_scan.model.MalwareScanResult
import com.garvimex.android.avast.schedule_scan.worker.ScheduleScanWorker
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ScanResultManagerTest {
    private val app = RnTestSupport.app
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val found = listOf(AppScanResult("Some App", "com.some.app", false))

    @Test
    fun aCancelledScanIsNeitherStoredNorReportedOverTheStoredResult() {
        val worker = worker()
        val stored = Gson().toJson(MalwareScanResult(found, emptyList(), 40, 0, false))
        worker.scanResultManager.lastResult = JSONObject(Gson().toJson(MalwareScanResult(found, emptyList(), 3, 0, true)))

        worker.scanResultManager.onItem("antivirus-scan-result", stored)

        assertNull(shadowOf(notificationManager).getNotification(worker.modId))
    }

    @Test
    fun aFinishedScanWithNoStoredResultReportsItsIssues() {
        val worker = worker()
        worker.scanResultManager.lastResult = JSONObject(Gson().toJson(MalwareScanResult(found, emptyList(), 40, 0, false)))

        worker.scanResultManager.onItem("antivirus-scan-result", null)

        assertNotNull(shadowOf(notificationManager).getNotification(worker.modId))
    }

    private fun worker(): ScheduleScanWorker {
        val workManager = ScheduledScanManagerImpl(app).workManager!!
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, { it.run() },
            workManager.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
        )
        return ScheduleScanWorker(app, params)
    }
}
