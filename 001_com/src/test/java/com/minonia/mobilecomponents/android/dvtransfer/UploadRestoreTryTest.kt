package com.minonia.mobilecomponents.android.dvtransfer

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.network.repo.ContentType
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.bridato.syncdrive.android.network.repo.Path
import java.net.URLEncoder
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.dvapi.repo.Path as DvPath
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.io.File
import java.security.MessageDigest
import java.security.Security
import com.minonia.android.features.logout.DeviceKeyStore
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.standin.vault.DigitalVaultServer

/**
 * Two files of the device handed to the cloud SDK's backup service, as the current app's backup
 * hands them over, go through the upload queue to the vault (a local stand-in server named by the
 * device's configuration): each file's content is asked for by its checksum, the usage is checked
 * and the file is created with its content. The restore service then downloads both back.
 */
@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process (SdkProvider, CloudSdkInjector); a class loader of this
// test's own gives it the fresh process it starts in.
@Config(instrumentedPackages = ["sandbox.UploadRestoreTryTest"])
class UploadRestoreTryTest {
    private val server = DigitalVaultServer()

    @After
    fun stopServer() = server.stop()

    @Test
    fun twoFilesAreUploadedToTheVaultAndRestored() {
        val (module, queue, files) = backUpTwoFiles(server)

        // Each file's content is first asked for by its checksum (the upload's duplicate check);
        // the vault holds none, so each file is created with its content.
        waitFor { server.getFiles("u1", "repo1").size == 2 && queue.isQueueFinished() }
        val queried = server.requests.mapNotNull {
            Regex("GET /user/u1/content/query\\?checksum=([0-9a-f]+)").find(it)?.groupValues?.get(1)
        }
        assertEquals(files.map { sha256(it) }, queried)
        val stored = server.getFiles("u1", "repo1")
        for (file in files) {
            val kept = stored.values.single { it.path.endsWith("/" + file.name) }
            assertEquals(sha256(file), kept.checksum)
            assertArrayEquals(file.readBytes(), kept.content)
        }
        assertEquals(0, queue.getFailedCount())

        // The restore: the restore service queues each kept file for download, one query per file
        // as each download action hands its file over, and the download queue fetches it from the
        // vault into the device's downloads.
        val component = CloudSdkInjector.component as DaggerCloudSdkComponent
        @Suppress("UNCHECKED_CAST")
        val restore = (component.folderItemRestoreServiceableImplProvider as javax.inject.Provider<Any>).get() as DigitalVaultRestoreService
        val originals = files.associate { it.name to it.readBytes() }
        files.forEach { it.delete() }
        // The device's shared storage is mounted and has room; its media store keeps what is
        // written to the first two new downloads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000)
        val written = (1..2).map { id ->
            ByteArrayOutputStream().also {
                shadowOf(RuntimeEnvironment.getApplication().contentResolver)
                    .registerOutputStream(Uri.parse("content://media/external/downloads/$id"), it)
            }
        }
        // What a download action hears of its downloads: here the restored files' paths.
        val restored = Collections.synchronizedList(ArrayList<String>())
        restore.downloadCallback = object : AbstractDownloadCallback<DvPath>(component.logProvider.get()) {
            override fun onSuccess(t: DvPath) { restored.add(t.path) }
            override fun onError(e: Exception) = false
            override fun onChunkReady(ref: TransportCallback.ChunkRef?) {}
            override fun onStatusChanged(status: TransferStatus?) {}
        }
        for (kept in stored.values) {
            val name = File(kept.path).name
            restore.itemQuery = ItemQueryDto().apply {
                path = Path(this@UploadRestoreTryTest.server.baseUrl + "user/u1/repository/repo1/file?path=" +
                    URLEncoder.encode(kept.path, "UTF-8"))
                fileName = name
                size = kept.content.size.toLong()
                mimeType = "text/plain"
                typeOfItem = "DOCUMENT"
            }
            val item = DocumentDescriptionItem().apply { this.name = name; fileName = name; size = kept.content.size.toLong() }
            restore.folderItemSources.add(object : FolderItemSource {
                override val count = 1
                override fun getItem(index: Int) = item
            })
            restore.startRestore()
        }
        waitFor { restored.size == 2 }
        assertEquals(stored.keys.map { "GET /user/u1/repository/repo1/file/content?path=" + URLEncoder.encode(it, "UTF-8") }.toSet(),
            server.requests.filter { it.contains("/file/content") }.toSet())
        assertEquals(originals.keys, restored.map { File(it).nameWithoutExtension }.toSet())
        assertEquals(originals.values.map { String(it) }.toSet(), written.map { it.toString() }.toSet())
        module.deinitSDK()
    }
}

