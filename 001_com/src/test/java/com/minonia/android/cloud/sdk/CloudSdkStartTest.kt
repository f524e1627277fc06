package com.minonia.android.cloud.sdk

import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment

/**
 * The cloud SDK created from the current app's start, as the JS side's initSDK call asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSdkStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun initSdkCreatesTheCloudSdk() {
        // The device's primary shared storage, which a phone always has.
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        assertNotNull(pkg.cloudSdk)
    }
}
