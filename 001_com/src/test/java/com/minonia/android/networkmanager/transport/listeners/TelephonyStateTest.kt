package com.minonia.android.networkmanager.transport.listeners

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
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

/**
 * The telephony receiver that the cloud SDK registers at its start follows calls and roaming.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.TelephonyStateTest"])
class TelephonyStateTest {

    @Test
    fun phoneAndServiceStateBroadcastsTrackCallAndRoaming() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device's primary shared storage, which a phone always has.
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        (pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule).initSDK()
        val telephonyState = pkg.cloudSdk!!.listenersManager.telephonyState
        val telephony = shadowOf(telephonyState.telephonyManager)

        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        app.sendBroadcast(Intent("android.intent.action.PHONE_STATE"))
        shadowOf(Looper.getMainLooper()).idle()
        // without READ_PHONE_STATE the call state is not read
        assertFalse(telephonyState.inCall)

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        app.sendBroadcast(Intent("android.intent.action.PHONE_STATE"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(telephonyState.inCall)

        telephony.setIsNetworkRoaming(true)
        app.sendBroadcast(Intent("android.intent.action.SERVICE_STATE"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(telephonyState.roaming)
    }
}
