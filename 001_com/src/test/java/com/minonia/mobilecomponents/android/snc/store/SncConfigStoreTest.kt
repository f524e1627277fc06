package com.minonia.mobilecomponents.android.snc.store

import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.features.logout.DeviceKeyStore
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The configuration files the device holds, merged by the store of the SDK the current app starts. */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.SncConfigStoreTest"])
class SncConfigStoreTest {

    @Test
    fun aFlagAmongTheFeaturesLeavesTheOtherFeaturesInTheMergedList() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
        ShadowEnvironment.addExternalDir("sdcard")
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val store = pkg.cloudSdk!!.sncConfigRequest.configurationSdk.sncConfigStore
        val file = app.resources.getStringArray(R.array.local_snc)[0]
        store.storeConfig("https://config.test/", file,
            """{"features":{"cloudBackup":{"enabled":true},"legacyFlag":true}}""")

        store.mergeConfigs(arrayOf(ConfigIdentifier("https://config.test/", file)))

        val features = store.mergedConfig.getJSONArray("features")
        assertEquals(1, features.length())
        assertEquals("cloudBackup", features.getJSONObject(0).getString("name"))
        module.deinitSDK()
    }
}
