/*
 * Wipes the signed-in user's local state on logout. clearApplicationData does the work in order:
 * it starts removal of stored search results, blanks credentials, resets client config and turns
 * off sync settings. It then clears several SharedPreferences files, deletes cached config files
 * and cache directories, recreates a temporary upload file at the max chunk size, and clears the
 * message sync state stores. All collaborators come in through the constructor and are kept in
 * public final fields, several as Providers, so that DataStorage and the state stores are obtained
 * at the point of use. The private helpers generateUploadTempFile, clearSharedPreferences and
 * removeSharedPreferences are used only by clearApplicationData.
 */
package com.minonia.android.features.logout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;


import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.features.storage.Storage;
import com.minonia.mobilecomponents.android.clientsync.interfaces.Storing;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerFactoryImpl;
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Named;
import javax.inject.Provider;

public abstract class LogOutHelper {

    public final Context context;

    public final ApiConfigManager apiConfigManager;

    public final SyncConfigurationPrefHelper syncConfigPrefHelper;

    public final PreferencesEndPoint preferencesEndPoint;

    public final PreferenceManager preferenceManager;

    /**
     * get() is called again for each cleanup step rather than cached, so each step works on
     * whatever instance the provider returns at that moment.
     */
    public final Provider<DataStorage> dataStorageProvider;

    public final UsageManager usageManager;

    public final LocalFileDao localFileDao;

    public final SearchQueryResultHelper searchQueryResultHelper;

    public final RcsFeatureVerifier rcsFeatureVerifier;

    /**
     * Must be empty: clearApplicationData throws ClassCastException as soon as it finds any
     * element, after most state has already been cleared.
     */
    public final Set<Object> objects;

    public final Provider<MessageStateStore> callStateStoreProvider;

    public final Provider<MessageStateStore> smsStateStoreProvider;

    public final Provider<MessageStateStore> mmsStateStoreProvider;

    /**
     * Message sync preferences, cleared in full near the end of clearApplicationData.
     */
    public final SharedPreferences mmPreferences;

    public final Provider<MessageStateStore> rcsStateStoreProvider;

    /**
     * Resolved only when resetApp is true; the result is cast to
     * WlNabSyncServiceHandlerFactoryImpl, so any other implementation fails with
     * ClassCastException.
     */
    public final Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;

    /**
     * Not used here; LogOutTask.onPreExecute2 sends its application-exit broadcast through this
     * field.
     */
    public final LocalBroadcastManager localBroadcastManager;

    public final ThumbnailService thumbnailService;

    public final Log log;

    public LogOutHelper(
            Log pLog,
            Context pContext,
            ApiConfigManager pApiConfigManager,
            SyncConfigurationPrefHelper pConfigurationPrefHelper,
            PreferencesEndPoint pEndPoint,
            PreferenceManager pPreferenceManager,
            Provider<DataStorage> pDataStorageProvider,
            LocalFileDao pLocalFileDao,
            SearchQueryResultHelper pSearchQueryResultHelper,
            RcsFeatureVerifier pRcsFeatureVerifier,
            @Named("call") Provider<MessageStateStore> pCallStateStoreProvider,
            @Named("sms") Provider<MessageStateStore> pSmsStateStoreProvider,
            @Named("mms") Provider<MessageStateStore> pMmsStateStoreProvider,
            @Named("mm") SharedPreferences pMmPreferences,
            @Named("rcs") Provider<MessageStateStore> pRcsStateStoreProvider,
            Provider<NabSyncServiceHandlerFactory> pNabSyncServiceHandlerFactoryProvider,
            LocalBroadcastManager pLocalBroadcastManager,
            UsageManager pUsageManager,
            ThumbnailService pThumbnailService,
            Set<Object> pObjects) {
        log = pLog;
        context = pContext;
        apiConfigManager = pApiConfigManager;
        syncConfigPrefHelper = pConfigurationPrefHelper;
        preferencesEndPoint = pEndPoint;
        preferenceManager = pPreferenceManager;
        dataStorageProvider = pDataStorageProvider;
        localFileDao = pLocalFileDao;
        searchQueryResultHelper = pSearchQueryResultHelper;
        rcsFeatureVerifier = pRcsFeatureVerifier;
        callStateStoreProvider = pCallStateStoreProvider;
        smsStateStoreProvider = pSmsStateStoreProvider;
        mmsStateStoreProvider = pMmsStateStoreProvider;
        mmPreferences = pMmPreferences;
        rcsStateStoreProvider = pRcsStateStoreProvider;
        nabSyncServiceHandlerFactoryProvider = pNabSyncServiceHandlerFactoryProvider;
        localBroadcastManager = pLocalBroadcastManager;
        usageManager = pUsageManager;
        thumbnailService = pThumbnailService;
        objects = pObjects;
    }

