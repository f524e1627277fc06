package com.bridato.syncdrive.android.model.util.sync

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.garvimex.android.minonia.RNMinoniaModule
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import com.minonia.android.features.backup.BackupParameter
import com.minonia.android.features.backup.CloudBackUpManager
import com.minonia.mobilecomponents.android.backup.ParcelableBackupSession
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.standin.sso.SignOnServer
import org.standin.vault.DigitalVaultServer

/**
 * An initial backup asked for with "backup on Wi-Fi only" set while the phone has mobile data
 * alone waits for Wi-Fi in WaitForWifiService; when Wi-Fi comes up the service starts the backup
 * with the flags it waited with. Photo backup is on (the JS side's enableDataTypeForBackup), so the
 * restarted backup's sync check scans the device's photos and, finding two to back up, starts the
 * sync service with that backup, which hands both photos to the upload queue and on to the vault.
 */
/** A photo's file in the phone's shared storage. */
private fun photoFile(id: Long) = java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/photo$id.jpg")

/** The device's media store: two photos in Pictures/; it counts the queries of its photos and serves their content. */
class TwoPhotosMediaStore : android.content.ContentProvider() {
    companion object { @Volatile var photoQueries = 0 }
    override fun onCreate() = true
    override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): android.database.Cursor {
        val columns = projection ?: arrayOf("_id", "_display_name")
        val cursor = android.database.MatrixCursor(columns)
        if (uri == android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
            photoQueries++
            for (id in 1L..2L) {
                val row = mapOf("_id" to id, "_size" to 1000L * id, "title" to "photo$id", "_display_name" to "photo$id.jpg",
                    "relative_path" to "Pictures/", "_data" to photoFile(id).path, "date_added" to 1_700_000_000L + id,
                    "date_modified" to 1_700_000_000L + id, "datetaken" to 1_700_000_000_000L + id, "orientation" to 0,
                    "mime_type" to "image/jpeg")
                cursor.addRow(columns.map { row[it] })
            }
        }
        return cursor
    }
    // A photo's content, by its id.
    override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(photoFile(android.content.ContentUris.parseId(uri)), android.os.ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: android.net.Uri): String? = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