/** A server error during the same backup. */
@RunWith(RobolectricTestRunner::class)
// A class loader of this test's own, as above.
@Config(instrumentedPackages = ["sandbox.UploadServerErrorTest"])
class UploadServerErrorTest {
    private val server = DigitalVaultServer()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aServerErrorOnAFileCreateIsReportedAsAFailedFileAndNotRetried() {
        // The vault answers the second file's create with 500.
        server.failPost = 2
        val (module, queue) = backUpTwoFiles(server)

        waitFor { server.requests.count { it.startsWith("POST ") } == 2 && queue.isQueueFinished() }
        // The create answers no files, which the file create takes as a failure (not one of the
        // answers it retries); the upload task reports it to the queue, which counts the file failed.
        Thread.sleep(500)
        assertEquals(2, server.requests.count { it.startsWith("POST ") })
        assertEquals(listOf("a.txt"), server.getFiles("u1", "repo1").values.map { File(it.path).name })
        assertEquals(1, queue.getFailedCount())
        module.deinitSDK()
    }
}

private fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Starts the SDK as the app does, points it at the vault stand-in, hands two files to its backup
 * service and starts it.
 */
private fun backUpTwoFiles(server: DigitalVaultServer): Triple<RNMinoniaModule, UploadQueue, List<File>> {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    // The device's key store, which the JVM lacks, and its primary shared storage.
    if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
    ShadowEnvironment.addExternalDir("sdcard")
    app.getSharedPreferences("SNCR_INIT", 0).edit().putBoolean("shouldEnable", true).commit()
    app.getSharedPreferences(app.getString(R.string.cloud_preference_name), 0).edit()
        .putString("user_login_status_key", "true").commit()
    // The configuration server's location the device was given: the stand-in on this machine.
    app.getSharedPreferences("ch_prefs", 0).edit().putString("location.uri", server.baseUrl).commit()
    // A charged battery.
    app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_LEVEL, 80))
    val pkg = app.minoniaPackage
    val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
    module.initSDK()
    val sdk = pkg.cloudSdk!!
    val component = CloudSdkInjector.component as DaggerCloudSdkComponent

    // The configuration the device holds names the vault: here the stand-in on this machine.
    val store = sdk.sncConfigRequest.configurationSdk.sncConfigStore
    val configBase = server.baseUrl
    val configFile = app.resources.getStringArray(R.array.local_snc)[0]
    val config = JSONObject().put("digitalVault", JSONObject().put("url", server.baseUrl).put("dvUpload", JSONObject()))
    store.storeConfig(configBase, configFile, config.toString())
    store.mergeConfigs(arrayOf(ConfigIdentifier(configBase, configFile)))
    // A signed-in user.
    val auth = component.authenticationStorageProvider.get()
    auth.setDvUserUid("u1")
    auth.accessToken = "token1"
    auth.setContextToken("context1")
    auth.setShortLivedToken("short1")

    val dir = File(app.filesDir, "docs").apply { mkdirs() }
    val files = listOf(File(dir, "a.txt").apply { writeText("first file") },
        File(dir, "b.txt").apply { writeText("the second file") })
    val items: List<FolderItem> = files.map { file ->
        DocumentDescriptionItem().apply {
            name = file.name
            fileName = file.path
            localFilePath = file.path
            fallbackId = Uri.fromFile(file).toString()
            uri = Uri.fromFile(file).toString()
            size = file.length()
            contentType = ContentType("text/plain", file.length())
            attributes.add(Attribute().apply { name = "idPathFile"; value = Uri.fromFile(file).toString() })
        }
    }
    val backUp = component.digitalVaultBackUpServiceFactory.get() as DigitalVaultBackUpService
    backUp.itemRepositoryQuery = ItemRepositoryQuery().apply { setName("repo1"); type = "SYNC" }
    backUp.pendingSources.add(object : FolderItemSource {
        override val count = items.size
        override fun getItem(index: Int) = items[index]
    })
    // The device joins a Wi-Fi network, and the user allows backup on any network.
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps) }
    val queue = backUp.getUploadManager() as UploadQueue
    module.enableBackupOnWifiOnly(false)
    waitFor { queue.allowedNetwork == "Any" }
    backUp.start()
    return Triple(module, queue, files)
}

private fun sha256(file: File) =
    MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
