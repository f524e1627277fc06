package com.bridato.syncdrive.android.model.util

import android.content.Intent
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.minonia.RNMinoniaModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * The backup alarm reaches the manifest's AlarmReceiver, which the cloud SDK injects: it stamps the
 * next sync time and starts a scheduled backup only once the contacts account has signed in.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.AlarmReceiverTest"])
class AlarmReceiverTest {

    @Test
    fun alarmStampsTheNextSyncTimeAndStartsNoBackupBeforeNabSignIn() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device's primary shared storage, which a phone always has.
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        // A changed configuration asks the next scheduled backup to reset the network session.
        val cloudPrefs = app.getSharedPreferences(app.getString(R.string.cloud_preference_name), 0)
        cloudPrefs.edit().putBoolean("resetSession", true).commit()

        val before = System.currentTimeMillis()
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cloudPrefs.getLong("last_schedule_sync_start_time", 0L) >= before)
        // The contacts account has not signed in: no scheduled backup starts.
        assertTrue(cloudPrefs.getBoolean("resetSession", false))
        module.deinitSDK()
    }
}
