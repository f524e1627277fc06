/*
 * Works out where the app keeps its files, and creates and empties those folders. The public files
 * root is either the mStorage sd-card file path or a card-side folder under the phone file (from
 * getExternalVaultDir). The cache, preview and downloads paths are built on that root by
 * generatePath; private app folders and config file paths sit alongside.
 * mPublicFilesOnExternalSdCard is the shared switch: getPhoneVaultDir,
 * isPublicFileStorageConnected and storageFallBack read it, and storageFallBack and
 * backupPublicFilesToExternalStorage set it before resetCachePaths and initConfigFilePaths
 * recompute the paths. The config path fields stay null until initConfigFilePaths runs, and the
 * config helpers treat null as a missing file.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mockable.android.os.StatFsFactory;
import com.minonia.mockable.java.io.FileFactory;

import javax.inject.Provider;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * One shared instance, so the flag and path fields that one caller sets, such as
 * mPublicFilesOnExternalSdCard or mTempCachePath, are the values every other caller reads.
 */
@Singleton
public class DataStorage {
    private static final String TAG = "util.DataStorage";
    private static final String SLASH = "/";
    private static final String ALL = "ALL";
    /**
     * Folders that generatePath puts under the public files root: the content class ALL maps to
     * CACHE_ROOT, and a class ending in SUFFIX_FOR_PREVIEW maps to PREVIEW_ROOT.
     */
    private static final String CACHE_ROOT = "Cache/";
    private static final String SUFFIX_FOR_PREVIEW = "_PREVIEW";
    private static final String PREVIEW_ROOT = ".Temp/";
    /**
     * A content class ending in this suffix is placed directly in the app's private cache
     * directory instead of under the public files root.
     */
    private static final String SUFFIX_FOR_CACHE = "_CACHE";
    /**
     * Phone storage state that makes getPublicFilesRoot switch the root to the card side through
     * backupPublicFilesToExternalStorage.
     */
    private static final String READ_ONLY_ROOT = "mounted_ro";

    /**
     * Last root computed by getPublicFilesRoot. It is overwritten from getPhoneVaultDir on every
     * call, so it may be null when no sd-card file is known.
     */
    public String mPublicFilesRoot;
    /**
     * Together with mStorageLocked, decides in getDownloadRoot, isDownloadsStorageConnected and
     * isExternalStorageLocked which volume's state counts. The constructor starts it as true and
     * mStorageLocked as false.
     */
    public Boolean mExternalStorage;
    public Boolean mStorageLocked;
    /**
     * Mount parent folders whose subfolders getStorageRoots lists as volume roots.
     */
    public final String[] mStorageRootPrefixes;
    /**
     * When true, getPhoneVaultDir gives the card-side folder from getExternalVaultDir (if phone
     * storage is available) and the connection check uses the external storage state. When false,
     * it gives the sd-card file path and the check uses the phone storage state.
     */
    public boolean mPublicFilesOnExternalSdCard;
    public final Context mContext;
    public boolean mPublicFilesMoved;

    public final Converter mConverter;
    public final Log mLog;
    public final StatFsFactory mStatFsFactory;
    public final Storage mStorage;
    public final FileFactory mFileFactory;
    public final FileOutputStreamFactory mFileOutputStreamFactory;
    public final CustomFileInputStreamFactory mCustomFileInputStreamFactory;
    public final Provider<PermissionManager> mPermissionManager;
    public final SncConfigProvider mSncConfigProvider;

    public final PackageNameHelper mPackageNameHelper;

    /**
     * Absolute paths inside the private config folder. They are set by initConfigFilePaths and are
     * null before it runs.
     */
    public String mClientConfigFilePath;
    public String mUnversionedClientConfigFilePath;
    public String mCarrierConfigFilePath;
    public String mSncConfigFilePath;
    /**
     * The Cache/.temp folder under the public files root, ending in a slash once resetCachePaths
     * or backupPublicFilesToExternalStorage has set it.
     */
    public String mTempCachePath;

    /** Holds the config file streams that openConfigFile opens, until they are closed. */
    public final StreamInputCollection mStreamInputCollection = new StreamInputCollection();

