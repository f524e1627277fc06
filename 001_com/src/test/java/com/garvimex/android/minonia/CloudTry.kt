package com.garvimex.android.minonia

import android.accounts.AccountManager
import android.app.Service
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.SyncResult
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.zenvolio.ReactBackupReportInitializer
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.garvimex.android.MainApplication
import com.garvimex.android.R
import com.minonia.android.features.logout.DeviceKeyStore
import com.minonia.mobilecomponents.android.clientsync.SyncAdapter
import com.minonia.mobilecomponents.android.clientsync.SyncService
import java.io.File
import java.lang.reflect.Proxy
import java.security.Security
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.standin.sso.SignOnServer
import org.standin.vault.DigitalVaultServer
import stubs.syncml.NabRestServer
import stubs.syncml.SyncMLServer

/**
 * The device's media store, which Robolectric lacks: one SQLite table of the files in the shared
 * storage. A collection's query sees its media type (the downloads one its folder), a row's size is
 * its file's; an insert names a new file by its relative path and display name, a delete removes
 * the file too.
 */
class DeviceMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, title TEXT, " +
            "relative_path TEXT, _data TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, " +
            "datetaken INTEGER, orientation INTEGER DEFAULT 0, is_pending INTEGER DEFAULT 0, date_expires INTEGER, " +
            "bucket_display_name TEXT, width INTEGER, height INTEGER, duration INTEGER)")
        return true
    }

    private fun collection(uri: Uri): String? = when (uri.pathSegments.getOrNull(1)) {
        "images" -> "mime_type LIKE 'image/%'"
        "video" -> "mime_type LIKE 'video/%'"
        "audio" -> "mime_type LIKE 'audio/%'"
        "downloads" -> "relative_path LIKE 'Download/%'"
        else -> null
    }

    private fun where(uri: Uri, selection: String?): String {
        val id = uri.lastPathSegment?.toLongOrNull()
        return listOfNotNull(collection(uri), id?.let { "_id = $it" }, selection?.takeIf { it.isNotBlank() }?.let { "($it)" })
            .joinToString(" AND ").ifEmpty { "1" }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        db.rawQuery("SELECT _id, _data FROM files", null).use {
            while (it.moveToNext()) db.execSQL("UPDATE files SET _size = ? WHERE _id = ?", arrayOf(File(it.getString(1)).length(), it.getLong(0)))
        }
        val known = db.rawQuery("SELECT * FROM files LIMIT 0", null).use { it.columnNames.toSet() }
        val columns = (projection ?: known.toTypedArray()).map { if (it in known || it.contains("(")) it else "NULL AS $it" }
        return db.query("files", columns.toTypedArray(), where(uri, selection), args, null, null, sort)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        val folder = row.getAsString("relative_path") ?: "Pictures/"
        val file = File(Environment.getExternalStorageDirectory(), folder + row.getAsString("_display_name"))
        file.parentFile!!.mkdirs()
        file.createNewFile()
        row.put("relative_path", folder)
        row.put("_data", file.path)
        row.put("date_modified", file.lastModified() / 1000)
        return ContentUris.withAppendedId(uri, db.insert("files", null, row))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update("files", values, where(uri, selection), args)

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        db.query("files", arrayOf("_data"), where(uri, selection), args, null, null, null).use {
            while (it.moveToNext()) File(it.getString(0)).delete()
        }
        return db.delete("files", where(uri, selection), args)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.query("files", arrayOf("_data"), where(uri, null), null, null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null } ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    override fun getType(uri: Uri): String? = null
}

/**
 * A cloud session of the current app, played from its start as a user and the JS side would: the
 * sign-on, configuration, vault and address book (NAB REST and SyncML) servers are the stand-ins on
 * this machine, which the app's configuration and the configuration files the device holds name.
 * [waitFor] lets time pass and plays the system: it runs the services the app starts and the vault
 * syncs it asks for.
 */
