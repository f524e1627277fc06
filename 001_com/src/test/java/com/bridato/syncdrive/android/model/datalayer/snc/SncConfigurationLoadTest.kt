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
 * app starts, loads the global configuration that the carrier download stored and applies it; a
 * later load applies the newer one in its place.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.SncConfigurationLoadTest"])
class SncConfigurationLoadTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private lateinit var module: RNMinoniaModule

    /** The global configuration as the carrier download stores it. */
    private fun storeGlobalConfig(json: String) {
        app.getSharedPreferences("config_prefs", 0).edit().putString("global_config_store", json).commit()
    }

    /** Starts the cloud SDK (the JS side's initSDK), stores the global configuration, builds the SNC configuration. */
    private fun snc(globalConfig: String): SncConfiguration {
        ShadowEnvironment.addExternalDir("sdcard")
        module = app.minoniaPackage.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val c = CloudSdkInjector.component as DaggerCloudSdkComponent
        storeGlobalConfig(globalConfig)
        val log = c.logProvider.get()
        return SncConfiguration(c.dataStorageProvider.get(), log, app, c.preferenceManagerProvider.get(),
            c.preferencesEndPointProvider.get(), XmlConfigParserFactory(c.converter2, c.logProvider, c.jsonStoreProvider),
            XmlCarrierParserFactory(c.converter2, c.logProvider, c.pinStoreManager), c.featureFlagProvider,
            c.debugPropertiesProvider.get(), FileInputStreamFactoryImpl(), c.looperUtilsProvider.get(),
            c.syncManagerServiceUtilsProvider.get(), c.pinStoreManager, c.sncConfigApiProvider,
            c.requestHeaderBuilderProvider, { }, c.appConfigManagerProvider.get(), c.converter2.get(),
            ConfigMerger(log, c.gsonProvider.get()),
            ConfigVerifier(log, SignatureVerifier(log), c.base64UtilProvider.get(), c.ioUtilProvider.get()))
    }

    @Test
    fun storedGlobalConfigIsAppliedOnLoad() {
        val snc = snc("""{"minPhotoCount":30,"readTimeout":45,"urls":{"shareUrl":"https://share.test"},""" +
                """"fileExtensions":{"imageExtensions":["jpg"]},""" +
                """"features":[{"name":"carrierSncEnabled","enabled":true}]}""")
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

    @Test
    // A class loader of this case's own too, as the SDK starts once in each (a name not under the
    // class's one, which Robolectric would fold into it).
    @Config(instrumentedPackages = ["sandbox.SncConfigurationReloadTest"])
    fun aNewConfigReplacesTheBackupUrlAlreadyRead() {
        // Guards: applying a new config kept the old config's cached backup URL (getBackupUrl).
        val snc = snc("""{"urls":{"backupUrl":"https://backup-1.test"}}""")
        assertTrue(snc.loadConfig())
        assertEquals("https://backup-1.test/", snc.getBackupUrl())

        storeGlobalConfig("""{"urls":{"backupUrl":"https://backup-2.test"}}""")
        assertTrue(snc.loadConfig())

        assertEquals("https://backup-2.test/", snc.getBackupUrl())
        module.deinitSDK()
    }

    @Test
    @Config(instrumentedPackages = ["sandbox.SncConfigurationFeaturesTest"])
    fun aFlagAmongTheFeaturesLeavesTheOtherFeaturesApplied() {
        val snc = snc("""{"features":{"carrierSncEnabled":{"enabled":true},"legacyFlag":true}}""")

        assertTrue(snc.loadConfig())

        assertTrue(snc.isCarrierSncEnabled)
        module.deinitSDK()
    }
}
