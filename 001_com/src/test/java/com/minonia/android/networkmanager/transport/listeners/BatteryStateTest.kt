package com.minonia.android.networkmanager.transport.listeners

import android.content.Intent
import android.os.BatteryManager
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The battery receiver that the cloud SDK registers at its start follows the battery broadcasts.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.BatteryStateTest"])
class BatteryStateTest {

    @Test
    fun lowBatteryUnpluggedIsLowAndPluggedInIsOk() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device's primary shared storage, which a phone always has.
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        (pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule).initSDK()
        val batteryState = pkg.cloudSdk!!.listenersManager.batteryState

        app.sendBroadcast(battery(level = 5, plugged = 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(batteryState.batteryOk)

        app.sendBroadcast(battery(level = 5, plugged = BatteryManager.BATTERY_PLUGGED_AC))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(batteryState.batteryOk)
    }

    private fun battery(level: Int, plugged: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
}