class CloudTry {
    val app get() = RuntimeEnvironment.getApplication() as MainApplication
    val signOn = SignOnServer()
    val vault = DigitalVaultServer()
    val syncMl = SyncMLServer().apply { start() }
    val nab = NabRestServer(syncMl.url)
    /**
     * What the app's code on any thread could not handle, but the events to JS, whose engine never
     * starts here (the libraries' own threads, such as Firebase's, are not the app's).
     */
    val uncaught: MutableList<Throwable> = java.util.Collections.synchronizedList(ArrayList())
    private val syncsRun = HashMap<String, Int>()
    val pkg get() = app.minoniaPackage
    val sdk get() = pkg.cloudSdk!!
    lateinit var module: RNMinoniaModule

    /** The device, its network and the app's configuration; then the JS side's initSDK. */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    fun start(): RNMinoniaModule {
        val handler = Thread.UncaughtExceptionHandler { _, e ->
            val apps = generateSequence(e) { it.cause }.flatMap { it.stackTrace.asSequence() }
                .any { frame -> listOf("com.minonia.", "com.bridato.", "com.garvimex.").any { frame.className.startsWith(it) } }
            if (apps && !e.message.orEmpty().contains("JS module")) uncaught += e
        }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        Thread.currentThread().uncaughtExceptionHandler = handler
        // The device's key store, which the JVM lacks, its mounted shared storage with room, and a charged battery.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
        ShadowEnvironment.addExternalDir("sdcard")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_LEVEL, 80))
        // The user grants the phone state and media permissions.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        signOn.locationUri = signOn.configUrl
        module = pkg.createNativeModules(ReactApplicationContext(app)).single() as RNMinoniaModule
        module.setMinoniaSDKEnable(true)
        module.initSDK()
        // The React context comes once the JS engine has started (it never does here): the app's
        // listener gives the backup report its emitter, which the backups' observer emits to.
        ReactBackupReportInitializer().onReactContextInitialized(object : ReactApplicationContext(app) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
                Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, _, _ -> null } as T
        })
        // The app's configuration names the configuration and sign-on servers: the stand-in.
        val configs = sdk.apiConfigManager.appConfigManager.appConfigs.configs
        configs["snc_url"] = signOn.configUrl
        configs["sso_oauth_token_url"] = signOn.tokenUrl
        // The device holds the configuration files of the version the server answers: the vault
        // and its media (SALT) server, and the address book's server, are the stand-ins.
        val store = sdk.sncConfigRequest.configurationSdk.sncConfigStore
        val config = JSONObject().put("salt", JSONObject().put("url", vault.baseUrl))
            .put("digitalVault", JSONObject().put("url", vault.baseUrl).put("dvUpload", JSONObject()))
            .put("urls", JSONObject().put("nabUrl", nab.baseUrl))
        for (file in listOf(R.array.global_snc, R.array.local_snc).map { app.resources.getStringArray(it)[0] }) {
            store.storeConfig(signOn.configUrl, file, config.toString())
            store.saveConfigVersion(1, signOn.configUrl, file)
        }
        // The phone is on Wi-Fi.
        val caps = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps) }
        return module
    }

    /** The JS side's sign-in of a user whom the sign-on server knows; waits for its AuthEvent. */
    fun signIn() {
        val payload = payload()
        module.authenticate("customer-token")
        waitFor { payload.optString("status") == "success" }
        assertEquals("success", payload.optString("status"))
    }

    /** What the last AuthEvent carried. */
    fun payload() = (sdk.accountManager.authenticationCallbackWrapper.observers.single()
        as com.garvimex.android.minonia.authentication.gateway.AuthenticationGatewayImpl).authenticationManager!!.eventPayload

    /** A photo of the given bytes taken with the device's camera, in its shared storage. */
    fun takePhoto(name: String, bytes: ByteArray) = take(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, "image/jpeg", bytes)

    /** A video of the given bytes recorded with the device's camera. */
    fun takeVideo(name: String, bytes: ByteArray) = take(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4", bytes)

    private fun take(collection: Uri, name: String, type: String, bytes: ByteArray) {
        val uri = app.contentResolver.insert(collection, ContentValues().apply {
            put("_display_name", name)
            put("mime_type", type)
            put("relative_path", "DCIM/Camera/")
        })!!
        app.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
    }

    /** The photos on the device, by name. */
    fun photos() = media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

    /** The videos on the device, by name. */
    fun videos() = media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)

    private fun media(collection: Uri): Map<String, ByteArray> = app.contentResolver.query(collection,
            arrayOf("_display_name", "_data"), null, null, null)!!
        .use { generateSequence { if (it.moveToNext()) it.getString(0) to File(it.getString(1)).readBytes() else null }.toMap() }

    /**
     * The JS side's backup of its photos (and videos): their backup on, a scan, then the backup,
     * until it ends. Answers what getContentAvailableForBackup told of the photos after the scan.
     */
    fun backUpPhotos(withVideos: Boolean = false): JSONObject {
        val types = mapOf("PHOTO" to 32L, "VIDEO" to 64L).filterKeys { it == "PHOTO" || withVideos }
        module.enableBackupOnWifiOnly(false)
        for (type in types.keys) {
            module.enableDataTypeForBackup(type, true)
            waitFor { resolved { module.isDataTypeEnabledForBackup(type, it) } == true }
        }
        module.scan()
        // Empty while a scan runs.
        val pending = { type: String -> JSONArray(resolved { module.getContentAvailableForBackup(it) }.toString())
            .let { all -> (0 until all.length()).map { all.getJSONObject(it) }.firstOrNull { it.getString("type") == type } } }
        // What the scan told, kept as it is told: another scan started meanwhile empties it again.
        var scanned: JSONObject? = null
        waitFor { pending("PHOTO").also { scanned = it }?.getInt("pendingCount") == photos().size
            && (!withVideos || pending("VIDEO")?.getInt("pendingCount") == videos().size) }
        module.startBackup()
        val transfers = types.values.map { sdk.dataClassManager.getDataClass(it)!!.primaryTransfer }
        waitFor { transfers.all { it.status == "COMPLETE" } }
        transfers.forEach { assertEquals("COMPLETE", it.status) }
        return scanned!!
    }

    /**
     * The JS side's refresh of the vault's listing on the device (fullSync; the sync that the backup
     * asks for at its end falls within the sync manager's noise window), until it counts the photos
     * and videos.
     */
    fun refreshListing(photos: Int, videos: Int = 0) {
        module.fullSync()
        val counts = { listOf("PHOTO", "VIDEO").map { type -> resolved { module.getCloudDataCount(type, it) } } }
        waitFor { counts() == listOf(photos, videos) }
        assertEquals(listOf(photos, videos), counts())
    }

    /** What a JS call hands its promise. */
    fun resolved(call: (PromiseImpl) -> Unit): Any? {
        var value: Any? = null
        call(PromiseImpl({ value = it.firstOrNull() }, { value = it.toList() }))
        return value
    }

    /** A value the JS side keeps in its AsyncStorage. */
    fun jsStore(key: String, value: String) {
        com.reactnativecommunity.asyncstorage.ReactDatabaseSupplier.getInstance(app).writableDatabase
            .insertWithOnConflict("catalystLocalStorage", null, ContentValues().apply {
                put("key", key)
                put("value", value)
            }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Lets time pass, as the system runs what the app started, until the condition holds (20 s at most). */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            runStartedServices()
            runRequestedSyncs()
            Thread.sleep(20)
        }
    }

    private fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            val service = Class.forName(intent.component!!.className) as Class<out Service>
            Robolectric.buildService(service, intent).create().startCommand(0, 1)
        }
    }

    /** The vault syncs asked for an account since the last look, run as the sync manager runs a sync adapter. */
    private fun runRequestedSyncs() {
        val authority = app.getString(R.string.client_sync_vault_content_authority)
        for (account in AccountManager.get(app).accounts) {
            val status = ShadowContentResolver.getStatus(account, authority, false) ?: continue
            if (status.syncRequests > (syncsRun[account.name] ?: 0)) {
                syncsRun[account.name] = status.syncRequests
                val service = Robolectric.buildService(SyncService::class.java).create().get()
                val adapter = SyncService::class.java.getDeclaredField("mSyncAdapter").apply { isAccessible = true }
                    .get(service) as SyncAdapter
                val extras = status.syncExtras
                Thread { adapter.onPerformSync(account, extras, authority, null, SyncResult()) }.start()
            }
        }
    }

    /** No thread failed; the SDK is let go, and the servers stopped. */
    fun finish() {
        try {
            assertTrue(uncaught.toString(), uncaught.isEmpty())
            module.deinitSDK()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
            signOn.stop()
            vault.stop()
            nab.stop()
            syncMl.stop()
        }
    }
}
