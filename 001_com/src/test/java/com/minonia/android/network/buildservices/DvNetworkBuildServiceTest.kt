package com.minonia.android.network.buildservices

import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * The network build services that the cloud SDK's session registers at its start build the DV
 * client with the DV timeouts.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.DvNetworkBuildServiceTest"])
class DvNetworkBuildServiceTest {

    @Test
    fun dvClientTakesTheDvTimeouts() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device's primary shared storage, which a phone always has.
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        (pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule).initSDK()
        val networkManager = pkg.cloudSdk!!.networkManager

        // 285212672: the id the session registers DvNetworkBuildService under
        assertTrue(networkManager.hasBuildService(285212672))
        val client = networkManager.getClient(285212672)
        assertEquals(300_000, client.readTimeoutMillis)
        assertEquals(30_000, client.connectTimeoutMillis)
    }
}
