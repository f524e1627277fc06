package com.minonia.android.util.listeners

import android.content.Intent
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SIM state receiver that the cloud SDK registers at its start tells its listener of a loaded
 * and an absent SIM.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.SimStateTest"])
class SimStateTest {

    @Test
    fun loadedThenAbsentSimBroadcasts() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val pkg = app.minoniaPackage
        (pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule).initSDK()
        val listener = pkg.cloudSdk!!.listenersManager.simStateChangeListener

        app.sendBroadcast(Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(listener.loaded)

        app.sendBroadcast(Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "ABSENT"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(listener.loaded)
    }
}
