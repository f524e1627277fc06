package com.bridato.syncdrive.android.model.util

import android.content.Intent
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.minonia.RNMinoniaModule
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * Once the contacts account has signed in, the backup alarm starts a scheduled backup: it resets
 * the network session and, with no network here, reports the backup's result as the analytics
 * event that AnalyticsEventConstants names by its string id (eventBackgroundProcessingTaskExecuted).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["sandbox.AlarmReceiverSignedInTest"])
class AlarmReceiverSignedInTest {

    @Test
    fun alarmAfterNabSignInStartsTheScheduledBackup() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val cloudPrefs = app.getSharedPreferences(app.getString(R.string.cloud_preference_name), 0)
        cloudPrefs.edit().putBoolean("resetSession", true).putString("nab_auth_status_key", "true").commit()

        app.sendBroadcast(Intent(app, AlarmReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        // The scheduled backup reset the session and tagged its result (a missing event string
        // would have thrown Resources.NotFoundException out of the broadcast).
        assertFalse(cloudPrefs.getBoolean("resetSession", false))
        module.deinitSDK()
    }
}