    /**
     * deleteFileHashTable decides whether localFileDao is cleared. resetApp chooses between a NAB
     * reset plus a full wipe of ch_prefs, or removing only location.uri from ch_prefs. wipeTask is
     * passed only to the SearchResultsWipeCallback given to Storage.removeAll, and this method
     * never calls it directly.
     */
    public void clearApplicationData(
            boolean deleteFileHashTable, boolean resetApp, final WipeCompletionTask wipeTask) {
        // The casts to Storing and then Storage require the clientSync storing value to be a
        // Storage; otherwise ClassCastException is thrown before anything is cleared.
        Storing storing = (Storing) searchQueryResultHelper.clientSync.storing.getValue();
        SearchResultsWipeCallback wipeCallback =
                new SearchResultsWipeCallback(searchQueryResultHelper, wipeTask);
        ((Storage) storing).removeAll(wipeCallback);
        log.debug(
                "LogoutHelper",
                "clearApplicationData deleteFileHashTable %b resetApp %b",
                deleteFileHashTable,
                resetApp);

        // Clear the stored credentials
        AuthenticationStorage authenticationStorage = apiConfigManager.authenticationStorage;
        // The three tokens are overwritten with empty strings, while the email entry is given
        // null.
        authenticationStorage.setContextToken("");
        authenticationStorage.setDvUserUid("");
        authenticationStorage.setShortLivedToken("");
        authenticationStorage.preferenceManager.putString("emailkey", null);
        // The location URI is dropped only while the user is still flagged as logged in; once
        // isLoggedIn is false this block is skipped.
        if (authenticationStorage.isLoggedIn) {
            apiConfigManager.setLocationUri(null);
            SharedPreferences chPreferences = apiConfigManager.context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
            String previousLocationUri = null;
            // previousLocationUri is null at this point, so the remove branch runs and
            // prev_location.uri is deleted from ch_prefs.
            if (TextUtils.isEmpty(previousLocationUri)) {
                chPreferences.edit().remove("prev_location.uri").apply();
            } else {
                chPreferences.edit().putString("prev_location.uri", previousLocationUri).apply();
            }
        }
        apiConfigManager.resetClientConfig();

        String[] settingKeys = SyncConfigurationPrefHelper.allSyncSettingKeys;
        // Only the first seven sync setting keys are switched off, so the array must hold at least
        // seven entries or this loop throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < 7; index++) {
            String key = settingKeys[index];
            // Settings that are already disabled are skipped, so only enabled keys cause a
            // database update to 0.
            if (syncConfigPrefHelper.isSettingEnabled(key)) {
                syncConfigPrefHelper.getSettingsDatabaseWrapper().updateSetting(key, "0");
            }
        }

        // The cast requires the PreferencesEndPointImpl implementation, and the whole file behind
        // it is cleared rather than single keys.
        SharedPreferences.Editor endPointEditor =
                ((PreferencesEndPointImpl) preferencesEndPoint).getPreferences().edit();
        endPointEditor.clear();
        endPointEditor.apply();

        // Reset DV usage information
        ((UsageManagerImpl) usageManager).usage.updateUsage(0L, 0L, 0L);