    /**
     * Only stores dependencies and fixed values. No path is computed here, so the path fields stay
     * null until the init and reset methods run.
     */
    @Inject
    public DataStorage(Log log, Storage storage,
                       Converter converter, StatFsFactory statFsFactory,
                       FileFactory fileFactory,
                       FileOutputStreamFactory fileOutputStreamFactory,
                       CustomFileInputStreamFactory customFileInputStreamFactory,
                       Context context,
                       @SuppressWarnings("unused") ErrorListener errorListener,
                       SncConfigProvider sncConfigProvider,
                       Provider<PermissionManager> permissionManager,
                       PackageNameHelper packageNameHelper) {
        // "/storage/emulated/" is itself a subfolder of "/storage/", so scanning both yields
        // "/storage/emulated/" and then its own children such as "/storage/emulated/0/".
        mStorageRootPrefixes = new String[] {"/storage/", "/storage/emulated/", "/mnt/"};
        mExternalStorage = true;
        mStorageLocked = false;
        mLog = log;
        mStorage = storage;
        mConverter = converter;
        mStatFsFactory = statFsFactory;
        mFileFactory = fileFactory;
        mFileOutputStreamFactory = fileOutputStreamFactory;
        mCustomFileInputStreamFactory = customFileInputStreamFactory;
        mPermissionManager = permissionManager;
        mContext = context;
        mSncConfigProvider = sncConfigProvider;
        mPackageNameHelper = packageNameHelper;
    }

    /**
     * Adds a volume path with a slash at the end to the provided list and if it's not a null,
     * empty, or a duplicate value.
     *
     * @param root the public path string to be added to the provided list
     * @param rootList the list which will be populated with the publicly available paths.
     */
    public final void addDeviceSpecificRootPathWithSlash(final String root, final ArrayList<String> rootList) {
        if (!TextUtils.isEmpty(root)) {
            String newRoot = root;
            if (!newRoot.endsWith(SLASH)) {
                newRoot += SLASH;
            }

            // The duplicate check runs on the slash-ended form, so "/sdcard" and "/sdcard/" count
            // as one entry.
            if (!rootList.contains(newRoot)) {
                mLog.debug(TAG, " - addDeviceSpecificRootPathWithSlash: %s", newRoot);
                rootList.add(newRoot);
            }
        }
    }

    /**
     * Switches the public files root to the card-side vault folder. It needs both the sd-card file
     * and a folder from getExternalVaultDir, and it returns with nothing changed if either is
     * missing. It also leaves everything unchanged if the folder cannot be created.
     */
    public final void backupPublicFilesToExternalStorage() {
        mLog.debug(TAG, "backupPublicFilesToExternalStorage()");
        //When there is no external sd card we cannot save public files on external storage
        final HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;
        File sdCardFile = mStorage.getSdCardFile(reason);
        String phoneVaultDir = sdCardFile == null ? null : sdCardFile.getAbsolutePath();
        if (phoneVaultDir == null) {
            return;
        }

        String externalVaultDir = getExternalVaultDir(reason);
        if (externalVaultDir == null) {
            return;
        }

        // externalVaultDir ends with a slash, so createDirectories cuts at that last slash and
        // makes the vault folder itself; for example "/phone/Data/app/" makes "/phone/Data/app".
        if (createDirectories(externalVaultDir)) {
            mLog.debug(TAG, "phoneVaultDir=%s, externalVaultDir=%s", phoneVaultDir,
                    externalVaultDir);
            // The flag is set before getPhoneVaultDir is read, so that call now returns the
            // card-side folder whenever phone storage is available.
            setPublicFilesOnExternalSdCard(true);
            mPublicFilesRoot = getPhoneVaultDir();
            // The temp cache path is rebuilt under the new root as Cache/.temp, and the trailing
            // slash is added below.
            mTempCachePath = generatePath(".temp", ALL, true);
            if (mTempCachePath==null) {
                mTempCachePath = "";
            }
            if (!mTempCachePath.endsWith(SLASH)) {
                mTempCachePath = mTempCachePath + SLASH;
            }

            mLog.debug(TAG, "backupPublicFilesToExternalStorage: public files moved to externalVaultDir");
        } else {
            mLog.warn(TAG, "backupPublicFilesToExternalStorage: failed to create directory %s", externalVaultDir);
        }
    }

