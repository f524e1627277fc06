package com.avast.android.sdk.antivirus.update

import android.app.AlarmManager
import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.avast.android.partner.common.PartnerCommon
import com.avast.android.partner.common.PartnerCommonConfig
import com.avast.android.sdk.antivirus.partner.AvSdk
import com.avast.android.sdk.antivirus.partner.AvSdkConfig
import com.avast.android.sdk.antivirus.partner.internal.EngineSettings
import com.avast.android.sdk.antivirus.update.internal.VpsUpdateScheduleService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK's start schedules the definitions update; after a boot it is scheduled again. */
@RunWith(RobolectricTestRunner::class)
class VpsUpdateScheduleTest {

    @Test
    fun startSchedulesTheFirstUpdateAtOnceAndBootReschedulesItLater() {
        val app: Application = RuntimeEnvironment.getApplication()
        val partnerConfig = PartnerCommonConfig.PartnerCommonConfigBuilder().config
        partnerConfig.partnerId = "partner-key"
        if (!PartnerCommon.initialized) PartnerCommon.getInstance().init2(app, partnerConfig)
        AvSdk.init(app, AvSdkConfig.Builder().apply { networkOperationEnabled = false }.build())

        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val first = scheduler.getPendingJob(VpsUpdateScheduleService.JOB_ID)!!
        assertEquals(VpsUpdateScheduleService::class.java.name, first.service.className)
        assertEquals(0L, first.minLatencyMillis)

        // Once an update has run, a boot schedules the next one eight hours out.
        EngineSettings.getInstance(app).prefs.edit().putLong("last_vps_update_time", 1L).commit()
        // The boot broadcast reaches the receiver the manifest declares.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AlarmManager.INTERVAL_HOUR * 8, scheduler.getPendingJob(VpsUpdateScheduleService.JOB_ID)!!.minLatencyMillis)
    }
}
