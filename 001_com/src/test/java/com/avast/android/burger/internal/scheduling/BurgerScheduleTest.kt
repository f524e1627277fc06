package com.avast.android.burger.internal.scheduling

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.avast.android.shepherd2.Shepherd2
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.RecordingPromise
import com.garvimex.android.RnTestSupport
import com.garvimex.android.avast.RNAvastModule
import com.garvimex.android.avast.wifiSecurity.RNAvastWifiSecurityModule
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.standin.shepherd.ShepherdServer

/**
 * The telemetry library starts with the Wi-Fi security SDK (which the JS side initialises) and
 * schedules its workers; the device info worker hands its event on, and an upload is scheduled.
 */
@RunWith(RobolectricTestRunner::class)
// The telemetry library may start once per process: a class loader of its own.
@Config(instrumentedPackages = ["sandbox.BurgerScheduleTest"])
class BurgerScheduleTest {
    private val app = RnTestSupport.app as MainApplication
    // The SDK's remote config download goes to a stand-in on this machine.
    private val shepherd = ShepherdServer("{}", 1)

    @After
    fun stopServer() = shepherd.stop()

    private fun work(name: String): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    @Test
    fun startSchedulesHeartbeatAndDeviceInfoAndTheDeviceInfoEventSchedulesAnUpload() {
        Shepherd2.params.putString("intent.extra.internal.SHEPHERD2_SERVER", shepherd.url())
        val context = ReactApplicationContext(app)
        (app.avastPackage.createNativeModules(context).single() as RNAvastModule)
            .initialize("partner-key", RecordingPromise())
        (app.avastWifiSecurityPackage.createNativeModules(context).single() as RNAvastWifiSecurityModule)
            .initialize("partner-key")

        val workManager = WorkManagerImpl.getInstance(app)
        val heartbeatId = work("HeartBeatWorker").single().id.toString()
        // WorkManager's database refuses the main thread.
        val heartbeat = Executors.newSingleThreadExecutor().submit<WorkSpec> {
            workManager.workDatabase.workSpecDao().getWorkSpec(heartbeatId)
        }.get()
        // At the default heartbeat interval, twelve hours.
        assertTrue(heartbeat.isPeriodic)
        assertEquals(12 * 60 * 60 * 1000L, heartbeat.intervalDuration)
        val deviceInfo = work("DeviceInfoWorker").single()
        assertEquals(WorkInfo.State.ENQUEUED, deviceInfo.state)

        val params = WorkerParameters(
            deviceInfo.id, Data.EMPTY, deviceInfo.tags, WorkerParameters.RuntimeExtras(), 0, { it.run() },
            workManager.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
        )
        val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(
            app, "com.avast.android.burger.internal.scheduling.DeviceInfoWorker", params
        ) as CoroutineWorker

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val burgerPrefs = app.getSharedPreferences("burger", Context.MODE_PRIVATE)
        assertTrue(burgerPrefs.getBoolean("deviceInfoDone", false))
        assertNotNull(burgerPrefs.getString("deviceInfoFingerprint", null))
        // The collector stores the events and schedules their upload.
        val deadline = System.currentTimeMillis() + 10_000
        while (work("UploadWorker").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // (WorkManager may already run it: it sends to the backend the SDK names, which resolves nowhere.)
        assertEquals(1, work("UploadWorker").size)
    }
}