// The cloud SDK is built once per process; a class loader of this test's own gives it a fresh one.
@Config(instrumentedPackages = ["sandbox.WaitForWifiTryTest"])
class WaitForWifiTryTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val started = mutableListOf<Intent>()
    private val configServer = SignOnServer()
    private val vault = DigitalVaultServer()

    @After
    fun stopServers() {
        configServer.stop()
        vault.stop()
    }

    private fun waitForService(name: String): Intent? {
        val deadline = System.currentTimeMillis() + 10_000
        while (started.none { it.component?.className == name } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedService }.toCollection(started)
            Thread.sleep(20)
        }
        return started.lastOrNull { it.component?.className == name }
    }

    private fun network(id: Int, transport: Int) {
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            shadowOf(it).addTransportType(transport)
        }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(id), caps) }
    }

    @Test
    fun initialBackupWaitsForWifiAndStartsWhenWifiComesUp() {
        // What the main thread could not hand on: the events to JS, whose engine never starts here.
        val uncaught = mutableListOf<Throwable>()
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        ShadowEnvironment.addExternalDir("sdcard")
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        // The phone's storage has room for the photos.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        for (id in 1L..2L) photoFile(id).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1000 * id.toInt()) { id.toByte() })
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        app.getSharedPreferences("SNCR_INIT", 0).edit().putBoolean("shouldEnable", true).commit()
        app.getSharedPreferences(app.getString(R.string.cloud_preference_name), 0).edit()
            .putString("user_login_status_key", "true").commit()
        // A charged battery.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(android.os.BatteryManager.EXTRA_SCALE, 100).putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80))
        val pkg = app.minoniaPackage
        val module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.initSDK()
        val component = CloudSdkInjector.component as DaggerCloudSdkComponent
        // The configuration server the app's configuration names: the stand-in on this machine.
        // The SDK's own download at start runs when the main thread next idles.
        val sdk = pkg.cloudSdk!!
        sdk.apiConfigManager.appConfigManager.appConfigs.configs["snc_url"] = configServer.configUrl
        // The device holds the configuration files of the version the server answers: the vault
        // is the stand-in, photos are backed up.
        val store = sdk.sncConfigRequest.configurationSdk.sncConfigStore
        val config = JSONObject().put("digitalVault", JSONObject().put("url", vault.baseUrl).put("dvUpload", JSONObject()))
            .put("dataClasses", JSONObject().put("photos", JSONObject().put("enabled", true)))
        for ((base, file) in listOf(configServer.configUrl to app.resources.getStringArray(R.array.global_snc)[0],
                configServer.configUrl to app.resources.getStringArray(R.array.local_snc)[0])) {
            store.storeConfig(base, file, config.toString())
            store.saveConfigVersion(1, base, file)
        }
        val prefs = component.preferencesEndPointProvider.get()
        // A signed-in user.
        val auth = component.authenticationStorageProvider.get()
        auth.setDvUserUid("u1")
        auth.accessToken = "token1"
        auth.contextToken = "refresh1"
        // The location a sign-in stores: the configuration stand-in.
        component.apiConfigManagerProvider.get().locationUri = configServer.configUrl
        Robolectric.setupContentProvider(TwoPhotosMediaStore::class.java, android.provider.MediaStore.AUTHORITY)

        // Mobile data only, and the user's "backup on Wi-Fi only".
        network(1, NetworkCapabilities.TRANSPORT_CELLULAR)
        module.enableBackupOnWifiOnly(true)
        // The user's photo backup: the settings database takes the value on its own thread.
        module.enableDataTypeForBackup("PHOTO", true)
        val syncConfig = component.syncConfigurationPrefHelperProvider.get()
        val settled = System.currentTimeMillis() + 10_000
        while (!syncConfig.isMediaSyncEnabled() && System.currentTimeMillis() < settled) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(syncConfig.isSettingEnabled("photos.sync"))
        val flags = 8
        val backUp = component.cloudBackUpManagerProvider.get() as CloudBackUpManager
        backUp.start(app, BackupParameter(flags))

        val wait = waitForService(WaitForWifiService::class.java.name)!!
        assertTrue(prefs.getBoolean2("waiting_for_wifi"))
        val waited = backUp.launcher.backupSession
        val service = Robolectric.buildService(WaitForWifiService::class.java, wait).create().startCommand(0, 1).get()
        assertTrue(service.listening)

        val queriesBefore = TwoPhotosMediaStore.photoQueries
        // Wi-Fi comes up: the service stops waiting and hands the backup launcher a new backup
        // with the flags it waited with.
        network(2, NetworkCapabilities.TRANSPORT_WIFI)
        val deadline = System.currentTimeMillis() + 10_000
        while (backUp.launcher.backupSession === waited && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(prefs.getBoolean2("waiting_for_wifi"))
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(flags, (backUp.launcher.backupSession as ParcelableBackupSession).getStatus())
        assertTrue(uncaught.toString(), uncaught.all { it.message.orEmpty().contains("JS module") })
        // The restarted backup's sync check scans the device's photos, finds them to back up and
        // hands the backup to the sync service.
        val sync = waitForService(SyncService::class.java.name)
        assertTrue(TwoPhotosMediaStore.photoQueries > queriesBefore)
        assertEquals(flags, (sync!!.getParcelableExtra<ParcelableBackupSession>("com.bridato.syncdrive.android.model.util.sync.extra.BACKUP_SESSION"))?.getStatus())
        // The system runs the sync service with the backup: its scan finds both photos again and
        // hands them to the cloud components' upload queue, which asks the vault for each photo's
        // content by its checksum and, the vault holding none, creates both photos with their
        // content in the configured repository.
        val queued = java.util.Collections.synchronizedList(mutableListOf<String>())
        backUp.launcher.backUpHelperProvider.get().digitalVaultBackUpService.folderItemTransferObserverStore
            .addObserver(object : FolderItemTransferObservable {
                override fun onTransferStarted(folderItem: FolderItem) { queued += folderItem.name }
                override fun onTransferProgress(folderItem: FolderItem, progress: Float) {}
                override fun onTransferCompleted(folderItem: FolderItem) {}
                override fun onTransferFailed(folderItem: FolderItem, exception: Exception) {}
            })
        Robolectric.buildService(SyncService::class.java, sync).create().startCommand(0, 1)
        val repository = component.apiConfigManagerProvider.get().repositoryName!!
        val end = System.currentTimeMillis() + 20_000
        while ((queued.size < 2 || vault.getFiles("u1", repository).size < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("photo1.jpg", "photo2.jpg"), queued.toList())
        val stored = vault.getFiles("u1", repository)
        for (id in 1L..2L) {
            val bytes = photoFile(id).readBytes()
            val kept = stored.values.single { it.path.endsWith("/photo$id.jpg") }
            assertEquals(java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) },
                kept.checksum)
            assertArrayEquals(bytes, kept.content)
        }
        module.deinitSDK()
    }
}
