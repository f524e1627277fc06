/*
 * Builds absolute paths for downloads, caches, previews and temporary files, and picks phone or
 * external storage from the Storage states and three mutable flags. generatePath is the hub:
 * generateFile and findExistingFile call it, it calls getPublicFilesRoot when no download root
 * applies, and it creates the parent directories of the path it returns. When a file cannot be
 * created, generateFile calls storageFallBack. That method flips publicFilesOnExternalSdCard and
 * then rebuilds cachePath and the config paths through resetConfigAndCachePaths and
 * resetCachePaths, which call generatePath again. All of this state lives in fields of one
 * singleton, so a flag change moves every later path.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import android.content.Context
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mockable.android.os.StatFsFactory
import com.minonia.mockable.java.io.FileFactory
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataStorage @Inject constructor(
    val log: Log,
    private val converter: Converter,
    private val statFsFactory: StatFsFactory,
    private val fileFactory: FileFactory,
    private val context: Context,
    private val dvtConfigurable: DvtConfigurable,
    private val storage: Storage
) {
    /** The storages' states, which callers ask for by storage type. */
    val storageInfo: Storage
        get() = storage

    /**
     * Read only by generatePath for download content. When true, the download storage is pinned
     * and must be mounted: external storage if externalStorage is true, phone storage otherwise.
     * When false, external storage is used while mounted, and phone storage otherwise.
     */
    var storageLocked = false  // is download storage locked or dynamic
    /**
     * Only consulted while storageLocked is true; with storageLocked false its value has no effect
     * on the chosen storage.
     */
    var externalStorage = true   // is the download storage external or phone storage
    /**
     * Assigned only by resetCachePaths and getPublicFilesRoot, and both make it end in '/'. A read
     * before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var cachePath: String
    /**
     * Both config paths are set by resetConfigAndCachePaths to files in the app-private config
     * directory, so they do not depend on the chosen storage.
     */
    private var clientConfigPath: String? = null
    private var sncConfigPath: String? = null
    /**
     * Non-null only after getPublicFilesRoot has run once. That method recomputes it from
     * getStorageRoot on every call, and its null check keeps the read-only move from running on
     * the first call.
     */
    private var publicFilesRoot: String? = null
    /**
     * Chooses the public files root. getStorageRoot returns externalVaultDir when this is true and
     * phone storage is available, and the sd-card file root otherwise. storageFallBack toggles
     * this flag and getPublicFilesRoot sets it to true.
     */
    private var publicFilesOnExternalSdCard = false

    /**
     * cleans the given directory - i.e. delete all files inside
     *
     * @param path path to the directory to clean
     * @param deleteDirectory whether the directory itself shall be deleted
     * @return the file of the given directory
     */
    fun cleanDirectory(path: String, deleteDirectory: Boolean): File {
        val file: File = File(path)
        val enabled = "util.DataStorage"
        log.d(enabled, "cleanDirectory(%s)", path)
        if (file.exists()) {
            // Only direct children are removed. File.delete returns false for a non-empty
            // subdirectory instead of throwing, so nested content stays. A SecurityException on
            // one child is ignored, so the remaining children are still tried.
            file.listFiles()?.forEach {
                try {
                    it.delete()
                    log.d(enabled, "\tcleared %s", it.path)
                } catch (se: SecurityException) {
                }
            }
            // File.delete removes only an empty directory, so this has no effect if any child
            // remained.
            if (deleteDirectory) {
                file.delete()
            }
        }
        // The same File is returned whether or not the directory existed or was deleted.
        return file
    }

    /** try to create the directories needed for `path` Return `true` if at least the directories
     * were created, `false` otherwise. Even if `false` is returned the file-creation could
     * still succeed if the directory already exists.
     */
    private fun createDirectories(path: String?): Boolean {
        var result = false
        val enabled = "util.DataStorage"
        log.i(enabled, "> createDirectories()")
        if (path == null) {
            return result
        }
        // Only the part before the last '/' is created: '/a/b/c.txt' makes '/a/b'. A path ending
        // in '/', such as '/a/b/', makes '/a/b' itself.
        val lastSymbolColonPosition = path.lastIndexOf('/')
        if (-1 != lastSymbolColonPosition) {
            val parentDir = path.substring(0, lastSymbolColonPosition)
            val parent = File(parentDir)
            result = parent.mkdirs()
            if (!result) {
                log.i(
                    enabled,
                    "createDirectories() - file with was not created - perhaps it already exists?"
                )
                // A failed mkdirs still counts as success when the directory already exists, so
                // the result is true whenever the parent is present afterwards.
                result = parent.exists()
            }
        } else {
            // A path without '/' creates nothing and returns false.
            log.i(enabled, "createDirectories() - no symbol '/' in path: %s", path)
        }
        log.i(enabled, "< createDirectories(): %b", result)
        return result
    }

    /** creates an empty file
     **
     * @param path absolute path of the new file
     * @return true if the file exists or was created, false otherwise
     */
    private fun createNewFile(path: String): Boolean {
        val enabled = "util.DataStorage"
        var succeed: Boolean
        // The result is ignored. If the parent is still missing, createNewFile throws an
        // IOException, which the catch turns into false.
        createDirectories(path)
        try {
            val file = File(path)
            // A file that already exists counts as success without touching the disk.
            succeed = if (file.exists()) true else file.createNewFile()
            log.d(enabled, "createNewFile(%s), succeed: %b", path, succeed)
        } catch (e: Exception) {
            // Any exception, such as an IOException or SecurityException, yields false, which
            // generateFile treats as its cue to switch storage.
            log.e(enabled, "createNewFile failed: %s", e)
            succeed = false
        }
        return succeed
    }

    fun findExistingFile(
        name: String,
        content: String
    ): String? {
        val enabled = "util.DataStorage"
        // forceDefaultRoot is false, so null comes back when the needed storage is not mounted,
        // and the file is then reported as missing.
        var path = generatePath(name, content, false)
        if (path == null) {
            return null
        }
        // The converted path is the one checked and returned, while generatePath made directories
        // for the unconverted one. createDirectories below also creates directories for this path,
        // even when the file turns out to be missing.
        path = converter.convert(path)
        log.i(enabled, "fileExists(%s)", path)
        createDirectories(path)
        return try {
            val file = File(path)
            val exists = file.exists()
            log.d(enabled, "\t%b", exists)
            if (exists) path else null
        } catch (e: Exception) {
            log.d(enabled, "\tException caught while checking: %s", e.message)
            return null
        }
    }

    private val externalVaultDir: String?
        get() {
            val phoneVaultFile = storage.getSdCardFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
            val externalVaultFile = storage.getExternalFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
            // keep the vault's path relative to its storage and put it under the phone storage root
            val phoneVaultDir = phoneVaultFile?.absolutePath
            val externalVaultDir = externalVaultFile?.absolutePath
            if (phoneVaultDir != null && externalVaultDir != null) {
                // Only the length of the external root is used; characters are not compared. The
                // sd-card path, minus that many leading characters, is appended to the phone root.
                // For example, '/ext/x/files' with external root '/ext' and phone root '/ph' gives
                // '/ph/x/files/'. An sd-card path shorter than the external root makes substring
                // throw.
                val absPathOnPhone = phoneVaultDir.substring(externalVaultDir.length, phoneVaultDir.length)
                val phoneVaultFile =
                    storage.getPhoneFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
                if (phoneVaultFile != null) {
                    return phoneVaultFile.absolutePath + absPathOnPhone + "/"
                }
            }
            // Null whenever the sd-card, external or phone file is missing.
            return null
        }

    /** create a new file that matches the given name and file-type.
     * `null` if no path could be generated.
     */
    fun generateFile(
        name: String?,
        content: String?
    ): File? {
        val enabled = "util.DataStorage"
        log.i(enabled, "> generateFile(name=%s, content=%s)", name, content)
        var path = generatePath(name, content, false)
        // A null path means the needed storage is not connected, and this returns null without
        // trying the fallback.
        if (path == null) {
            log.i(enabled, "< generateFile(): null")
            return null
        } else if (!createNewFile(path)) {
            // storageFallBack switches only when the other storage is mounted, so the second
            // attempt may get the same path again.
            storageFallBack()
            path = generatePath(name, content, false)
            if (path == null) {
                return null
            } else if (!createNewFile(path)) {
                // A second failure is thrown as a DvtException with code err_no_space_on_device
                // instead of returning null, so callers must handle both outcomes.
                val e = DvtException()
                e.code = "err_no_space_on_device"
                throw e
            }
        }
        val result = File(path)
        log.i(enabled, "< generateFile(): path = %s", path)
        return result
    }

    private fun getPublicFilesRoot(): String? {
        // The move to externalVaultDir is considered only after an earlier call has set
        // publicFilesRoot, only while the flag is still false, and only when phone storage reports
        // the read-only state 'mounted_ro'.
        if (publicFilesRoot != null && !publicFilesOnExternalSdCard) {
            if ("mounted_ro" == storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)) {
                log.d(
                    "util.DataStorage",
                    "backupPublicFilesToExternalStorage()"
                )
                val phoneVaultDir =
                    storage.getSdCardFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)?.absolutePath
                if (phoneVaultDir != null) {
                    val externalVaultDir =
                        this.externalVaultDir
                    if (externalVaultDir != null) {
                        // externalVaultDir ends in '/', so createDirectories creates that
                        // directory itself rather than its parent.
                        if (createDirectories(externalVaultDir)) {
                            log.d(
                                "util.DataStorage",
                                "phoneVaultDir=%s, externalVaultDir=%s",
                                phoneVaultDir,
                                externalVaultDir
                            )
                            log.d("util.DataStorage", "setPublicFilesOnExternalSdCard(%b)", true)
                            // The flag must be set before the generatePath call below.
                            // generatePath with forceDefaultRoot normally calls back into this
                            // method, and with the flag still false the same branch would run
                            // again and recurse without end.
                            publicFilesOnExternalSdCard = true
                            this.publicFilesRoot = getStorageRoot()
                            cachePath = run {
                                val temp = generatePath(".temp", "ALL", true) ?: ""
                                if (!temp.endsWith("/")) {
                                    "$temp/"
                                } else {
                                    temp
                                }
                            }
                            log.d(
                                "util.DataStorage",
                                "backupPublicFilesToExternalStorage: public files moved to externalVaultDir"
                            )
                        } else {
                            log.e(
                                "util.DataStorage",
                                "backupPublicFilesToExternalStorage: failed to create directory %s",
                                externalVaultDir
                            )
                        }
                    }
                }
            }
        }
        // Recomputed on every call, so a flag change made by storageFallBack takes effect for the
        // next generated path.
        publicFilesRoot = getStorageRoot()
        log.i("util.DataStorage", "getPublicFilesRoot(): %s", publicFilesRoot)
        return publicFilesRoot
    }

    /** Returns the root of the storage, still ending in a slash
     */
    private fun getStorageRoot(): String? {
        // With the flag true and phone storage available, this returns externalVaultDir, which
        // ends in '/' or is null. Otherwise an sd-card root '/sd' becomes '/sd/', and a missing
        // sd-card file gives null.
        if (storage.isPhoneStorageAvailable(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS) && publicFilesOnExternalSdCard) {
            return externalVaultDir
        } else {
            val root = storage.getSdCardFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
            return if (root == null) null else root.absolutePath + "/"
        }
    }

    /** Generates a path matching the given requirements. Unlike `generateFile`, this method
     * does not return `null` if the file cannot be created. When the file of the delivered
     * path is created, it is checked again and the storageFallBack mechanism takes place if
     * it is not available.
     */
    fun generatePath(name: String?, content: String?, forceDefaultRoot: Boolean): String? {
        val enabled = "util.DataStorage"
        log.i(enabled, "> generatePath(name=%s, content=%s)", name, content)
        val root: String
        // The content picks the root. 'ALL' gives 'Cache/' and a '_PREVIEW' suffix gives '.Temp/'.
        // A '_CACHE' suffix returns a path in the app cache directory at once. Anything else,
        // including null, goes to the configured download folder.
        if ("ALL" == content) {
            root = CACHE_DIR
        } else if (content != null && content.endsWith("_PREVIEW")) {
            root = TEMP_DIR
        } else if (content != null && content.endsWith("_CACHE")) {
            // No storage check or slash handling applies here. For example, name 'thumbs/a.jpg'
            // gives '<cacheDir>/thumbs/a.jpg', and its 'thumbs' directory is created.
            val absolutePath = context.cacheDir.path + "/" + name
            log.d(enabled, "< generatePath(): %s", absolutePath)
            createDirectories(absolutePath)
            return absolutePath
        } else {
            root = downloadFolder
        }
        var downloadRoot: String? = null
        // Entered for download content. For the fixed roots it is entered only if the download
        // folder happens to be a suffix of them.
        if (root.endsWith(downloadFolder)) {
            // storage available?
            log.d(
                enabled, "isDownloadStorageconnected(): storageLocked = %s, externalStorage = %s",
                storageLocked, externalStorage
            )
            // Only the 'mounted' state counts, so read-only storage is treated as not connected,
            // and download content then falls through to the public root below.
            val isStorageConnected =
                if (storageLocked) {
                    if (externalStorage) {
                        storage.getExternalStorageState(
                            HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                        ).equals("mounted")
                    } else {
                        storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
                        "mounted" == storage.getPhoneStorageState(
                            HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                        )
                    }
                } else {
                    if (storage.getExternalStorageState(
                            HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                        ).equals("mounted")
                    ) {
                        true
                    } else {
                        storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
                        storage.getPhoneStorageState(
                            HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                        )
                            .equals("mounted")
                    }
                }
            if (isStorageConnected) {
                // path setup
                val builder = StringBuilder()
                log.d(
                    enabled, "getDownloadRootFile(): storageLocked= %s externalStorage = %s",
                    storageLocked, externalStorage
                )
                // Uses phone storage when pinned to phone. Otherwise it uses external storage if
                // that is mounted and its file exists, and phone storage if not. When pinned to
                // external, isStorageConnected has already required it to be mounted, so only a
                // missing external file leads to phone here.
                val downloadRootFile =
                    if (storageLocked && !externalStorage) {
                        storage.getPhoneFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
                    } else {
                        if (storageLocked) {
                            storage.getPhoneFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
                        }
                        if (!storage.getExternalStorageState(
                                HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                            ).equals("mounted")
                        ) {
                            storage.getPhoneFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
                        } else {
                            if (storage.getExternalFile(
                                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                                ) != null
                            ) {
                                storage.getExternalFile(
                                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                                )
                            } else {
                                storage.getPhoneFile(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
                            }
                        }
                    }
                val downloadRootPath = downloadRootFile?.absolutePath
                log.d(enabled, "getDownloadRoot(): %s", downloadRootPath)
                // Gives '<storage root>/<download folder>'; the trailing slash is added below.
                downloadRoot = builder
                    .append(downloadRootPath)
                    .append("/")
                    .append(downloadFolder)
                    .toString()
            }
        }
        // Reached when no download root was built, either for non-download content or because the
        // download storage is not mounted. Download content then also lands under the public files
        // root.
        var path = downloadRoot ?: run {
            val isStorageConnected = if ((publicFilesOnExternalSdCard)) {
                "mounted" == storage.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
            } else {
                "mounted" == storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)
            }
            log.i(enabled, "isPublicFileStorageConnected(): %b", isStorageConnected)
            // forceDefaultRoot skips the mount check, so this branch yields a path even with
            // nothing mounted. A null public root leaves just the relative root, such as 'Cache/'.
            if (isStorageConnected || forceDefaultRoot) {
                (getPublicFilesRoot() ?: "") + root
            } else {
                log.w(enabled, "< generatePath(): null")
                return null
            }
        }
        // For example, '/sd/Cache' becomes '/sd/Cache/', and name '.temp' gives '/sd/Cache/.temp'.
        // An empty name yields the directory path itself, ending in '/'.
        if (!path.endsWith("/")) {
            path = "$path/"
        }
        // append the file name
        val result = path + name
        // By the last-'/' rule of createDirectories, this creates the directory holding the named
        // file, or the directory itself when the name is empty.
        createDirectories(result)
        log.i(enabled, "< generatePath(): %s", result)
        return result
    }

    /**
     * Needs dvtConfigurable to be a DvtConfigurableImpl; any other implementation makes this cast
     * throw ClassCastException. The value is read from the config on each access, so a config
     * change alters later paths.
     */
    private val downloadFolder: String
        get() = (dvtConfigurable as DvtConfigurableImpl).apiConfigManager.config.getDownloadFolder()

    val uploadCacheDir: String
        get() {
            // getDir creates the app-private directory if needed. The result always ends in '/',
            // so a file name can be appended directly, and it does not depend on the storage
            // flags.
            val outputDir = context.getDir("uploadcache", Context.MODE_PRIVATE)
            return if (outputDir.absolutePath.endsWith("/")) {
                outputDir.absolutePath
            } else {
                outputDir.absolutePath + "/"
            }
        }

    fun storageFallBack() {
        val LOGTAG = "util.DataStorage"
        log.d(LOGTAG, "storageFallBack start, publicFilesOnExternalSdCard: %b", publicFilesOnExternalSdCard)
        // Checks the storage that is not currently used for public files. When the flag is true,
        // phone storage must be available and mounted. When it is false, external storage must be
        // mounted.
        val storageAvailable: Boolean =
            if (publicFilesOnExternalSdCard) {
                storage.isPhoneStorageAvailable(
                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                ) && "mounted" == storage.getPhoneStorageState(
                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                )
            } else {
                "mounted" == storage.getExternalStorageState(
                    HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS
                )
            }
        if (storageAvailable) {
            // switch to the other storage and rebuild the paths that depend on it
            log.d(LOGTAG, "setPublicFilesOnExternalSdCard(%b)", !publicFilesOnExternalSdCard)
            // The flip must come before the reset, because resetCachePaths rebuilds cachePath from
            // the new root.
            publicFilesOnExternalSdCard = !publicFilesOnExternalSdCard
            resetConfigAndCachePaths()
        } else {
            // Nothing changes, so a caller that retries gets the same path.
            log.d(
                LOGTAG,
                "storageFallBack: Can not fallback. The other storage is not available either."
            )
        }
        log.d(LOGTAG, "storageFallBack end, publicFilesOnExternalSdCard: %b", publicFilesOnExternalSdCard)
    }

    private fun resetConfigAndCachePaths() {
        val TAG = "util.DataStorage"
        log.d(TAG, "resetConfigAndCachePaths start")
        // Cache paths are reset first, which empties and recreates the temp directory under the
        // new root. The config paths set below come out the same whatever the storage flag.
        resetCachePaths()
        // Config files
        log.d(
            TAG,
            "resetConfigAndCachePaths mFileConfig before: %s mFileSncConfig before: %s",
            clientConfigPath,
            sncConfigPath
        )
        var config_dir =
            context.getDir("config", Context.MODE_PRIVATE)
        log.d(TAG, "Config dir = %s", config_dir.absolutePath)
        val clientConfigPath: File
        val clientUnversionedConfigPath: File
        val carrierConfigPath: File
        clientConfigPath = File(config_dir, "clientconfig")
        clientUnversionedConfigPath = File(config_dir, "unversionedclientconfig")
        carrierConfigPath = File(config_dir, "carrier")
        this.clientConfigPath = clientConfigPath.absolutePath
        config_dir = context.getDir("config", Context.MODE_PRIVATE)
        log.d(TAG, "Config dir = %s", config_dir.absolutePath)
        val sncconfigFile: File
        sncconfigFile = File(config_dir, "sncconfig")
        this.sncConfigPath = sncconfigFile.absolutePath
        log.d(
            TAG,
            "resetConfigAndCachePaths mFileConfig after: %s mFileSncConfig after: %s",
            this.clientConfigPath,
            sncConfigPath
        )
    }

    private fun resetCachePaths() {
        val TAG = "util.DataStorage"
        log.d(TAG, "resetCachePaths start")
        // generatePath returns a non-null path when forceDefaultRoot is set, so this assertion does not throw.
        cachePath = generatePath(".temp", "ALL", true)!!
        if (!cachePath.endsWith("/")) {
            cachePath = "$cachePath/"
        }
        // Any existing temp directory under the current root loses its direct children and is
        // removed, then recreated. If a subdirectory cannot be deleted, the directory stays in
        // place and mkdirs just reports failure.
        File(
            cachePath
        ).let { tempDir ->
            synchronized(tempDir) {
                if (tempDir.exists()) {
                    val files = tempDir.listFiles()
                    if (files != null) {
                        for (file in files) {
                            try {
                                file.delete()
                                log.d(TAG, "File deleted: %s", file.name)
                            } catch (se: SecurityException) {
                                // nothing to do
                            }
                        }
                    }
                    tempDir.delete()
                    log.d(TAG, "File deleted: %s", tempDir.name)
                }
                try {
                    if (!tempDir.mkdirs()) {
                        log.i(TAG, "Failed to create: %s", cachePath)
                    } else {
                        log.i(TAG, "created: %s", cachePath)
                    }
                } catch (se: SecurityException) {
                    // nothing to do
                }
            }
        }
        // An empty name makes generatePath return the '.Temp/' directory itself, which its
        // createDirectories call normally already created. mkdir covers only the case where that
        // did not happen, and it creates just the last level.
        File(generatePath("", "_PREVIEW", false)).let { previewDir ->
            if (!previewDir.exists()) {
                try {
                    if (!previewDir.mkdir()) {
                        log.i(TAG, "Failed to create: %s", cachePath)
                    }
                } catch (se: SecurityException) {
                    // nothing to do
                }
            }
        }
        // The returned path is not used. When storage is connected, the call creates the 'Cache'
        // directory under the current root as a side effect.
        generatePath("cacheList", "ALL", false)
    }

    companion object {
        /**
         * Relative subfolders appended to the public files root; the trailing '/' lets a name be
         * concatenated directly.
         */
        private const val CACHE_DIR = "Cache/"
        private const val TEMP_DIR = ".Temp/"
    }

}