    /**
     * Empties a cache folder one level deep. Files directly in it are deleted, a child named
     * "temp" is kept but its own entries are deleted, and other subfolders go only if File.delete
     * succeeds, which needs them empty. A SecurityException on one entry is skipped so the rest
     * are still tried; a null or missing path does nothing.
     */
    public final void cleanCacheDirectory(final String cachePath) {
        if (cachePath == null) {
            return;
        }
        final File externalDir = new File(cachePath);
        mLog.debug(TAG, "cleanCacheDirectory(%s)", cachePath);
        if (externalDir.exists()) {
            File[] files = externalDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    try {
                        if ("temp".equals(file.getName())) {
                            final File[] filesTmp = file.listFiles();
                            if (filesTmp != null) {
                                for (File f : filesTmp) {
                                    try {
                                        f.delete();
                                        mLog.debug(TAG, "\tcleaned tmp file %s%s", f.getPath(), f.getName());
                                    } catch (SecurityException e) {
                                        // skip
                                    }
                                }
                            }
                        } else {
                            file.delete();
                            mLog.debug(TAG, "\tcleaned %s%s", file.getPath(), file.getName());
                        }
                    } catch (SecurityException e) {
                        // skip
                    }
                }
            }
        }
    }

    /**
     * Deletes the direct entries of the folder at path, and with deleteAfterClean the folder too,
     * which only succeeds once it is empty. Non-empty subfolders stay, since File.delete does not
     * recurse. The File for path is returned whether or not it existed, and a null path throws
     * from the File constructor.
     */
    public final File cleanDirectory(String path, final boolean deleteAfterClean) {
        final File cleanedDirectory = new File(path);
        mLog.debug(TAG, "cleanDirectory(%s)", path);
        if (cleanedDirectory.exists()) {
            File[] files = cleanedDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    try {
                        file.delete();
                        mLog.debug(TAG, "\tcleared %s", file.getPath());
                    } catch (SecurityException e) {
                        // skip
                    }
                }
            }

            if (deleteAfterClean) {
                cleanedDirectory.delete();
            }
        }
        return cleanedDirectory;
    }

    /**
     * Creates the folders of filePath up to its last slash: "/a/b/c.txt" makes "/a/b", and "/a/b/"
     * makes "/a/b". Returns true when that folder was made or already exists. Returns false for
     * null or for a path without any slash.
     */
    public final Boolean createDirectories(final String filePath) {
        mLog.info(TAG, "> createDirectories()");
        if (filePath == null) {
            return false;
        }

        boolean created = false;
        final int lastSlash = filePath.lastIndexOf('/');
        if (-1 != lastSlash) {
            String path = filePath.substring(0, lastSlash);
            File file = new File(path);
            created = file.mkdirs();
            // mkdirs also returns false when the folder is already there, so existence is checked
            // to tell that case from a real failure.
            if (!created) {
                mLog.info(TAG,
                        "createDirectories() - file with was not created - perhaps it already exists?");
                created = file.exists();
            }
        } else {
            mLog.info(TAG, "createDirectories() - no symbol '/' in path: %s", filePath);
        }
        mLog.info(TAG, "< createDirectories(): %b", created);
        return created;
    }

    /**
     * Creates the parent folders, then replaces any file at fileName with a new empty one and
     * returns whether createNewFile succeeded. If the old file cannot be deleted, the name is
     * still taken and the result is false. Any exception, including an IOException from
     * createNewFile, is logged and also gives false.
     */
    public final Boolean createNewFile(final String fileName) {
        Boolean ret;
        createDirectories(fileName);
        try {
            File newFile = new File(fileName);
            if (newFile.exists()) {
                newFile.delete();
                ret = newFile.createNewFile();
            } else {
                ret = newFile.createNewFile();
            }
            mLog.debug(TAG, "createNewFile(%s), succeed: %b", fileName, ret);
        } catch (Exception e) {
            mLog.error(TAG, "createNewFile(%s) failed", e, fileName);
            ret = false;
        }
        return ret;
    }

    /** The path of the handset's own (phone) storage, or null when it has none. */
    public final String getHandsetStoragePath(final HandsetStorageHandler.DetectionReason reason) {
        return mStorage.getPhoneFilePath(reason);
    }

    /**
     * Maps the sd-card file onto the phone file. The part of the sd-card path beyond the length of
     * the external-file path is appended to the phone file path, then a slash. Example: sd-card
     * "/ext/Data/app", external "/ext" and phone "/phone" give "/phone/Data/app/". Returns null
     * when any of the three files is missing. The sd-card path must be at least as long as the
     * external path, or substring throws.
     */
    public final String getExternalVaultDir(final HandsetStorageHandler.DetectionReason reason) {
        String externalVaultDir = null;

        File externalBaseFile = mStorage.getSdCardFile(reason);
        File baseFile = mStorage.getExternalFile(reason);

        String externalBasePath = externalBaseFile == null ? null
                : externalBaseFile.getAbsolutePath();
        String basePath = baseFile == null ? null : baseFile.getAbsolutePath();
        if (externalBasePath != null && basePath != null) {
            int basePathLen = basePath.length();
            int externalBasePathLen = externalBasePath.length();
            String relativePath = externalBasePath.substring(basePathLen, externalBasePathLen);
            if (mStorage.getPhoneFile(reason) != null) {
                externalVaultDir = new StringBuilder(mStorage.getPhoneFile(reason).getAbsolutePath())
                        .append(relativePath)
                        .append(SLASH).toString();
            }
        }
        return externalVaultDir;
    }

    /**
     * Builds a path for name from the content class and creates its parent folders. ALL goes under
     * Cache/, a class ending in _PREVIEW under .Temp/, and one ending in _CACHE straight into the
     * private cache directory; any other class goes under the downloads subpath. Example: ALL and
     * ".temp" with root "/sd/" give "/sd/Cache/.temp". contentTypeAllClass must not be null unless
     * it is ALL, since endsWith is called on it.
     */
    public final String generatePath(String name, String contentTypeAllClass, boolean isCalledForPreview) {
        mLog.info(TAG, "> generatePath(name=%s, content=%s)", name, contentTypeAllClass);
        String path = "";

        if (ALL.equals(contentTypeAllClass)) {
            path += CACHE_ROOT;
        } else if (contentTypeAllClass.endsWith(SUFFIX_FOR_PREVIEW)) {
            path += PREVIEW_ROOT;
        } else if (contentTypeAllClass.endsWith(SUFFIX_FOR_CACHE)) {
            File context = mContext.getCacheDir();
            String fullPath = context.getPath() + SLASH + name;
            mLog.debug(TAG, "< generatePath(): %s", fullPath);
            createDirectories(fullPath);
            return fullPath;
        } else {
            path += getDownloadsPath();
        }

        // Only the last branch above leaves path ending in the downloads subpath, so this test
        // picks out download requests.
        final boolean isDownloadFiles = path.endsWith(getDownloadsPath());
        // While downloads storage is connected, downloads go under getDownloadRoot instead of the
        // public files root.
        if (isDownloadFiles && isDownloadsStorageConnected()) {
            return appendPath(getDownloadRoot(), name);
        }
        final boolean isMounted = isPublicFileStorageConnected();
        mLog.info(TAG, "isPublicFileStorageConnected(): %b", isMounted);
        // The path is built the same way whether the storage is mounted or not; the mount state
        // only affects logging.
        if (!isMounted) {
            if (!isCalledForPreview) {
                mLog.verbose(TAG, "< generatePath(): null");
            }
            // getPublicFilesRoot can switch the root to the card side first. A null root becomes
            // empty, giving a relative path such as "Cache/.temp".
            String publicFilesRoot = getPublicFilesRoot();
            if (publicFilesRoot == null) {
                publicFilesRoot = "";
            }
            return appendPath(publicFilesRoot + path, name);
        } else {
            String publicFilesRoot = getPublicFilesRoot();
            if (publicFilesRoot == null) {
                publicFilesRoot = "";
            }
            return appendPath(publicFilesRoot + path, name);
        }

    }

    /**
     * The name of the cache folder ("Cache/") that generatePath puts under the public files root.
     */
    public final String getCacheFolderName() {
        return CACHE_ROOT;
    }

    /**
     * The preview folder (".Temp/" under the public files root) that resetCachePaths creates.
     */
    public final String getPreviewCacheDirectory() {
        // With an empty name, appendPath returns root plus ".Temp/", for example "/sd/.Temp/", and
        // creates that folder.
        return generatePath("", SUFFIX_FOR_PREVIEW, true);
    }

    /**
     * Deletes the files of the preview folder, and the folder itself with deleteAfterClean.
     */
    public final void clearPreviewCache(final boolean deleteAfterClean) {
        cleanDirectory(getPreviewCacheDirectory(), deleteAfterClean);
    }

    /**
     * Collects candidate volume roots, each ending in a slash and listed once. First come all
     * subfolders of the three mount parents, then /sdcard/ and /mnt/sdcard/. Last come the phone
     * file path and, when phone storage is available, the external file path, each also with /mnt
     * added or removed. Example: "/storage/emulated/0" also adds "/mnt/storage/emulated/0/".
     */
    public final String[] getStorageRoots() {
        final HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS;

        final boolean phoneStorageAvailable = mStorage.isPhoneStorageAvailable(reason);
        // The second slot exists only when phone storage is available. roots[0] may still be null,
        // which the add helper and the empty check below skip.
        String[] roots = new String[phoneStorageAvailable ? 2 : 1];

        roots[0] = mStorage.getPhoneFilePath(reason);
        mLog.debug(TAG, "getStorageRoots: - %s", roots[0]);

        if (phoneStorageAvailable) {
            File externalFile = mStorage.getExternalFile(reason);
            roots[1] = externalFile == null ? null : externalFile.getAbsolutePath();
            mLog.debug(TAG, "getStorageRoots: - %s", roots[1]);
        }

        ArrayList<String> rootList = new ArrayList<>();

        // Look for any "/storage/*" folder and add all sub folders
        for (String rootPrefix : mStorageRootPrefixes) {
            File storageRoot = new File(rootPrefix);
            if (storageRoot.exists() && storageRoot.isDirectory()) {
                File[] publicVolumeRoots = storageRoot.listFiles();
                if (publicVolumeRoots != null) {
                    for (File innerFile : publicVolumeRoots) {
                        if (innerFile.isDirectory()) {
                            addDeviceSpecificRootPathWithSlash(innerFile.getAbsolutePath(), rootList);
                        }
                    }
                }
            }
        }

        // Add paths with slash at the end
        addDeviceSpecificRootPathWithSlash("/sdcard/", rootList);
        addDeviceSpecificRootPathWithSlash("/mnt/sdcard/", rootList);

        // Add each root along with its "/mnt"-prefixed or unprefixed variant
        for (String path : roots) {
            addDeviceSpecificRootPathWithSlash(path, rootList);
            if (!TextUtils.isEmpty(path)) {
                if (path.startsWith("/mnt/")) {
                    // substring(4) keeps the leading slash, so "/mnt/sdcard" becomes "/sdcard".
                    addDeviceSpecificRootPathWithSlash(path.substring(4), rootList);
                } else if (path.startsWith("/")) {
                    addDeviceSpecificRootPathWithSlash("/mnt" + path, rootList);
                } else {
                    mLog.debug(TAG, "Storage root does not start with a slash!?!: %s", path);
                }
            }
        }

        if (rootList.isEmpty()) {
            return null;
        } else {
            return rootList.toArray(new String[rootList.size()]);
        }
    }

    /**
     * The switch to the card side is considered only when a root was already known and the files
     * are still on the phone side, and it happens only when the phone storage state is mounted_ro.
     * The root is then always recomputed from getPhoneVaultDir and cached, so it follows any flag
     * change.
     */
    public final String getPublicFilesRoot() {
        if (mPublicFilesRoot != null && mPublicFilesOnExternalSdCard == false) {
            final HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;
            if (READ_ONLY_ROOT.equals(mStorage.getPhoneStorageState(reason))) {
                backupPublicFilesToExternalStorage();
            }

        }

        mPublicFilesRoot = getPhoneVaultDir();
        mLog.info(TAG, "getPublicFilesRoot(): %s", mPublicFilesRoot);
        return mPublicFilesRoot;
    }

    /**
     * Gives the card-side vault folder only when phone storage is available and the external flag
     * is set. Otherwise it gives the sd-card file path plus a slash, or null when there is no such
     * file. A non-null result always ends with a slash.
     */
    public final String getPhoneVaultDir() {
        final HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;
        // When public files are on external sd card
        if (mStorage.isPhoneStorageAvailable(reason) && mPublicFilesOnExternalSdCard) {
            return getExternalVaultDir(reason);
        } else {
            File sdCardFile = mStorage.getSdCardFile(reason);
            return sdCardFile == null ? null : sdCardFile.getAbsolutePath() + SLASH;
        }
    }

    /** The app's private files folder, under which the message stores keep their parts. */
    public final String getStoragePath() {
        return mContext.getFilesDir().getPath();
    }

    /** The app's private cache directory, where the list cache keeps its disk cache. */
    public final String getCacheDirectoryPath() {
        return mContext.getCacheDir().getAbsolutePath();
    }

    /**
     * Context.getDir creates the private folder when it is missing. The trailing slash lets
     * callers append a file name directly.
     */
    public final String getUploadCacheDir() {
        File uploadCacheDir = mContext.getDir("uploadcache", Context.MODE_PRIVATE);

        String path = uploadCacheDir.getAbsolutePath();

        if (path.endsWith("/")) {
            return path;
        }

        return path + "/";
    }

    /**
     * Where message attachments are checked out for backup and restore (the app's files folder);
     * ends with "/", as callers append a file name to it.
     */
    public final String getAttachmentsDirectory() {
        return mContext.getFilesDir().getAbsolutePath() + SLASH;
    }


    /**
     * Joins folder and name with exactly one slash, creates the parent folders, and logs as
     * generatePath since it produces generatePath's results. Example: "/sd/Cache" and "x" give
     * "/sd/Cache/x" and create "/sd/Cache".
     */
    private String appendPath(final String resultPath, final String fileName) {
        String result = resultPath.endsWith(SLASH) ? resultPath : resultPath + SLASH;
        result += fileName;
        createDirectories(result);
        mLog.info(TAG, "< generatePath(): %s", result);
        return result;
    }

    /**
     * Picks the volume for downloads. When mStorageLocked is set and mExternalStorage is not, it
     * takes the external file, or the phone file if there is none. Otherwise it takes the phone
     * file while external storage is mounted, and the external file or phone file when it is not.
     * A missing file gives the text "null" at the start, since StringBuilder appends null that
     * way.
     */
    private String getDownloadRoot() {
        StringBuilder downloadRoot = new StringBuilder();
        File file;
        final HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;
        mLog.debug(TAG, "getDownloadRootFile(): storageLocked= %s externalStorage = %s", mStorageLocked, mExternalStorage);
        if (mStorageLocked && !mExternalStorage) {
            file = mStorage.getExternalFile(reason)!= null ? mStorage.getExternalFile(reason) : mStorage.getPhoneFile(reason);
        } else {
            if (mStorageLocked) {
                mStorage.getPhoneFile(reason);
            }
            if (mStorage.getExternalStorageState(reason).equals(Environment.MEDIA_MOUNTED)) {
                file = mStorage.getPhoneFile(reason);
            } else {
                file = mStorage.getExternalFile(reason)!= null ? mStorage.getExternalFile(reason) : mStorage.getPhoneFile(reason);
            }
        }
        String path = file == null ? null : file.getAbsolutePath();
        mLog.debug(TAG, "getDownloadRoot(): %s", path);
        downloadRoot.append(path).append(SLASH).append(getDownloadsPath());
        return downloadRoot.toString();
    }

    /**
     * Builds a relative folder from the Environment downloads folder name and getApplicationName2,
     * each followed by a slash, such as "Download/" + name + "/". getDownloadRoot puts a volume
     * path in front of it.
     */
    public final String getDownloadsPath() {
        StringBuilder builder = new StringBuilder();
        String downloadSubPath = Environment.DIRECTORY_DOWNLOADS;
        if (downloadSubPath != null) {
            downloadSubPath = downloadSubPath.endsWith(SLASH) ? downloadSubPath : downloadSubPath + SLASH;
        } else {
            downloadSubPath = SLASH;
        }
        downloadSubPath = builder.append(downloadSubPath).append(mPackageNameHelper.getApplicationName2()).toString();
        if (downloadSubPath != null) {
            downloadSubPath = downloadSubPath.endsWith(SLASH) ? downloadSubPath : downloadSubPath + SLASH;
        } else {
            downloadSubPath = SLASH;
        }
        return downloadSubPath;
    }

    /**
     * Follows the same choice as getDownloadRoot. When mStorageLocked is set, only the state of
     * the side chosen by mExternalStorage counts; otherwise a mounted external storage counts
     * first and a mounted phone storage second.
     */
    public final boolean isDownloadsStorageConnected() {
        mLog.debug(TAG, "isDownloadsStorageConnected(): storageLocked = %s, externalStorage = %s", mStorageLocked, mExternalStorage);
        final HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;
        if (mStorageLocked) {
            if (mExternalStorage) {
                return Environment.MEDIA_MOUNTED.equals(mStorage.getExternalStorageState(reason));
            } else {
                mStorage.getPhoneStorageState(reason);
                return Environment.MEDIA_MOUNTED.equals(mStorage.getPhoneStorageState(reason));
            }
        } else {
            if (Environment.MEDIA_MOUNTED.equals(mStorage.getExternalStorageState(reason))) {
                return true;
            } else {
                mStorage.getPhoneStorageState(reason);
                return Environment.MEDIA_MOUNTED.equals(mStorage.getPhoneStorageState(reason));
            }
        }
    }

    public final Boolean isSdcardConnected(final HandsetStorageHandler.DetectionReason reason) {
        mLog.info(TAG, "> isSdcardConnected");
        Boolean result = Environment.MEDIA_MOUNTED.equals(mStorage.getExternalStorageState(reason));
        mLog.info(TAG, "< isSdcardConnected");
        return result;
    }


    public final Boolean isExternalStorageLocked() {
        mLog.debug(TAG, "storageLocked: %s, externalStorage: %s", mStorageLocked, mExternalStorage);
        if (mStorageLocked && mExternalStorage) {
            mLog.debug(TAG, "isExternalStorageLocked(): true");
            return true;
        } else {
            mLog.debug(TAG, "isExternalStorageLocked(): false");
        }
        return false;
    }

    /**
     * Checks the mount state of the side that mPublicFilesOnExternalSdCard currently puts the
     * public files on.
     */
    private boolean isPublicFileStorageConnected() {
        final HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;
        if (mPublicFilesOnExternalSdCard) {
            return Environment.MEDIA_MOUNTED.equals(mStorage.getExternalStorageState(reason));
        } else {
            return Environment.MEDIA_MOUNTED.equals(mStorage.getPhoneStorageState(reason));
        }
    }

    /**
     * Rebuilds the cache folders under the current public files root. Cache/.temp is emptied,
     * deleted and made again, the .Temp preview folder is made if missing, and the Cache folder is
     * ensured. Only the direct entries of the temp folder are deleted, so the folder itself goes
     * only if none of them were non-empty folders.
     */
    public final void resetCachePaths() {
        mLog.debug(TAG, "resetCachePaths start");

        mTempCachePath = generatePath(".temp", ALL, true);
        if (!mTempCachePath.endsWith(SLASH)) {
            mTempCachePath = mTempCachePath.concat(SLASH);
        }
        final File tempFolder = new File(mTempCachePath);
        synchronized(tempFolder){
            // removes all the Files.
            if(tempFolder.exists()){
                final File[] tempFolderFileList = tempFolder.listFiles();
                if(tempFolderFileList != null){
                    for (File fileToDelete : tempFolderFileList) {
                        try{
                            fileToDelete.delete();
                            mLog.debug(TAG, "File deleted: %s", fileToDelete.getName());
                        }catch(SecurityException se){
                            // skip
                        }
                    }
                }
                tempFolder.delete();
                mLog.debug(TAG, "File deleted: %s", tempFolder.getName());
            }

            // Always creates the temp folder.
            try {
                // mkdirs also creates the Cache parent if needed. It returns false when the temp
                // folder survived the delete above.
                if (!tempFolder.mkdirs()) {
                    mLog.info(TAG, "Failed to create: %s", mTempCachePath);
                } else {
                    mLog.info(TAG, "created: %s", mTempCachePath);
                }
            } catch(SecurityException se){
                // skip
            }
        }

        //Preview Cache
        final String previewCacheForThumbnails = generatePath("", SUFFIX_FOR_PREVIEW, false);
        final File previewCacheFile = new File(previewCacheForThumbnails);
        if(!previewCacheFile.exists()){
            try {
                if (!previewCacheFile.mkdir()) {
                    mLog.info(TAG, "Failed to create: %s", mTempCachePath);
                }
            } catch(SecurityException se){
                // skip
            }
        }
        // Called for its side effect: appendPath creates Cache, the parent of cacheList, and the
        // returned path is dropped.
        generatePath("cacheList", ALL, false);

    }

    /**
     * Sets the four config file paths inside the private "config" folder: clientconfig,
     * unversionedclientconfig and carrier from the given context, and sncconfig from mContext.
     * getDir creates the folder, but none of the files are created here.
     */
    public final void initConfigFilePaths(Context context) {

        File configDirectory = context.getDir("config",
                Context.MODE_PRIVATE);
        mLog.debug(TAG, "Config dir = %s", configDirectory.getAbsolutePath());
        File clientConfigFile = new File(configDirectory,
                "clientconfig");
        mClientConfigFilePath = clientConfigFile.getAbsolutePath();
        File unversionedClientConfigFile = new File(configDirectory,
                "unversionedclientconfig");
        mUnversionedClientConfigFilePath = unversionedClientConfigFile.getAbsolutePath();
        File carrierConfigFile = new File(configDirectory,
                "carrier");
        mCarrierConfigFilePath = carrierConfigFile.getAbsolutePath();

        configDirectory = mContext.getDir("config",
                Context.MODE_PRIVATE);
        mLog.debug(TAG, "Config dir = %s", configDirectory.getAbsolutePath());
        clientConfigFile = new File(configDirectory,
                "sncconfig");

        mSncConfigFilePath = clientConfigFile.getAbsolutePath();
    }

    /**
     * Returns null until initConfigFilePaths has run.
     */
    public final String getClientConfigFileName() {
        return mClientConfigFilePath;
    }

    public final String getCarrierConfigFileName() {
        return mCarrierConfigFilePath;
    }

    /**
     * A path is usable when it is absolute and its folder exists. generatePath gives a relative
     * path while no storage root is known.
     */
    public final boolean isValidPath(String path) {
        // Example: "Cache/x", built while no root is known, is rejected before any disk check.
        // "/sd/Cache/x" passes only when "/sd/Cache" is an existing folder.
        if (path == null || !path.startsWith(SLASH)) {
            return false;
        }
        File parent = new File(path).getParentFile();
        return parent != null && parent.isDirectory();
    }

    /**
     * Recomputes the cache folders and the config file paths, as storageFallBack does after a
     * switch of volume.
     */
    public final void refreshPaths() {
        resetCachePaths();
        initConfigFilePaths(mContext);
    }

    /**
     * Only changes the flag. Paths that depend on it are recomputed by the next
     * getPublicFilesRoot, resetCachePaths or generatePath call.
     */
    public final void setPublicFilesOnExternalSdCard(boolean publicFilesOnExternalSdCard) {
        mLog.debug(TAG, "setPublicFilesOnExternalSdCard(%b)", publicFilesOnExternalSdCard);
        mPublicFilesOnExternalSdCard = publicFilesOnExternalSdCard;
    }

    /**
     * Moves the public files to the other side only if that side is usable. From the card side,
     * phone storage must be available and mounted; from the phone side, external storage must be
     * mounted. After the flip, the cache folders are rebuilt under the new root and the config
     * paths set again. Otherwise nothing changes.
     */
    public final void storageFallBack() {
        final HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS;
        mLog.debug(TAG, "storageFallBack start, publicFilesOnExternalSdCard: %b", mPublicFilesOnExternalSdCard);
        boolean isStorageConnected = false;
        if (mPublicFilesOnExternalSdCard) {
            isStorageConnected = mStorage.isPhoneStorageAvailable(reason) && Environment.MEDIA_MOUNTED.equals(mStorage.getPhoneStorageState(reason));
        } else {
            isStorageConnected = Environment.MEDIA_MOUNTED.equals(mStorage.getExternalStorageState(reason));
        }
        if (isStorageConnected) {
            setPublicFilesOnExternalSdCard(!mPublicFilesOnExternalSdCard);
            mLog.debug(TAG, "resetConfigAndCachePaths start");
            resetCachePaths();
            mLog.debug(TAG, "resetConfigAndCachePaths mFileConfig before: %s mFileSncConfig before: %s",
                    mClientConfigFilePath, mSncConfigFilePath);
            initConfigFilePaths(mContext);
            mLog.debug(TAG, "resetConfigAndCachePaths mFileConfig after: %s mFileSncConfig after: %s",
                    mClientConfigFilePath, mSncConfigFilePath);
        } else {
            mLog.debug(TAG, "storageFallBack: Can not fallback. The other storage is not available either.");
        }
        mLog.debug(TAG, "storageFallBack end, publicFilesOnExternalSdCard: %b", mPublicFilesOnExternalSdCard);
    }

    /**
     * Reads the stream line by line into the list, closes it and returns the number of lines read.
     */
    public final int readLines(final InputStream inputStream, final List<String> lines) throws IOException {
        // Lines are decoded as UTF-8 and appended to the given list without clearing it, so the
        // returned count can be smaller than lines.size().
        int lineCount = 0;
        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
                lineCount++;
            }
        } finally {
            reader.close();
        }
        return lineCount;
    }

    /**
     * Writes the first lineCount lines to the file at path, each ending in a line break, creating
     * its folders. A file that cannot be written throws FallbackException, after which the caller
     * may fall back to the other storage and try again.
     */
    public final void writeLines(final List<String> lines, final String path, final int lineCount)
            throws FallbackException {
        Writer writer = null;
        try {
            createDirectories(path);
            writer = new OutputStreamWriter(mFileOutputStreamFactory.open(new File(path)), "UTF-8");
            // Writing stops at the smaller of lineCount and lines.size(). A larger count writes
            // every line, and zero or a negative count writes no lines.
            for (int i = 0; i < lineCount && i < lines.size(); i++) {
                writer.write(lines.get(i));
                writer.write('\n');
            }
            writer.flush();
        } catch (IOException | SecurityException e) {
            mLog.warn(TAG, "writeLines(%s): %s", path, e);
            throw new FallbackException(e);
        } finally {
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * The storage fall back asked for by a caller whose write failed.
     */
    public final void storageFallBack(final String caller, final HandsetStorageHandler.DetectionReason reason) {
        // The reason is only logged; the fall back itself always uses read-write detection.
        mLog.debug(TAG, "storageFallBack requested by %s (%s)", caller, reason);
        storageFallBack();
    }

    /**
     * A config file whose path is not set up yet (see initConfigFilePaths) counts as not found.
     */
    public final CustomFileInputStream openConfigFile(final String path) throws FileNotFoundException {
        if (path == null) {
            throw new FileNotFoundException("config file path not set");
        }
        return new CustomFileInputStream(mStreamInputCollection, new File(path));
    }

    public final boolean deleteConfigFile(final String path) {
        // False for a null path, and also when the file did not exist or could not be deleted.
        return path != null && new File(path).delete();
    }

    public final boolean isConfigFileExisting(final String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes the downloaded client, unversioned client, carrier and SNC config files.
     */
    public final void clearConfigFiles() {
        // A path that is still null before initConfigFilePaths is skipped by deleteConfigFile, so
        // calling this early deletes nothing.
        deleteConfigFile(mClientConfigFilePath);
        deleteConfigFile(mUnversionedClientConfigFilePath);
        deleteConfigFile(mCarrierConfigFilePath);
        deleteConfigFile(mSncConfigFilePath);
    }

    /**
     * Sets the config file paths up again from the context, and with resetCache the cache folders
     * as well.
     */
    public final void resetConfigFilePaths(final String caller, final boolean resetCache) {
        mLog.debug(TAG, "resetConfigFilePaths requested by %s", caller);
        if (resetCache) {
            resetCachePaths();
        }
        initConfigFilePaths(mContext);
    }
}