        // This clear runs before the resetApp branch writes nab_auth_status_key, so that key
        // survives. Moving the branch above this clear would erase it.
        SharedPreferences.Editor preferenceEditor = preferenceManager.getPreferences().edit();
        preferenceEditor.clear();
        preferenceEditor.apply();
        Context preferenceContext = preferenceManager.context;
        SharedPreferences.Editor configEditor =
                preferenceContext.getSharedPreferences("config_prefs", Context.MODE_PRIVATE).edit();
        configEditor.clear();
        configEditor.apply();
        // account_level_preferences is cleared through preferenceManager's context, the same
        // context used for config_prefs.
        preferenceContext.getSharedPreferences("account_level_preferences", Context.MODE_PRIVATE).edit().clear().apply();

        if (resetApp) {
            // Set authentication status false
            preferenceManager.putString("nab_auth_status_key", String.valueOf(false));
            NabSyncServiceHandlerFactory factory = nabSyncServiceHandlerFactoryProvider.get();
            EmptyNabCallback callback = new EmptyNabCallback();
            // Only the factory's log is taken; a new handler with an EmptyNabCallback is built for
            // this single service call.
            WlNabSyncServiceHandlerFactoryImpl factoryImpl = (WlNabSyncServiceHandlerFactoryImpl) factory;
            // Ask the NAB service to reset the app
            new WlNabSyncServiceHandlerImpl(factoryImpl.log, callback).handleServiceCall(9, null);
            // With resetApp the whole ch_prefs file is cleared, which also covers the location.uri
            // key that the other branch removes alone.
            clearSharedPreferences("ch_prefs");
        } else {
            removeSharedPreferences("ch_prefs", "location.uri");
        }

        // Remove all cached config files
        DataStorage dataStorage = dataStorageProvider.get();
        final String[] filesToDelete =
                new String[] {
                    dataStorage.mClientConfigFilePath,
                    dataStorage.mCarrierConfigFilePath,
                    dataStorage.mUnversionedClientConfigFilePath,
                    dataStorage.mSncConfigFilePath
                };

        // Missing files are skipped, and the result of delete() is not checked. A
        // SecurityException only leaves that file in place and moves on to the next path.
        for (String fileToDelete : filesToDelete) {
            File file = new File(fileToDelete);
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (SecurityException e) {
                // files that may not be deleted are left in place
            }
        }

        // A null or empty upload cache dir skips cleaning. Note the true flag here, where the
        // preview and temp cache calls pass false.
        DataStorage cacheStorage = dataStorageProvider.get();
        final String uploadTempDir = cacheStorage.getUploadCacheDir();
        if (!TextUtils.isEmpty(uploadTempDir)) {
            cacheStorage.cleanDirectory(uploadTempDir, true);
        }

        // generatePath may return null, and in that case the preview cache is left alone.
        final String previewCacheDir = cacheStorage.generatePath("", "_PREVIEW", false);

        if (previewCacheDir != null) {
            cacheStorage.cleanDirectory(previewCacheDir, false);
        }

        dataStorageProvider.get().cleanDirectory(dataStorageProvider.get().mTempCachePath, false);

        // The temp upload file is recreated at the API's max chunk size. Write failures inside are
        // logged there and do not stop the remaining steps below.
        generateUploadTempFile(dataStorageProvider.get(), apiConfigManager.getMaxChunkSize());

