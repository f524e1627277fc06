package com.bridato.syncdrive.android.model.datalayer.snc

import com.bridato.syncdrive.android.model.configuration.ConfigChangedType
import com.bridato.syncdrive.android.model.sncConfiguration.ConfigVerifier
import com.bridato.syncdrive.android.model.sncConfiguration.SignatureVerifier
import com.bridato.syncdrive.android.model.transport.xml.XmlCarrierParserFactory
import com.bridato.syncdrive.android.model.transport.xml.XmlConfigParserFactory
import com.bridato.syncdrive.android.model.util.FileInputStreamFactoryImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * The sync drive's SNC configuration, built from the bindings of the cloud SDK that the current
 * app starts, loads the global configuration that the carrier download stored and applies it.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.SncConfigurationLoadTest"])
class SncConfigurationLoadTest {

    @Test
    fun storedGlobalConfigIsAppliedOnLoad() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        ShadowEnvironment.addExternalDir("sdcard")
        val module = app.minoniaPackage.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val c = CloudSdkInjector.component as DaggerCloudSdkComponent
        app.getSharedPreferences("config_prefs", 0).edit().putString("global_config_store",
            """{"minPhotoCount":30,"readTimeout":45,"urls":{"shareUrl":"https://share.test"},""" +
                """"fileExtensions":{"imageExtensions":["jpg"]},""" +
                """"features":[{"name":"carrierSncEnabled","enabled":true}]}""").commit()
        val log = c.logProvider.get()
        val snc = SncConfiguration(c.dataStorageProvider.get(), log, app, c.preferenceManagerProvider.get(),
            c.preferencesEndPointProvider.get(), XmlConfigParserFactory(c.converter2, c.logProvider, c.jsonStoreProvider),
            XmlCarrierParserFactory(c.converter2, c.logProvider, c.pinStoreManager), c.featureFlagProvider,
            c.debugPropertiesProvider.get(), FileInputStreamFactoryImpl(), c.looperUtilsProvider.get(),
            c.syncManagerServiceUtilsProvider.get(), c.pinStoreManager, c.sncConfigApiProvider,
            c.requestHeaderBuilderProvider, { }, c.appConfigManagerProvider.get(), c.converter2.get(),
            ConfigMerger(log, c.gsonProvider.get()),
            ConfigVerifier(log, SignatureVerifier(log), c.base64UtilProvider.get(), c.ioUtilProvider.get()))
        val changes = mutableListOf<ConfigChangedType>()
        snc.addChangeListener { changes += it }

        assertTrue(snc.loadConfig())

        assertEquals(listOf(ConfigChangedType.CARRIER_AND_CLIENT), changes)
        assertEquals(30, snc.minPhotoCount)
        // no count in the config: raised to the list default
        assertEquals(50, snc.maxPhotoCount)
        assertEquals(45, snc.readTimeout)
        assertEquals(3, snc.retryCount)
        assertEquals("https://share.test/", snc.getShareUrl())
        assertArrayEquals(arrayOf("jpg"), snc.imageExtensions)
        // the config's feature list switches the JSON (carrier SNC) download path on
        assertTrue(snc.isCarrierSncEnabled)
        module.deinitSDK()
    }
}
