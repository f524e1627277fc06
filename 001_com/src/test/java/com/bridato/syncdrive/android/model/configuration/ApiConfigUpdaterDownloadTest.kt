package com.bridato.syncdrive.android.model.configuration

import com.bridato.syncdrive.android.model.datalayer.snc.ConfigMerger
import com.bridato.syncdrive.android.model.datalayer.snc.SncConfiguration
import com.bridato.syncdrive.android.model.sncConfiguration.ConfigVerifier
import com.bridato.syncdrive.android.model.sncConfiguration.SignatureVerifier
import com.bridato.syncdrive.android.model.transport.xml.XmlCarrierParserFactory
import com.bridato.syncdrive.android.model.transport.xml.XmlConfigParserFactory
import com.bridato.syncdrive.android.model.util.FileInputStreamFactoryImpl
import com.bridato.syncdrive.android.model.util.listeners.BatteryState
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.Executors

/**
 * The configuration download that ApiConfigUpdater runs, from the SNC location the device was
 * given (a server on this machine): the SNC file names a client config JSON, which is fetched,
 * stored, merged and applied, and the operator SNC version is kept.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.ApiConfigUpdaterDownloadTest"])
class ApiConfigUpdaterDownloadTest {
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private val serverThread = Executors.newSingleThreadExecutor()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        executor = serverThread
        createContext("/") { exchange ->
            requests += exchange.requestURI.toString()
            val base = "http://127.0.0.1:${address.port}"
            val body = if (exchange.requestURI.path.endsWith("/client.json")) {
                """{"minPhotoCount":25,"maxQueueSize":8}"""
            } else {
                """<sncConfig version="7"><carriers>$base/carriers</carriers>""" +
                    """<clientconfig>$base/client.json</clientconfig></sncConfig>"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stopServer() {
        server.stop(0)
        serverThread.shutdown()
    }

    @Test
    fun downloadConfigAppliesTheClientConfigTheSncFileNames() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        ShadowEnvironment.addExternalDir("sdcard")
        // The configuration server's location the device was given: the server on this machine.
        app.getSharedPreferences("ch_prefs", 0).edit()
            .putString("location.uri", "http://127.0.0.1:${server.address.port}/").commit()
        // The global configuration held from before switches the JSON client config on.
        app.getSharedPreferences("config_prefs", 0).edit().putString("global_config_store",
            """{"features":[{"name":"carrierSncEnabled","enabled":true}]}""").commit()
        val module = app.minoniaPackage.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val c = CloudSdkInjector.component as DaggerCloudSdkComponent
        val log = c.logProvider.get()
        val snc = SncConfiguration(c.dataStorageProvider.get(), log, app, c.preferenceManagerProvider.get(),
            c.preferencesEndPointProvider.get(), XmlConfigParserFactory(c.converter2, c.logProvider, c.jsonStoreProvider),
            XmlCarrierParserFactory(c.converter2, c.logProvider, c.pinStoreManager), c.featureFlagProvider,
            c.debugPropertiesProvider.get(), FileInputStreamFactoryImpl(), c.looperUtilsProvider.get(),
            c.syncManagerServiceUtilsProvider.get(), c.pinStoreManager, c.sncConfigApiProvider,
            c.requestHeaderBuilderProvider, { }, c.appConfigManagerProvider.get(), c.converter2.get(),
            ConfigMerger(log, c.gsonProvider.get()),
            ConfigVerifier(log, SignatureVerifier(log), c.base64UtilProvider.get(), c.ioUtilProvider.get()))
        snc.loadConfig()
        // The device is on a Wi-Fi network.
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps) }
        val apiConfigManager = c.apiConfigManagerProvider.get()
        val preferenceManager = c.preferenceManagerProvider.get()
        val updater = ApiConfigUpdater(apiConfigManager, log, snc, c.dataStorageProvider.get(),
            BatteryState(app, log, apiConfigManager, Looper.getMainLooper()), preferenceManager,
            c.textUtilsProvider.get(), c.appConfigManagerProvider.get(), null,
            c.preferencesEndPointProvider.get(), c.threadFactoryProvider.get())

        updater.downloadConfig(false)

        assertTrue(requests.first(), requests.first().endsWith("?version=0"))
        assertTrue(requests.contains("/client.json"))
        assertEquals(7, preferenceManager.getSncVersion())
        assertEquals(25, snc.getMinPhotoCount())
        assertEquals(8, snc.getMaxQueueSize())
        module.deinitSDK()
    }
}