        if (deleteFileHashTable) {
            localFileDao.clear();
        }
        Iterator<Object> iterator = objects.iterator();
        if (iterator.hasNext()) {
            // No element of this set is expected; any element is rejected
            iterator.next();
            throw new ClassCastException();
        }
        // Each store is cleared in its own try, so a MessageException in one is logged and the
        // others still run. The RCS store is touched only when RCS config is enabled.
        try {
            callStateStoreProvider.get().clear();
        } catch (MessageException e) {
            log.error("LogoutHelper", "ERROR in clearCallSyncStatsStore()", e);
        }
        try {
            smsStateStoreProvider.get().clear();
        } catch (MessageException e) {
            log.error("LogoutHelper", "ERROR in clearSmsSyncStateStore()", e);
        }
        try {
            mmsStateStoreProvider.get().clear();
        } catch (MessageException e) {
            log.error("LogoutHelper", "ERROR in clearMmsSyncStateStore()", e);
        }
        if (rcsFeatureVerifier.isRcsConfigEnabled()) {
            try {
                rcsStateStoreProvider.get().clear();
            } catch (MessageException e) {
                log.error("LogoutHelper", "ERROR in clearRcsSyncStateStore()", e);
            }
        }
        // Reset message sync config data
        mmPreferences.edit().clear().apply();
        // sync.prefs is cleared last, through this helper's own context rather than
        // preferenceManager's.
        clearSharedPreferences("sync.prefs");
    }

    /** Writes a single byte at the end of the temporary upload file so that it takes the given size. */
    private void generateUploadTempFile(DataStorage dataStorage, int fileSize) {
        FileOutputStreamFactory outputStreamFactory = dataStorage.mFileOutputStreamFactory;
        // The same generatePath arguments are used up to three times: the first try, after
        // refreshPaths when the path is invalid, and once more in the IOException retry.
        String path = dataStorage.generatePath("tempupload", "ALL", false);
        if (path == null) {
            return;
        }
        // An invalid path gets one refresh and regeneration. If it is still null or invalid, no
        // file is made and nothing is logged.
        if (!dataStorage.isValidPath(path)) {
            dataStorage.refreshPaths();
            path = dataStorage.generatePath("tempupload", "ALL", false);
            if (path == null || !dataStorage.isValidPath(path)) {
                return;
            }
        }
        Log storageLog = dataStorage.mLog;
        storageLog.i("util.DataStorage", "generateFileWithGivenSize proceed 1");
        File file = new File(path);
        FileOutputStream stream = null;
        FileChannel channel = null;
        try {
            storageLog.i("util.DataStorage", "generateFileWithGivenSize proceed 2");
            stream =
                    ((FileOutputStreamFactoryImpl) outputStreamFactory).open(file);
            channel = stream.getChannel();
            // Writing at position fileSize - 1 extends the file to fileSize bytes. For example,
            // with fileSize 4096 the byte lands at offset 4095 and the length becomes 4096. A
            // fileSize of 0 or less gives a negative position, which FileChannel.write rejects
            // with IllegalArgumentException, caught by the generic catch below.
            channel.write(ByteBuffer.wrap(new byte[] {1}), fileSize - 1);
        } catch (IOException e) {
            storageLog.debug("util.DataStorage", "generateFileWithGivenSize first exception");
            IOUtils.closeQuietly(stream);
            dataStorage.refreshPaths();
            String retryPath = dataStorage.generatePath("tempupload", "ALL", false);
            try {
                File retryFile = new File(retryPath);
                stream =
                        ((FileOutputStreamFactoryImpl) outputStreamFactory).open(retryFile);
                channel = stream.getChannel();
                channel.write(ByteBuffer.wrap(new byte[] {1}), fileSize - 1);
            } catch (Exception retryException) {
                storageLog.error("util.DataStorage", "generateFileWithGivenSize second exception", retryException);
            }
        } catch (Exception e) {
            storageLog.error("util.DataStorage", "generateFileWithGivenSize failed", e);
        } finally {
            // The channel and stream closed here belong to whichever attempt assigned them last. A
            // stream from a failed first attempt was already closed in the catch.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    storageLog.error("util.DataStorage", "generateFileWithGivenSize failed on close", e);
                }
            }
            IOUtils.closeQuietly(stream);
        }
        storageLog.debug("util.DataStorage", "generateFileWithGivenSize before return");
    }

    /**
     * Removes every key in the named file via this helper's context; apply() commits in the
     * background without blocking.
     */
    private void clearSharedPreferences(String name) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        preferences.clear();
        preferences.apply();
    }

    /**
     * Removes a single key from the named file, leaving the other entries as they are.
     */
    private void removeSharedPreferences(String name, String key) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        preferences.remove(key);
        preferences.apply();
    }
}
