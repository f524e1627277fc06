package com.avast.android.sdk.antivirus.communityiq.internal.data.submit.scheduling

import android.app.Application
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import androidx.work.workDataOf
import com.avast.android.sdk.antivirus.communityiq.internal.data.core.CommunityIqDatabase
import com.avast.android.sdk.antivirus.partner.internal.SubmitDao
import com.avast.android.sdk.antivirus.partner.internal.SubmitFileEntity
import com.avast.android.sdk.antivirus.partner.internal.SubmitKeyValue
import com.avast.android.sdk.antivirus.partner.internal.UploadState
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Community IQ's submit run over its queue (nothing in the code base schedules it yet, so the run
 * is started directly): with no reputation service reachable every queued file goes on to the
 * upload, and a file that has vanished since it was queued is dropped, which leaves the queue empty.
 */
@RunWith(RobolectricTestRunner::class)
class SubmitFileWorkerTest {

    @Test
    fun aVanishedQueuedFileIsDroppedAndTheRunSucceeds() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Room keeps the database off the main thread, as the worker's own thread does.
        Executors.newSingleThreadExecutor().submit(Callable { runQueue(app) }).get()
    }

    private fun runQueue(app: Application) {
        val dao = CommunityIqDatabase.getInstance(app).getDao() as SubmitDao
        val gone = File(app.filesDir, "gone.apk").path
        dao.insertAdapter.insert(
            SubmitFileEntity("AB12", gone, listOf(SubmitKeyValue("submit_type", "FALSE_POSITIVE")), UploadState.ENQUEUED, 0, System.currentTimeMillis())
        )

        val result = runBlocking { worker(app, workDataOf("guid" to "guid-1", "api_key" to "00ff")).doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        dao.database.openHelper.readableDatabase.query("SELECT count(*) FROM schedule_submit_files").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        // Without its input the run fails for good rather than retrying.
        assertEquals(ListenableWorker.Result.failure(), runBlocking { worker(app, Data.EMPTY).doWork() })
    }

    private fun worker(app: Application, input: Data): SubmitFileWorker {
        val workManager = WorkManagerImpl.getInstance(app)
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, { it.run() },
            workManager.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
        )
        return SubmitFileWorker(app, params)
    }
}
