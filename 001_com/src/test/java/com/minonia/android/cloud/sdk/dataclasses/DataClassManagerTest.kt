package com.minonia.android.cloud.sdk.dataclasses

import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The cloud counts that DataClassManager refreshes from the vault's listing on the device. */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.DataClassManagerTest"])
class DataClassManagerTest {

    @Test
    fun theCloudCountFallsToZeroOnceEveryVideoIsDeleted() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The device's primary shared storage, which a phone always has.
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val manager = pkg.cloudSdk!!.dataClassManager
        // The last refresh counted two videos in the cloud; the user has since deleted both, so
        // the vault's listing on the device holds none.
        val videos = manager.getDataClass(64L)!!
        videos.storage.update(2, 3000L)

        manager.updateDataClasses()
        // Before the fix the app went on showing two videos in the cloud.
        assertEquals(0, videos.storage.latestCount)
        module.deinitSDK()
    }
}
