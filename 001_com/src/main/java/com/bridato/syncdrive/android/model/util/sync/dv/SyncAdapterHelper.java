/*
 * Synchronizes the local vault SQLite databases with the server's repositories. startSync
 * broadcasts a start intent, then either deletes paths named in the extras or lists the
 * repositories asynchronously, and the Retrofit callback runs syncRepositories. Within one
 * transaction per database, repositories gone from the server are removed and new ones get a full
 * sync. Known ones get a delta sync keyed by the stored etag, falling back to delete plus full
 * sync. Commands apply as deletes, then folders, then files, through lazily compiled statements
 * that are cached in fields and cleared when each transaction ends. SyncResult stats feed the
 * success, partial and failure broadcasts.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.core.util.Pair;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParserFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlFullSyncParser;
import com.bridato.syncdrive.android.model.util.ContentValuesBuilder;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.SyncRecoveryHelper;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Delete;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFolder;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.android.features.privatefolder.PrivateFolderFeatureConfiguration;
import com.minonia.android.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;
import com.minonia.android.screenshots.api.util.ScreenshotsAlbumState;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.org.json.JSONObjectFactory;
import com.minonia.networkmanager.exceptions.OperationException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance is shared through injection, so every caller shares the cached statement fields.
 * startSync is synchronized, but its lock is released once the repository listing is enqueued. The
 * repository work then runs later in the Retrofit callback, outside that lock.
 */
@Singleton
public class SyncAdapterHelper implements SystemAttributeKeys {

    private static final String TAG = "SyncAdapterHelper";

    // Default SQLite maximum number of bound variables per statement on older platform versions.
    private static final int MAX_SQL_VARIABLES = 999;

    public final ContentResolver contentResolver;

    public final AuthenticationManager authenticationManager;

    public final Log log;

    public final VaultDatabase vaultDatabase;

    public final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

    public final VaultContract vaultContract;

    public final IntentFactory intentFactory;

    public final TextUtils textUtils;

    public final JSONObjectFactory jsonObjectFactory;

    /**
     * Number of file paths sent per file details request in the missing fields pass. Like the
     * extensions, default time and the two flags below, it is read once from configuration in the
     * constructor.
     */
    public final int batchSize;

    /**
     * Document extensions are compared with List.contains, so matching is exact and
     * case-sensitive. A file named "report.PDF" gets the document media type only if "PDF" itself
     * is in the configured list.
     */
    public final List<String> extensions;

    public final LocalBroadcastManager localBroadcastManager;

    public final PrivateFolderSyncHelper privateFolderSyncHelper;

    public final PrivateFolderFeatureConfiguration privateFolderConfiguration;

    public final Provider<DvApi> dvApiProvider;

    public final SyncRecoveryHelper syncRecoveryHelper;

    public final Converter converter;
    public final RemoteFileRequestBuilder remoteFileRequestBuilder;
    public final XmlFileParserFactory xmlFileParserFactory;

    /**
     * Tried in list order by parseTimelineDate, and the first pattern that parses wins. All are
     * set to UTC in the constructor, so strings without a zone marker are read as UTC.
     */
    public List<SimpleDateFormat> dateFormats;

    /**
     * Timeline date stored when a file has no Timeline-Date, an unparseable one, or one that gives
     * a time at or before the epoch.
     */
    public final long defaultTime;

    /**
     * Chooses the full sync path in fetchCommands. When true, the response body is streamed
     * through XmlFullSyncParser with a callback; when false, Retrofit returns one complete
     * Commands object.
     */
    public boolean xmlParsingEnabled;

    /**
     * Checked by startClientRecovery after a 410 delta response. When false, the recovery request
     * is only logged.
     */
    public boolean clientRecoveryEnabled;

    public RequestHeaderBuilder requestHeaderBuilder;

    public final ApiConfigManager apiConfigManager;

    /**
     * Compiled statements are created lazily by their getters against the database passed in and
     * reused for every row in a transaction. performRepositorySync sets them back to null when it
     * finishes, so the next transaction, possibly on the private folder database, compiles fresh
     * ones.
     */
    public SQLiteStatement insertFileStatement;

    public SQLiteStatement updateFileStatement;

    public SQLiteStatement insertPrintFolderStatement;

    public SQLiteStatement updatePrintFolderStatement;

    public SQLiteStatement insertScreenshotStatement;

    public SQLiteStatement updateScreenshotStatement;

    /**
     * Copies configuration values into fields here, so later changes in ApiConfigManager to batch
     * size, extensions, default time, XML parsing or client recovery are not seen by this
     * instance.
     */
    @Inject
    public SyncAdapterHelper(ContentResolver contentResolver,
            AuthenticationManager authenticationManager,
            ApiConfigManager apiConfigManager,
            Log log,
            VaultDatabase vaultDatabase,
            Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
            VaultContract vaultContract,
            IntentFactory intentFactory,
            TextUtils textUtils,
            JSONObjectFactory jsonObjectFactory,
            Provider<DvApi> dvApiProvider,
            SyncRecoveryHelper syncRecoveryHelper,
            RequestHeaderBuilder requestHeaderBuilder,
            Converter converter,
            RemoteFileRequestBuilder remoteFileRequestBuilder,
            XmlFileParserFactory xmlFileParserFactory,
            LocalBroadcastManager localBroadcastManager,
            PrivateFolderSyncHelper privateFolderSyncHelper,
            @Named("privateFolderFeatureConfig") PrivateFolderFeatureConfiguration privateFolderConfiguration) {
        this.contentResolver = contentResolver;
        this.authenticationManager = authenticationManager;
        this.log = log;
        this.vaultDatabase = vaultDatabase;
        this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
        this.vaultContract = vaultContract;
        this.intentFactory = intentFactory;
        this.textUtils = textUtils;
        this.jsonObjectFactory = jsonObjectFactory;
        batchSize = apiConfigManager.getFileDetailsBatchSize();
        extensions = Arrays.asList(apiConfigManager.getDocumentExtensions());
        this.localBroadcastManager = localBroadcastManager;
        this.privateFolderSyncHelper = privateFolderSyncHelper;
        this.privateFolderConfiguration = privateFolderConfiguration;

        dateFormats = new ArrayList<>();
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("MM/dd/yyyy", Locale.US));

        // Without an explicit zone, each format would use the device default zone. Pinning UTC
        // makes stored timeline dates independent of the device's zone setting.
        for (SimpleDateFormat dateFormat : dateFormats) {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        defaultTime = apiConfigManager.getDefaultTimelineDate();
        xmlParsingEnabled = apiConfigManager.isFullSyncXmlParsingEnabled();
        this.dvApiProvider = dvApiProvider;
        clientRecoveryEnabled = apiConfigManager.isClientRecoveryEnabled();
        this.syncRecoveryHelper = syncRecoveryHelper;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.apiConfigManager = apiConfigManager;
        this.converter = converter;
        this.remoteFileRequestBuilder = remoteFileRequestBuilder;
        this.xmlFileParserFactory = xmlFileParserFactory;
    }

    /**
     * Helper class which encapsulates a DVAPI repository and its state in the local client database.
     */
    public static class LocalRepository {

        /**
         * Row _id of the repository table. version is the last stored server etag; it stays null
         * after insertRepository until a response etag is written.
         */
        public final long id;

        public final String name;

        public final String version;

        public LocalRepository(long id, String name, String version) {
            this.id = id;
            this.name = name;
            this.version = version;
        }
    }

    /**
     * Entry point for one sync run, and the started broadcast is sent first in every case. A
     * "commandExtra" of "commandDelete" deletes the paths listed in the extras locally and reports
     * success at once. Any other value, including none, requests the repository list from the
     * server, and the outcome is reported later from the Retrofit callback.
     */
    public synchronized void startSync(Bundle extras, SyncResult syncResult) {

        log.a(TAG, "Beginning network synchronization", new Object[0]);

        Intent vaultSyncStartedIntent = intentFactory.createPackageIntent(
                "com.bridato.syncdrive.intent.action.VAULT_SYNC_STARTED");

        String syncRequestId = null;

        // The request id is read only when a requested timestamp is present. Otherwise it stays
        // null, and null is what the broadcasts carry.
        if (extras != null && extras.containsKey("vault_sync_requested_timestamp")) {
            syncRequestId = extras.getString("vault_sunc_request_id");
            vaultSyncStartedIntent.putExtra(
                    "vault_sync_requested_timestamp", extras.getLong("vault_sync_requested_timestamp", 0));
        }

        vaultSyncStartedIntent.putExtra("vault_sync_started_timestamp",
                System.currentTimeMillis());
        vaultSyncStartedIntent.putExtra("vault_sunc_request_id", syncRequestId);

        localBroadcastManager.sendBroadcast(vaultSyncStartedIntent);

        // With no user id, the sync ends at once without any request and is reported through
        // notifySyncSucceeded.
        if (textUtils.isEmpty(authenticationManager.getUserUid())) {
            log.a(TAG, "userUid is empty, succeed", new Object[0]);
            notifySyncSucceeded(syncResult, extras, syncRequestId);
        } else {

            // getBundleString never returns null. This matters here because a switch on a null
            // String throws NullPointerException.
            String extra = getBundleString(extras, "commandExtra");

            switch (extra) {
                case "commandDelete":
                    processDeleteCommand(syncResult, extras, syncRequestId);
                    break;

                default:
                    requestRepositories(syncResult, vaultSyncStartedIntent, extras, syncRequestId);
                    break;
            }

        }
    }

    /**
     * Returns the empty string for a null bundle and for a missing or null value, so callers can
     * compare or switch on the result without null checks.
     */
    public String getBundleString(Bundle bundle, String key) {
        String str;
        if (bundle == null) {
            str = "";
        } else {
            str = bundle.getString(key);
        }
        return str == null ? "" : str;
    }

    /**
     * Stamps the request id onto the given intent and sends it. notifySyncSucceeded passes its
     * succeed intent here, so that intent already holds the counts.
     */
    public void broadcastSyncSucceeded(Intent vaultSyncStartedIntent,
            String syncRequestId) {

        vaultSyncStartedIntent.putExtra("vault_sunc_request_id", syncRequestId);
        localBroadcastManager.sendBroadcast(vaultSyncStartedIntent);

        log.a(TAG, "Network synchronization succeed", new Object[0]);
    }

    /**
     * Builds a new failure intent on each call, carrying the request id, the finish time and the
     * SyncResult itself, so receivers can read its stats and error flags. The requested timestamp
     * is copied only when it is present in the extras.
     */
    public void broadcastSyncFailed(String syncRequestId, Bundle extras,
            SyncResult syncResult) {
        Intent vaultSyncFailedIntent = new Intent("com.bridato.syncdrive.intent.action.VAULT_SYNC_FAILED");

        if (extras != null && extras.containsKey("vault_sync_requested_timestamp")) {
            vaultSyncFailedIntent
                    .putExtra("vault_sync_requested_timestamp", extras.getLong("vault_sync_requested_timestamp"));
        }

        vaultSyncFailedIntent.putExtra("vault_sunc_request_id", syncRequestId);
        vaultSyncFailedIntent.putExtra("vault_sync_finished_timestamp",
                System.currentTimeMillis());
        vaultSyncFailedIntent.putExtra("vault_sync_error_result", syncResult);
        localBroadcastManager.sendBroadcast(vaultSyncFailedIntent);

        log.b(TAG, "Network synchronization failed");
    }

    /**
     * Syncs the main vault database first and notifies observers of the vault content URI. If the
     * private folder feature is on, it then syncs the private database against repositories
     * created by the helper. A ModelException from the private pass goes to the helper and does
     * not stop the success broadcast. Any other Throwable from either pass reaches the caller,
     * which reports failure. Both passes share one SyncResult, so the success counts cover both.
     */
    public void syncRepositories(List<Repository> repositories, SyncResult syncResult,
            Bundle extras, String syncRequestId) throws Throwable {
        SQLiteDatabase db = vaultDatabase.getWritableDatabase();
        if (db != null) {
            performRepositorySync(db, syncResult, repositories);
            contentResolver.notifyChange(vaultContract.getContentUri(), null, false);
        }
        if (privateFolderConfiguration.isEnabled()) {
            // The private database comes from a Provider, so it is only obtained when the feature
            // is enabled.
            SQLiteDatabase privateFolderDb = privateVaultDatabaseProvider.get().getWritableDatabase();
            if (privateFolderDb != null) {
                List<Repository> privateFolderRepositories = privateFolderSyncHelper.createRepositories();
                try {
                    performRepositorySync(privateFolderDb, syncResult, privateFolderRepositories);
                } catch (ModelException e) {
                    privateFolderSyncHelper.handleModelException(e);
                }
            }
        }
        notifySyncSucceeded(syncResult, extras, syncRequestId);
    }

    /**
     * Runs syncRepositoryRecords inside one non-exclusive transaction. A Throwable anywhere leaves
     * setTransactionSuccessful uncalled, and endTransaction then rolls back every change made to
     * this database.
     */
    public void performRepositorySync(SQLiteDatabase db, SyncResult syncResult,
            List<Repository> repositories) throws Throwable {
        try {
            log.a(TAG, "> beginTransaction", new Object[0]);

            db.beginTransactionNonExclusive();

            syncRepositoryRecords(syncResult, db, repositories);

            db.setTransactionSuccessful();
        } finally {
            log.a(TAG, "> endTransaction", new Object[0]);

            // Statements compiled against this database are tied to it, so the cache is dropped
            // here whether the sync succeeded or failed.
            this.insertFileStatement = null;
            this.updateFileStatement = null;
            this.insertPrintFolderStatement = null;
            this.updatePrintFolderStatement = null;
            this.insertScreenshotStatement = null;
            this.updateScreenshotStatement = null;
            // Calls endTransaction only while a transaction is open on this connection, so it is
            // skipped when beginTransactionNonExclusive itself failed.
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Reconciles repository rows by name. First it removes local repositories the server no longer
     * lists. Then, for each server repository, it skips the repository when etags match, applies a
     * delta, or starts a full sync. With an empty server list, every local repository is deleted.
     * Names are compared with equals, so the match is case-sensitive.
     */
    public void syncRepositoryRecords(SyncResult syncResult, SQLiteDatabase db,
            List<Repository> repositories) throws Throwable {
        List<LocalRepository> localRepositories = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = db.query("repository", new String[] {
                    "_id",
                    "name",
                    "version"
            }, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String name = cursor.getString(1);
                    String version = cursor.getString(2);

                    localRepositories.add(new LocalRepository(id, name, version));
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        List<LocalRepository> localRepositoriesToDelete = new ArrayList<>();

        // first delete repositories that don't exist on server
        for (LocalRepository localRepository : localRepositories) {

            boolean repoFoundOnServer = false;
            for (Repository serverRepository : repositories) {
                if (serverRepository.getName().equals(localRepository.name)) {
                    repoFoundOnServer = true;
                    break;
                }
            }

            if (!repoFoundOnServer) {
                localRepositoriesToDelete.add(localRepository);
            }

        }

        // Each missing repository loses its screenshot, print folder and file rows before its own
        // repository row.
        for (LocalRepository localRepository : localRepositoriesToDelete) {
            deleteLocalRepository(syncResult, db, localRepository);
        }

        for (Repository remoteRepository : repositories) {
            log.a(TAG, "Processing server repository %s", remoteRepository.getName());

            String repositoryName = remoteRepository.getName();

            // Now load the relevant parts of the local repository record
            LocalRepository localRepository = null;
            cursor = null;
            try {
                cursor = db.query("repository", new String[] {
                        "_id",
                        "name",
                        "version"
                }, "name=?", new String[] {
                        repositoryName
                },
                        null, null, null);
                // Only the first row with this name is read. When there is none, the repository is
                // new locally and gets a full sync through insertRepository.
                if (cursor != null && cursor.moveToFirst()) {
                    long id = cursor.getLong(0);
                    String name = cursor.getString(1);
                    String version = cursor.getString(2);

                    localRepository = new LocalRepository(id, name, version);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (localRepository != null) {
                log.a(TAG, "Processing local repository %s", localRepository.name);

                String remoteETag = remoteRepository.getETag();
                String localETag = localRepository.version;

                log.a(TAG, "repositoryETag: %s; localRepositoryVersion: %s;", remoteETag,
                        localETag);

                // Matching non-null etags mean nothing changed on the server. The loop continues
                // at once, which also skips the missing fields pass below for this repository.
                if (remoteETag != null && localETag != null && remoteETag.equals(localETag)) {
                    continue;
                }
                // A null local etag skips the delta request and goes straight to delete plus full
                // sync. The same happens when applyDeltaSync returns false, as on a 205 response
                // or a successful response without a body.
                if (localETag == null || !applyDeltaSync(syncResult, db,
                        repositoryName, remoteRepository.getType(), localRepository.id,
                        localETag)) {
                    // local record is inconsistent, delete the record and do a full sync
                    deleteLocalRepository(syncResult, db, localRepository);
                    insertRepository(syncResult, db, repositoryName);
                }
            } else {
                insertRepository(syncResult, db, repositoryName);
            }

            // The feature flag is checked per repository, so this pass runs right after each
            // repository's own sync and inside the same transaction.
            if (apiConfigManager.isFeatureEnabled("syncMissingVaultFileFields")) {
                log.a(TAG, "syncContentPermissions %s", repositoryName);

                // Allow sharing for files that are neither audio nor video, and for videos
                // with a duration of at most 20000
                String contentPermissionCond = "(file=1 AND repository=? AND ((contentPermissions IS NULL"
                        + " AND contentPermissionsDetail IS NULL) OR (contentPermissionsDetail='1')))"
                        + " AND ((mediaType!=2 AND mediaType!=3)"
                        + " OR (mediaType=3 AND duration IS NOT NULL AND CAST(duration AS INTEGER)<=20000))";
                // Writes the SHARE ordinal into contentPermissions for every row the condition
                // accepts. Audio rows and videos longer than the limit keep their current value.
                db.update("file",
                        new ContentValuesBuilder()
                                .put(
                                        "contentPermissions",
                                        ContentPermission.Permission.SHARE.ordinal()
                                ).build(),
                        contentPermissionCond,
                        new String[] {
                                repositoryName
                        });

                Cursor missingFieldsCursor = null;
                try {
                    // Selects file rows still missing a checksum or content token, or whose
                    // permissions are unset, or whose detail equals 1. Their paths are rebuilt as
                    // parentPath + "/" + name for the server request.
                    missingFieldsCursor = db.query("file", new String[] {
                            "parentPath",
                            "name"
                    }, "(" + "file=1"
                                    + " AND repository=?"
                                    + " AND (checksum IS NULL"
                                    + " OR contentToken IS NULL"
                                    + " OR ((contentPermissions IS NULL"
                                    + " AND contentPermissionsDetail IS NULL)"
                                    + " OR (contentPermissionsDetail=1))"
                                    + "))",
                            new String[] {
                                    repositoryName
                            }, null, null, null);
                    if (missingFieldsCursor != null) {
                        List<String> filePathsToUpdate = new ArrayList<>();
                        log.a(TAG, "retrieveMissingFieldsFromServer: files to update = %d",
                                missingFieldsCursor.getCount());
                        while (missingFieldsCursor.moveToNext()) {
                            String parentPath = missingFieldsCursor.getString(0);
                            String name = missingFieldsCursor.getString(1);
                            filePathsToUpdate.add(parentPath + "/" + name);
                            // Paths are sent in batches of batchSize. With batchSize 50 and 120
                            // rows, the requests carry 50, 50 and then 20 paths, the last from the
                            // check after the loop. Because this is an equality check after each
                            // add, a batchSize below 1 never matches, and all paths go in the
                            // final request.
                            if (filePathsToUpdate.size() == batchSize) {
                                updateMissingFields(db, repositoryName, filePathsToUpdate);
                                filePathsToUpdate.clear();
                            }
                        }

                        if (!filePathsToUpdate.isEmpty()) {
                            updateMissingFields(db, repositoryName, filePathsToUpdate);
                        }
                    }
                } finally {
                    if (missingFieldsCursor != null) {
                        missingFieldsCursor.close();
                    }
                }
            }
        }
    }

    /**
     * Fetches details for one batch of paths and writes each returned node back. Any Throwable,
     * including a ModelException from a failed request, is only logged, so one failed batch
     * neither ends the repository sync nor rolls back the transaction.
     */
    public void updateMissingFields(SQLiteDatabase db, String repositoryName,
            List<String> filePathsToUpdate) {
        // send files info request
        try {
            List<FileNode> fileNodes = fetchFileNodes(repositoryName, filePathsToUpdate);
            if (fileNodes != null) {
                for (FileNode fileNode : fileNodes) {
                    updateContentPermissions(db, fileNode);
                }
            }
        } catch (Throwable e) {
            log.b(TAG, e.getMessage(), e);
        }
    }

    /**
     * Updates the row matching the returned node's repository, parent path and name with its
     * permissions, detail, checksum and content token. A node with no matching row updates
     * nothing.
     */
    public void updateContentPermissions(SQLiteDatabase db, FileNode fileNode) {

        String repository = fileNode.getRepository();
        String parentPath = fileNode.getParent().getPath();
        String name = fileNode.getName();

        String checksum = fileNode.getChecksum();
        String contentToken = fileNode.getContentToken();

        String contentPermission = fileNode.getContentPermissions();
        String contentPermissionDetail = fileNode.getContentPermissionsDetail();

        db.update("file", new ContentValuesBuilder()
                .put("contentPermissions", toPermissionOrdinal(contentPermission))
                .put("contentPermissionsDetail", toDetailOrdinal(contentPermissionDetail))
                .put("checksum", checksum)
                .put("contentToken", contentToken)
                .build(),
                "repository=?"
                        + " AND parentPath=?"
                        + " AND name=?",
                new String[] {
                        repository,
                        parentPath,
                        name
                });
    }

    /**
     * Maps an enum constant name to its ordinal for storage. Null input and any name that valueOf
     * rejects both give null instead of an exception.
     */
    public Integer toPermissionOrdinal(String nullableString) {
        try {
            return nullableString != null
                    ? ContentPermission.Permission.valueOf(nullableString).ordinal()
                    : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same mapping as toPermissionOrdinal, applied to the Detail enum.
     */
    public Integer toDetailOrdinal(String nullableString) {
        try {
            return nullableString != null
                    ? ContentPermission.Detail.valueOf(nullableString).ordinal()
                    : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Inserts a row holding only the name, with CONFLICT_REPLACE for any constraint conflict,
     * counts it as one insert and runs the full sync for the new id. When the insert returns -1,
     * no full sync happens.
     */
    public final void insertRepository(SyncResult syncResult, SQLiteDatabase db,
            String repositoryName) throws Throwable {
        // No record exists for this repository: insert it and do a full sync.

        log.a(TAG, "fullSync: %s", repositoryName);

        long id = db.insertWithOnConflict("repository", null,
                new ContentValuesBuilder()
                        .put("name", repositoryName)
                        .build(), SQLiteDatabase.CONFLICT_REPLACE);

        if (-1 != id) {
            syncResult.stats.numInserts += 1;
            applyFullSyncCommands(syncResult, db, repositoryName, id);
        }
    }

    /**
     * Removes one repository and everything under it: the screenshot and print folder rows of each
     * of its file ids, then the file rows, then the repository row. Only the file and repository
     * deletions are added to numDeletes; the dependent rows are not counted.
     */
    public final void deleteLocalRepository(SyncResult syncResult, SQLiteDatabase db,
            LocalRepository localRepository) {
        log.a(TAG, "deleteLocalRepository: %s", localRepository.name);

        Cursor cursorFile = db.query("file",
                new String[] {
                        "_id"
                },
                "repository=?",
                new String[] {
                        localRepository.name
                },
                null, null, null);

        if (cursorFile != null) {
            try {
                int id;
                while (cursorFile.moveToNext()) {
                    // Each file id triggers two deletes, one per dependent table, before the file
                    // rows themselves are removed below.
                    id = cursorFile.getInt(cursorFile.getColumnIndex("_id"));
                    db.delete("screenshots",
                            "file_Id='" + id + "'",
                            null);
                    db.delete("print_folder",
                            "file_id='" + id + "'",
                            null);
                }
            } finally {
                cursorFile.close();
            }
        }
        syncResult.stats.numDeletes +=
                db.delete("file",
                        "repository=?",
                        new String[] {
                                localRepository.name
                        });
        syncResult.stats.numDeletes +=
                db.delete("repository", "_id=" + localRepository.id, null);

    }

    /**
     * Requests the changes since repositoryETag and applies them. Returns true when commands were
     * applied or recovery was queued. Returns false when the caller should rebuild the repository
     * with a full sync: a 205 reset, or a successful response with no body. The stored version is
     * replaced by the response etag before any command is processed.
     */
    public boolean applyDeltaSync(SyncResult syncResult, SQLiteDatabase db, String repositoryName,
            String repositoryType, long id, String repositoryETag) throws Throwable {

        log.a(TAG, "deltaSync: %s", repositoryName);

        DvApi dvApi = dvApiProvider.get();

        Response<Commands> commandsRequest =
                dvApi.getChanges(buildSyncUrl(false, repositoryName),
                        buildRequestHeaders(false, repositoryETag)).execute();

        Pair<Commands, String> responsePair = null;

        if (commandsRequest.isSuccessful()) {
            // Retrofit counts 205 as successful, so it is tested separately here. The body is
            // ignored, and the false result forces a full resync.
            if (205 != commandsRequest.code()) {
                Commands commands = commandsRequest.body();
                String eTag = getRepositoryEtag(commandsRequest.headers());
                responsePair = new Pair<>(commands, eTag);
            } else {
                // reset content: ignore any command received
                responsePair = null;
            }
        } else {
            // Non-success codes never yield null here. handleResponseCode always returns a pair
            // holding an empty Commands, so the method continues and returns true.
            responsePair = handleResponseCode(commandsRequest.code(), getRepositoryEtag(
                    commandsRequest.headers()), repositoryETag);
        }

        if (responsePair == null) {
            return false;
        }

        Commands commands = responsePair.first;
        String etag = responsePair.second;

        // The etag written here is null when the response lacks the header. The next sync then
        // sees a null local version, skips the delta request and rebuilds the repository.
        if (1 == db.update(
                "repository",
                new ContentValuesBuilder()
                        .put("version", etag)
                        .build(),
                "_id=" + id,
                null)) {
            syncResult.stats.numUpdates += 1;
        }
        if (commands != null) {
            // An enabled flag, which handleResponseCode sets for a 410 response, queues client
            // recovery instead of applying commands. The method still returns true, so the
            // repository is not rebuilt.
            if (commands.isEnabled()) {
                startClientRecovery(buildRepositoryQuery(repositoryName, repositoryType));
            } else {
                processCommands2(syncResult, db, repositoryName, commands);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches the full command set, stores its etag as the repository version and applies the
     * commands. A failed request throws from fetchCommands, which aborts the whole transaction.
     */
    public boolean applyFullSyncCommands(SyncResult syncResult, SQLiteDatabase db,
            String repositoryName, long id) throws Throwable {
        Pair<Commands, String> responsePair = fetchCommands(syncResult, db, repositoryName);

        Commands commands = responsePair.first;
        String etag = responsePair.second;

        if (1 == db.update(
                "repository",
                new ContentValuesBuilder()
                        .put("version", etag)
                        .build(),
                "_id=" + id, null)) {
            syncResult.stats.numUpdates += 1;
        }
        if (commands != null) {
            processCommands2(syncResult, db, repositoryName, commands);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches the full sync commands of a repository.
     *
     * @return the commands paired with the repository etag
     */
    public Pair<Commands, String> fetchCommands(final SyncResult result, final SQLiteDatabase db,
            final String repositoryName)
            throws Throwable {
        Pair<Commands, String> commandsPair;

        // Without XML parsing, Retrofit converts the whole response into Commands, and
        // applyFullSyncCommands applies them afterwards. With XML parsing, the raw body is
        // streamed into XmlFullSyncParser, whose callback applies each group of commands as it is
        // parsed and broadcasts a partial success.
        if (!xmlParsingEnabled) {

            DvApi dvApi = dvApiProvider.get();

            // full sync
            Response<Commands> commandsResponse = dvApi.fullSyncGetCommands(
                    buildSyncUrl(true, repositoryName),
                    buildRequestHeaders(true, null)).execute();

            Commands commands;
            if (commandsResponse.isSuccessful()) {
                commands = commandsResponse.body();
                String eTag = commandsResponse.headers().get(
                        "x-vault-repository-etag");
                commandsPair = new Pair<>(commands, eTag);
            } else {
                // Any non-success code becomes a ModelException carrying the status code. It
                // propagates out of performRepositorySync and rolls back the transaction.
                log.d(TAG, "response is not success throwing model exception : %s", commandsResponse.code());
                throw new ModelException(commandsResponse.code());
            }
        } else // XML parsing enabled
        {
            XmlFullSyncParser.ProcessCommandsCallback callback =
                    new XmlFullSyncParser.ProcessCommandsCallback() {

                        @Override
                        public Result onCommands(Commands commands) {
                            Result result1;
                            if (commands != null) {
                                log.a(TAG,
                                        "processCommands(deletes: %d, files: %d, folders: %d)",
                                        commands.getDeleteList().size(),
                                        commands.getStoreFileList().size(),
                                        commands.getStoreFolderList().size());

                                // The counts are snapshotted so that the broadcast reports this
                                // group only. Example: before the call, 10 inserts, 2 deletes and
                                // 1 update give 13. After it, 25, 4 and 1 give 30, so the partial
                                // total is 17 and the partial deletes are 2. The inserted count
                                // extra still carries the cumulative 25.
                                long oldDeletedCount = getDeletedCount(result);
                                long oldInsertedCount = getInsertedCount(result);
                                long oldAllCount = oldInsertedCount + getDeletedCount(result)
                                        + getUpdatedCount(result);

                                log.a(TAG,
                                        "before processCommands, totalCounts: %d, deletedCount: %d",
                                        oldAllCount, oldDeletedCount);

                                processCommands2(result, db, repositoryName, commands);

                                long newInsertCount = getInsertedCount(result);
                                long newAllCount = newInsertCount + getDeletedCount(result)
                                        + getUpdatedCount(result) - oldAllCount;
                                long newDeletedCount = getDeletedCount(result) - oldDeletedCount;

                                log.a(TAG,
                                        "processCommands, partiallyCount: %d, partiallyDeletedCount: %d",
                                        newAllCount, newDeletedCount);

                                Intent intentPartiallySucceed = intentFactory.createPackageIntent(
                                        "com.bridato.syncdrive.intent.action.VAULT_SYNC_PARTIALLY_SUCCEED");
                                intentPartiallySucceed
                                        .putExtra("vault_sync_total_updated_count",
                                                newAllCount);
                                intentPartiallySucceed
                                        .putExtra("vault_sync_inserted_count",
                                                getInsertedCount(result));
                                intentPartiallySucceed
                                        .putExtra("vault_sync_deleted_count",
                                                newDeletedCount);
                                intentPartiallySucceed
                                        .putExtra("vault_sync_finished_timestamp",
                                                System.currentTimeMillis());
                                localBroadcastManager.sendBroadcast(intentPartiallySucceed);

                                // The result tells the parser whether the group was handled. A
                                // null group is ignored without touching the database or
                                // broadcasting.
                                result1 = Result.PROCESSED;
                            } else {
                                result1 = Result.IGNORED;
                            }
                            return result1;
                        }
                    };

            DvApi dvHelper = dvApiProvider.get();

            Commands commands;
            String eTag;
            Response<ResponseBody> commandsResponse = dvHelper.fullSyncGet(
                    buildSyncUrl(true, repositoryName),
                    buildRequestHeaders(true, null)).execute();

            if (commandsResponse.isSuccessful()) {
                try {
                    XmlFullSyncParser xmlFullSyncParser =
                            createXmlParser(commandsResponse.body().byteStream(), callback);
                    commands = xmlFullSyncParser.parse();
                } catch (XmlPullParserException e) {
                    commands = null;
                    log.d(TAG, "parseException : " + e.getMessage());
                    // The parse error is rethrown after logging so that the transaction rolls
                    // back. The finally block below still closes the body.
                    throw e;
                } finally {
                    if (commandsResponse.body() != null) {
                        commandsResponse.body().close();
                    }
                }

                // The etag header is read after parsing. The pair holds whatever parse() returned,
                // and applyFullSyncCommands applies those commands too when they are not null.
                eTag = commandsResponse.headers().get("x-vault-repository-etag");
                commandsPair = new Pair<>(commands, eTag);
            } else {
                log.d(TAG, "response is not success throwing model exception : %s", commandsResponse.code());
                throw new ModelException(commandsResponse.code());
            }
        }
        return commandsPair;
    }

    public Pair<Commands, String> createCommandsPair(Commands commands, String etag) {
        return new Pair<>(commands, etag);
    }

    /**
     * Turns a failed delta response into a pair that applyDeltaSync can apply. Example: 412
     * returns empty commands with the local etag, so the stored version is rewritten unchanged.
     * 410 returns empty commands flagged enabled with the server etag, which triggers client
     * recovery. Any other code, such as 500, returns empty commands with the server etag, which
     * may be null.
     */
    public Pair<Commands, String> handleResponseCode(int responseCode, String responseETag,
            String etag) {
        Commands commands = new Commands();
        if (412 == responseCode) {
            // return our local etag to avoid updating
            // local etag.
            // no commands received (empty commands instance)
            return createCommandsPair(commands, etag);
        }

        if (410 == responseCode) {
            // data out of sync
            commands.setEnabled(true);
        }

        // Otherwise return the server etag; in case of GONE the enabled flag
        // tells callers that some records in the client database are out of sync
        return createCommandsPair(commands, responseETag);
    }

    public final String getRepositoryEtag(Headers headers) {
        return headers.get("x-vault-repository-etag");
    }

    /**
     * Delta requests add the stored etag under X-Vault-Repository-If-None-Match. Full sync
     * requests send only the auth headers.
     */
    public final Map<String, String> buildRequestHeaders(boolean fullSync, String etag) {
        Map<String, String> headers = new HashMap<>();
        requestHeaderBuilder.addAuthHeaders(headers, true);
        if (!fullSync) {
            headers.put("X-Vault-Repository-If-None-Match", etag);
        }
        return headers;
    }

    /**
     * Creates a parser over the response stream that hands parsed commands to the given callback.
     */
    public XmlFullSyncParser createXmlParser(InputStream inputStream,
            XmlFullSyncParser.ProcessCommandsCallback callback) {
        return new XmlFullSyncParser(converter, log, inputStream, 100, callback);
    }

    /**
     * The three count getters read SyncResult.stats directly. The XML callback and
     * notifySyncSucceeded sum them to get totals.
     */
    public long getInsertedCount(SyncResult syncResult) {
        return syncResult.stats.numInserts;
    }

    public long getDeletedCount(SyncResult syncResult) {
        return syncResult.stats.numDeletes;
    }

    public long getUpdatedCount(final SyncResult result) {
        return result.stats.numUpdates;
    }

    /**
     * Concatenates the base URL, user path, user id, repository path and repository name without
     * adding separators, so the configured path parts must carry their own slashes. Example:
     * repository "photos" with fullSync false ends in "photos/changes".
     */
    public final String buildSyncUrl(boolean fullSync, String repositoryName) {

        StringBuilder urlBuilder = new StringBuilder(apiConfigManager.getBaseUrl());
        urlBuilder.append(apiConfigManager.getUserPath());
        urlBuilder.append(authenticationManager.getUserUid());
        urlBuilder.append(apiConfigManager.getRepositoryPath());
        urlBuilder.append(repositoryName);
        if (fullSync) {
            urlBuilder.append("/fullsync");
        } else {
            urlBuilder.append("/changes");
        }
        return urlBuilder.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Process commands
    // ---------------------------------------------------------------------------------------------

    public void processCommands2(SyncResult syncResult,
            SQLiteDatabase db,
            String repositoryName,
            Commands commands) {
        log.a(TAG, "processCommands: %s", repositoryName);

        // Deletes run before stores, so a path that is both deleted and stored in the same command
        // set ends up stored. Folders run before files, so parent rows usually exist before their
        // children; processStoreFile also creates any ancestors still missing.
        processDeleteList(syncResult, db, repositoryName, commands.getDeleteList());
        processStoreFolders(syncResult, db, repositoryName, commands.getStoreFolderList());
        processStoreFiles(syncResult, db, repositoryName, commands.getStoreFileList());
    }

    public void processDeleteList(SyncResult syncResult,
            SQLiteDatabase db,
            String repositoryName,
            List<Delete> deleteList) {
        log.a(TAG, "processDeletes: %d", deleteList.size());

        for (Delete deleteItem : deleteList) {

            processDeleteEntry(syncResult, db, repositoryName, deleteItem);
        }
    }

    public void processDeleteEntry(SyncResult syncResult, SQLiteDatabase db, String repositoryName,
            Delete deleteItem) {
        String nodePath = deleteItem.getPath();
        processDeletePath(syncResult, db, repositoryName, nodePath);
    }

    /**
     * Deletes a node and its subtree. The path must contain '/'. It is split at the last slash, so
     * "/a/b" gives parent "/a" and name "b", and "/b" gives an empty parent that becomes "/". Ids
     * from the three queries go into one set, so a row matched twice is deleted once.
     */
    public void processDeletePath(SyncResult syncResult, SQLiteDatabase db, String repositoryName,
            String nodePath) {
        log.a(TAG, "processDelete: %s", nodePath);

        int sepIndex = nodePath.lastIndexOf('/');
        String parentPath = nodePath.substring(0, sepIndex);
        if (parentPath.isEmpty()) {
            parentPath = "/";
        }

        String name = nodePath.substring(nodePath.lastIndexOf('/') + 1);

        String[] selectArgs = new String[] {
                repositoryName,
                parentPath,
                name
        };

        Set<String> ids = newIdSet();

        log.a(TAG, "Get ids to DELETE from file table where %s (%s, %s, %s)",
                "repository=? AND parentPath=? AND name=?",
                repositoryName, parentPath, name);

        // Delete the special case of the file itself
        collectIdsForDelete(db, ids, "file",
                "repository=?"
                        + " AND parentPath=?"
                        + " AND name=?",
                selectArgs);

        // Delete the directory case by matching parentPath
        selectArgs = new String[] {
                repositoryName,
                nodePath
        };

        log.a(TAG, "Get ids to DELETE from file table where %s (%s, %s)",
                "repository=? AND parentPath=?",
                repositoryName, nodePath);

        // Rows whose parentPath equals the node path are its direct children. For "/a/b", that
        // includes "c.jpg" stored under parent "/a/b".
        collectIdsForDelete(db, ids, "file",
                "repository=?"
                        + " AND parentPath=?", selectArgs);

        // Delete all children as well
        selectArgs = new String[] {
                repositoryName,
                escapeGlob(nodePath) + "/*"
        };

        log.a(TAG, "Get ids to DELETE from file table where %s (%s, %s)",
                "repository=? AND parentPath GLOB ?",
                repositoryName, nodePath + "/*");

        collectIdsForDelete(db, ids, "file",
                "repository=?"
                        + " AND parentPath GLOB ?", selectArgs);
        if (!ids.isEmpty()) {
            int numRowsDeleted = 0;
            // delete cascaded items first
            deleteIdsFromTable(db, ids, "print_folder", "file_id");
            deleteIdsFromTable(db, ids, "screenshots", "file_Id");

            numRowsDeleted =
                    deleteIdsFromTable(db, ids, "file", "_id");

            // Only the file rows are added to numDeletes, not the dependent rows removed above.
            if (numRowsDeleted > 0) {
                addDeletedCount(syncResult, numRowsDeleted);
            }
        }
    }

    /**
     * Wraps each GLOB wildcard in a one-character class so that it matches itself. "/a*b" becomes
     * "/a[*]b", and "/x[1]" becomes "/x[[]1]".
     */
    private static String escapeGlob(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '*' || c == '?' || c == '[') {
                sb.append('[').append(c).append(']');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public Set<String> newIdSet() {
        return new HashSet<>();
    }

    /**
     * Adds the _id of every matching row to ids as a string. An id that is already present stays
     * once, because the set ignores duplicates.
     */
    public void collectIdsForDelete(SQLiteDatabase db, Set<String> ids, String tableName,
            String condition, String[] selectArgs) {
        Cursor cursor = null;
        try {
            cursor = db.query(tableName,
                    new String[] {
                            "_id"
                    },
                    condition, selectArgs,
                    null, null, null);
            if (cursor != null) {
                log.a(TAG, "retrieveIdsForDeletes: count of ids = %d", cursor.getCount());
                while (cursor.moveToNext()) {
                    ids.add(String.valueOf(cursor.getInt(0)));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes the rows of tableName whose tableForeignKeyName value is in ids and returns the
     * summed row count over all chunks.
     */
    public int deleteIdsFromTable(SQLiteDatabase db, Set<String> ids, String tableName,
            String tableForeignKeyName) {
        log.a(TAG, "deleteFromTable %s: process count %d", tableName, ids.size());
        // One placeholder per id, joined as "?,?,?", in chunks that stay within the SQLite
        // limit on bound variables. An empty set deletes nothing.
        List<String> idList = new ArrayList<>(ids);
        int numRowsDeleted = 0;
        // Example: 2500 ids give three deletes, with 999, 999 and 502 placeholders, and their row
        // counts are added together.
        for (int start = 0; start < idList.size(); start += MAX_SQL_VARIABLES) {
            List<String> chunk = idList.subList(start,
                    Math.min(start + MAX_SQL_VARIABLES, idList.size()));
            List<String> questionMarks = Collections.nCopies(chunk.size(), "?");
            numRowsDeleted += db.delete(tableName,
                    tableForeignKeyName + " in ( " + textUtils.join(",", questionMarks) + ")",
                    chunk.toArray(new String[chunk.size()]));
        }
        log.a(TAG, "%d recs deleted from %s table",
                numRowsDeleted, tableName);
        return numRowsDeleted;
    }

    public void addDeletedCount(SyncResult syncResult, int numRowsDeleted) {
        syncResult.stats.numDeletes += numRowsDeleted;
    }

    public void processStoreFolders(SyncResult syncResult,
            SQLiteDatabase db,
            String repositoryName,
            List<StoreFolder> folders) {
        log.a(TAG, "processStoreFolders: %d", folders.size());

        for (StoreFolder storeFolder : folders) {
            processStoreFolder(syncResult, db, repositoryName, storeFolder);
        }
    }

    /**
     * Stores a folder as a row of the file table. It is copied into a StoreFile flagged as a
     * folder, with its attributes, creation version and a fixed size of 1024. The root path "/"
     * never gets a row.
     */
    public void processStoreFolder(SyncResult syncResult,
            SQLiteDatabase db,
            String repositoryName,
            StoreFolder storeFolder) {

        if (!"/".equals(storeFolder.getPath())) {
            StoreFile storeFile = createStoreFile();
            storeFile.setPath(storeFolder.getPath());
            storeFile.setSize(1024);
            storeFile.getSystemAttributes().putAll(storeFolder.getSystemAttributes());
            storeFile.getUserAttributes().putAll(storeFolder.getUserAttributes());
            storeFile.setVersionCreated(storeFolder.getVersionCreated());
            processStoreFile(syncResult, db, repositoryName, storeFile, true);
        }
    }

    public void processStoreFiles(SyncResult syncResult,
            SQLiteDatabase db,
            String repositoryName,
            List<StoreFile> files) {
        log.a(TAG, "processStoreFiles: %d", files.size());

        for (StoreFile storeFile : files) {
            processStoreFile(syncResult, db, repositoryName, storeFile, false);
        }
    }

    public StoreFile createStoreFile() {
        return new StoreFile();
    }

    /**
     * Every stored row raises the insert counter, whether storeFileRecord inserted it or updated
     * it. Print folder and screenshot rows are written only when their features are enabled and
     * the file row was stored.
     */
    public void processStoreFile(SyncResult syncResult,
            SQLiteDatabase db,
            String repositoryName,
            StoreFile storeFile,
            boolean isFolder) {

        String nodePath = storeFile.getPath();

        // A path with no slash has no parent part to split, so it is skipped with nothing stored
        // or counted.
        if (!nodePath.contains("/")) {
            return;
        }

        int sepIndex = nodePath.lastIndexOf('/');
        String parentPath = nodePath.substring(0, sepIndex);
        if (parentPath.isEmpty()) {
            parentPath = "/";
        }

        // Every ancestor folder without a row is stored before the file itself, recursively up to
        // the root. For "/a/b/c.jpg" with no folder rows this writes "/a", then "/a/b", then
        // "c.jpg"; an existing parent row is left untouched.
        if (!"/".equals(parentPath)) {
            StoreFile parentRecord = createStoreFile();
            parentRecord.setPath(parentPath);
            retrieveFileId(db, parentRecord, repositoryName);
            // retrieveFileId sets -1 when the lookup finds no row, so a value at or below zero
            // means the parent folder has to be created.
            if (parentRecord.getId() <= 0) {
                StoreFolder fileParentFolder = new StoreFolder();
                fileParentFolder.setPath(parentPath);
                processStoreFolder(syncResult, db, repositoryName, fileParentFolder);
            }
        }

        // storeFileRecord returns the existing id on update, or the new rowid on insert, which is
        // -1 if the insert failed.
        long fileId = storeFileRecord(db, repositoryName, storeFile, isFolder);

        if (-1 != fileId) {
            incrementInsertedCount(syncResult);
            if (apiConfigManager.isPrintFolderEnabled()) {
                storePrintFolder(db, storeFile, fileId);
            }

            if (apiConfigManager.isScreenshotsAlbumEnabled()) {
                updateScreenshotRecord(db, storeFile, fileId);
            }
        }
    }

    /**
     * Keeps the print_folder row of a file in step with its Print-Folder-Date attribute. A present
     * numeric value inserts or updates the row. An absent value deletes any existing row. A
     * present but non-numeric value returns -1 and leaves the row as it was. Otherwise the print
     * folder row id is returned.
     */
    public long storePrintFolder(SQLiteDatabase db, StoreFile storeFile,
            long fileId) {
        long printFolderId;
        log.a(TAG, "check if we story printFolder file rec %d", fileId);
        Map<String, String> mediaProperties = storeFile.getSystemAttributes();
        if (mediaProperties != null && mediaProperties.get("Print-Folder-Date") != null) {
            printFolderId = retrievePrintFolderId(db, fileId);
            SQLiteStatement statement = null;
            // retrievePrintFolderId returns -1 when there is no row, so any value below 1 picks
            // the insert statement.
            if (printFolderId < 1) {
                statement = getInsertPrintFolderStatement(db);
            } else {
                statement = getUpdatePrintFolderStatement(db);
            }
            // Bindings are cleared because the cached statement still holds the values bound for
            // the previous file.
            statement.clearBindings();

            String printFolder = mediaProperties.get("Print-Folder-Date");
            log.a(TAG, "printFolder is %s for %d", printFolder, fileId);

            long printFolderDate;
            try {
                printFolderDate = parseLongValue(printFolder);
            } catch (NumberFormatException ignore) {
                return -1;
            }

            statement.bindLong(1, fileId);
            statement.bindLong(2, printFolderDate);

            if (printFolderId > 0) {
                statement.bindLong(3, printFolderId);
                statement.executeUpdateDelete();
            } else {
                printFolderId = statement.executeInsert();
            }
        } else {
            log.a(TAG, "no printFolder for record");
            printFolderId = -1;
            deletePrintFolderRecord(db, fileId);
        }
        return printFolderId;
    }

    public long parseLongValue(String value) {
        return Long.parseLong(value);
    }

    /**
     * Writes one file row with a cached statement: the update statement when a row with the same
     * repository, parent path and name exists, otherwise the insert statement. Both use parameter
     * indexes 1 to 29 in the same column order, and only the update binds 30, the row id. After
     * clearBindings, any value left unbound is stored as NULL.
     */
    public long storeFileRecord(SQLiteDatabase db, String repositoryName, StoreFile storeFile,
            boolean isFolder) {
        SQLiteStatement statement;
        retrieveFileId(db, storeFile, repositoryName);
        if (storeFile.getId() > 0) {
            statement = getUpdateFileStatement(db);
        } else {
            statement = getInsertFileStatement(db);
        }

        statement.clearBindings();

        String nodePath = storeFile.getPath();

        int sepIndex = nodePath.lastIndexOf('/');
        String parentPath = nodePath.substring(0, sepIndex);
        if (parentPath.isEmpty()) {
            parentPath = "/";
        }
        String name = nodePath.substring(nodePath.lastIndexOf('/') + 1);
        String extension = getExtension(name);

        statement.bindString(1, parentPath);
        statement.bindString(2, name);
        // getExtension returns the whole name when there is no dot, so the extension is never null
        // here and is always bound.
        if (extension != null) {
            statement.bindString(3, extension);
        }
        // The file column is 0 for folders and 1 for files. The missing fields pass selects rows
        // with file=1.
        statement.bindLong(4, isFolder ? 0 : 1);
        if (storeFile.getContentToken() != null) {
            statement.bindString(5, storeFile.getContentToken());
        }
        statement.bindLong(6, storeFile.getSize());
        if (repositoryName != null) {
            statement.bindString(7, repositoryName);
        }

        Map<String, String> systemProperties = storeFile.getSystemAttributes();
        Map<String, String> userProperties = storeFile.getUserAttributes();

        // A file without a Mime-Type gets NULL for both mimeType and mediaType, not the unknown
        // value 0.
        String mimeType = systemProperties.get("Mime-Type");
        if (mimeType != null) {
            statement.bindString(8, mimeType);

            // media types: 0 unknown, 1 image, 2 audio, 3 video, 4 document
            int mediaType = 0;
            if (mimeType.startsWith("image/")) {
                mediaType = 1;
            } else if (mimeType.startsWith("video/")) {
                mediaType = 3;
            } else if (mimeType.startsWith("audio/")) {
                mediaType = 2;
            } else if (extensions.contains(extension)) {
                mediaType = 4;
            }

            statement.bindLong(9, mediaType);
        }

        long timelineDate = systemProperties.get("Timeline-Date") != null ?
                defaultTime :
                defaultTime;
        // The Timeline-Date attribute replaces the default only when it parses and gives a time
        // after the epoch; in every other case the default stays.
        if (systemProperties.get("Timeline-Date") != null) {
            try {
                timelineDate = parseTimelineDate(systemProperties.get("Timeline-Date")).getTime();
                if (0 >= timelineDate) {
                    timelineDate = defaultTime;
                }
            } catch (ParseException e) {
                timelineDate = defaultTime;
            }
        }
        statement.bindLong(10, timelineDate);

        String width = systemProperties.get("Width");
        if (width != null) {
            try {
                // A Width or Height that is not an integer throws a RuntimeException wrapping the
                // NumberFormatException, rather than leaving the value unbound.
                statement.bindLong(11, Integer.parseInt(width));
            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }
        }
        String height = systemProperties.get("Height");
        if (height != null) {
            try {
                statement.bindLong(12, Integer.parseInt(height));
            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }
        }
        bindArtist(statement, systemProperties);
        bindAlbum(statement, systemProperties);
        bindTitle(statement, systemProperties);
        bindTrack(statement, systemProperties);

        String genre = systemProperties.get("Genre");
        if (genre != null) {
            statement.bindString(17, genre);
        }

        String duration = systemProperties.get("Duration");
        if (duration != null) {
            statement.bindString(18, duration);
        }

        // An unparseable creation version is logged and left unbound, so the column is stored as
        // NULL.
        if (storeFile.getVersionCreated() != null) {
            try {
                Date versionCreated = converter.toDate(storeFile.getVersionCreated());
                statement.bindLong(19, versionCreated.getTime());
            } catch (ParseException e) {
                log.d(TAG, "parse exception : " + e.getMessage());
            }
        }

        if (storeFile.getChecksum() != null) {
            statement.bindString(20, storeFile.getChecksum());
        }

        bindFavorite(statement, systemProperties);
        // database version
        statement.bindLong(22, 20L);

        String latitude = systemProperties.get("Geo-Latitude");
        // Missing coordinates are stored as 0.0 rather than NULL.
        statement.bindDouble(23, latitude != null ? Double.valueOf(latitude) : 0.0);

        String longitude = systemProperties.get("Geo-Longitude");
        statement.bindDouble(24, longitude != null ? Double.valueOf(longitude) : 0.0);

        bindGeoJson(statement, systemProperties);

        bindImageQuality(statement, systemProperties);

        bindRealNetworkSaid(statement, userProperties);

        bindOrientation(statement, systemProperties);

        bindMetaType(statement, userProperties);

        // The StoreFile keeps the id. On insert it receives the new rowid, so processStoreFile
        // sees -1 only when the insert failed.
        if (storeFile.getId() > 0) {
            statement.bindLong(30, storeFile.getId());
            statement.executeUpdateDelete();
        } else {
            storeFile.setId(statement.executeInsert());
        }
        return storeFile.getId();
    }

    /**
     * Built once per transaction. The 29 SET columns appear in the same order as the insert column
     * list, so the same bind calls fill both statements, with index 30 used for the WHERE _id.
     */
    public SQLiteStatement getUpdateFileStatement(SQLiteDatabase db) {
        if (updateFileStatement == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE ").append("file");
            sb.append(" set ").append("parentPath").append(" = ?,");
            sb.append("name").append(" = ?,");
            sb.append("extension").append(" = ?,");
            sb.append("file").append(" = ?,");
            sb.append("contentToken").append(" = ?,");
            sb.append("size").append(" = ?,");
            sb.append("repository").append(" = ?,");
            sb.append("mimeType").append(" = ?,");
            sb.append("mediaType").append(" = ?,");
            sb.append("timelineDate").append(" = ?,");
            sb.append("width").append(" = ?,");
            sb.append("height").append(" = ?,");
            sb.append("artist").append(" = ?,");
            sb.append("album").append(" = ?,");
            sb.append("title").append(" = ?,");
            sb.append("track").append(" = ?,");
            sb.append("genre").append(" = ?,");
            sb.append("duration").append(" = ?,");
            sb.append("versionCreated").append(" = ?,");
            sb.append("checksum").append(" = ?,");
            sb.append("favorite").append(" = ?,");
            sb.append("databaseVersion").append(" = ?,");
            sb.append("latitude").append(" = ?,");
            sb.append("longitude").append(" = ?,");
            sb.append("imageInfo").append(" = ?,");
            sb.append("reverseGeo").append(" = ?,");
            sb.append("said").append(" = ?,");
            sb.append("orientation").append(" = ?,");
            sb.append("metaType").append(" = ?");
            sb.append(" WHERE ").append("_id").append(" = ? ");

            updateFileStatement = db.compileStatement(sb.toString());
        }
        return updateFileStatement;
    }

    /**
     * The column list and the 29 placeholders must stay in step with getUpdateFileStatement and
     * with the bind indexes in storeFileRecord and the bind helpers. Adding a column means
     * changing all of them.
     */
    public SQLiteStatement getInsertFileStatement(SQLiteDatabase db) {
        if (insertFileStatement == null) {

            StringBuilder sb = new StringBuilder();
            sb.append("INSERT INTO ").append("file");

            sb.append(" (");
            sb.append("parentPath").append(",");
            sb.append("name").append(", ");
            sb.append("extension").append(", ");
            sb.append("file").append(", ");
            sb.append("contentToken").append(", ");
            sb.append("size").append(", ");
            sb.append("repository").append(", ");
            sb.append("mimeType").append(", ");
            sb.append("mediaType").append(", ");
            sb.append("timelineDate").append(", ");
            sb.append("width").append(", ");
            sb.append("height").append(", ");
            sb.append("artist").append(", ");
            sb.append("album").append(", ");
            sb.append("title").append(", ");
            sb.append("track").append(", ");
            sb.append("genre").append(", ");
            sb.append("duration").append(", ");
            sb.append("versionCreated").append(", ");
            sb.append("checksum").append(", ");
            sb.append("favorite").append(", ");
            sb.append("databaseVersion").append(",");
            sb.append("latitude").append(",");
            sb.append("longitude").append(",");
            sb.append("imageInfo").append(",");
            sb.append("reverseGeo").append(",");
            sb.append("said").append(",");
            sb.append("orientation").append(",");
            sb.append("metaType");
            sb.append(")");
            sb.append(" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            sb.append(";");
            insertFileStatement = db.compileStatement(sb.toString());
        }
        return insertFileStatement;
    }

    /**
     * bindArtist, bindAlbum, bindTitle and bindTrack each bind one system attribute to its fixed
     * index, 13 to 16, and leave it NULL when absent.
     */
    public void bindArtist(SQLiteStatement insertFileStatement, Map<String, String> systemProperties) {
        String artist = systemProperties.get("Artist");
        if (artist != null) {
            insertFileStatement.bindString(13, artist);
        }
    }

    public void bindAlbum(SQLiteStatement insertFileStatement, Map<String, String> systemProperties) {
        String album = systemProperties.get("Album");
        if (album != null) {
            insertFileStatement.bindString(14, album);
        }
    }

    public void bindTitle(SQLiteStatement insertFileStatement, Map<String, String> systemProperties) {
        String title = systemProperties.get("Title");
        if (title != null) {
            insertFileStatement.bindString(15, title);
        }
    }

    public void bindTrack(SQLiteStatement insertFileStatement, Map<String, String> systemProperties) {
        String track = systemProperties.get("Track");
        if (track != null) {
            insertFileStatement.bindString(16, track);
        }
    }

    public void incrementInsertedCount(SyncResult syncResult) {
        syncResult.stats.numInserts += 1;
    }

    /**
     * Looks up the row by repository, parent path and name and writes the result into the
     * StoreFile: the first matching _id, or -1 when there is none. Each call therefore overwrites
     * the StoreFile's id.
     */
    public void retrieveFileId(SQLiteDatabase db, StoreFile storeFile, String repositoryName) {
        long fileId = -1;
        Cursor cursor = null;
        String[] keys = buildFileKey(storeFile, repositoryName);
        try {
            cursor = db.query("file", new String[] {
                    "_id"
            },
                    "repository = ? AND parentPath = ? AND name = ?",
                    keys, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                fileId = cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        log.a(TAG, "fileId for rec is %d", fileId);
        storeFile.setId(fileId);
    }

    /**
     * Splits the path at the last slash in the same way storeFileRecord does, so lookups and
     * writes agree on parent and name. The array order matches the selection: repository,
     * parentPath, name.
     */
    public String[] buildFileKey(StoreFile file, String repositoryName) {
        String nodePath = file.getPath();
        int sepIndex = nodePath.lastIndexOf('/');
        String parentPath = nodePath.substring(0, sepIndex);
        if (parentPath.isEmpty()) {
            parentPath = "/";
        }
        String name = nodePath.substring(nodePath.lastIndexOf('/') + 1);
        return new String[] {
                repositoryName,
                parentPath,
                name
        };
    }

    /**
     * Returns the text after the last dot, or the whole name when there is none. "photo.jpg" gives
     * "jpg", "archive.tar.gz" gives "gz", "README" gives "README", and "file." gives an empty
     * string.
     */
    public String getExtension(String name) {
        if (name.contains(".")) {
            return name.substring(name.lastIndexOf('.') + 1);
        }
        return name;
    }

    /**
     * Meta-Type is read from the user attributes, as Real-Network-SAID is, not from the system
     * attributes.
     */
    public void bindMetaType(SQLiteStatement insertFileStatement, Map<String, String> metaTypeMap) {
        String metaType = metaTypeMap.get("Meta-Type");
        if (metaType != null) {
            insertFileStatement.bindString(29, metaType);
        }
    }

    public void bindImageQuality(SQLiteStatement statement,
            Map<String, String> systemProperties) {
        String imageQuality = systemProperties.get("Real-Network-Image-Quality");
        if (imageQuality != null) {
            statement.bindString(25, imageQuality);
        }
    }

    /**
     * Always binds 0 or 1. Boolean.parseBoolean accepts "true" in any letter case, and any other
     * value, such as "yes", counts as not favorite.
     */
    public void bindFavorite(SQLiteStatement insertFileStatement,
            Map<String, String> systemProperties) {
        boolean favorite = systemProperties.get("Favorite") != null
                && Boolean.parseBoolean(systemProperties.get("Favorite"));
        insertFileStatement.bindLong(21, favorite ? 1 : 0);
    }

    public void bindOrientation(SQLiteStatement statement,
            Map<String, String> systemProperties) {
        String orientation = systemProperties.get("Orientation");
        if (orientation != null) {
            statement.bindLong(28, Long.valueOf(orientation));
        }
    }

    /**
     * Always binds index 26, reverseGeo in the column lists, with JSON built from the location
     * attributes.
     */
    public void bindGeoJson(SQLiteStatement statement, Map<String, String> systemProperties) {
        statement.bindString(26, buildGeoJson(systemProperties));
    }

    public void bindRealNetworkSaid(SQLiteStatement statement,
            Map<String, String> userProperties) {
        String realNetworkSaid = null;
        if ((realNetworkSaid = userProperties.get("Real-Network-SAID")) != null) {
            statement.bindString(27, realNetworkSaid);
        }
    }

    /**
     * Two parameters, file id and print folder date. The update statement below adds the row _id
     * as the third.
     */
    public SQLiteStatement getInsertPrintFolderStatement(SQLiteDatabase db) {
        if (insertPrintFolderStatement == null) {
            StringBuilder queryBuilder = new StringBuilder(64);
            queryBuilder.append("INSERT INTO ").append("print_folder").append('(');
            queryBuilder.append("file_id").append(',');
            queryBuilder.append("print_folder_date").append(')');
            queryBuilder.append(" VALUES (?,?)");
            String query = queryBuilder.toString();
            insertPrintFolderStatement = db.compileStatement(query);
        }
        return insertPrintFolderStatement;
    }

    public SQLiteStatement getUpdatePrintFolderStatement(SQLiteDatabase db) {
        if (updatePrintFolderStatement == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("UPDATE ").append("print_folder");
            queryBuilder.append(" set ").append("file_id").append("= ? ");
            queryBuilder.append(",").append("print_folder_date").append(" = ?");
            queryBuilder.append(" WHERE ").append("_id").append(" = ?");
            String query = queryBuilder.toString();
            updatePrintFolderStatement = db.compileStatement(query);
        }
        return updatePrintFolderStatement;
    }

    /**
     * Returns the _id of the first print_folder row for the file, or -1 when there is none.
     */
    public long retrievePrintFolderId(SQLiteDatabase db, long fileId) {
        long printFolderId = -1;
        Cursor cursor = null;
        String[] queryArgs = new String[] {
                String.valueOf(fileId)
        };
        String[] queryProjection = new String[] {
                "_id"
        };
        log.a(TAG, "retrievePrintFolderId fileId %d", fileId);
        try {
            String selection = "file_id = ?";
            cursor = db.query("print_folder", queryProjection, selection, queryArgs,
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                printFolderId = cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        log.a(TAG, "printFolderId for rec is %d for fileId %d", printFolderId, fileId);
        return printFolderId;
    }

    /**
     * Builds a JSON object from four location attributes. org.json's put with a null value removes
     * the key instead of storing null, so missing attributes are left out, and a file with none of
     * them gets "{}". On a JSONException, the stack trace is printed and null is returned.
     */
    public String buildGeoJson(Map<String, String> map) {
        String geoLocation = null;
        try {
            JSONObject json = jsonObjectFactory.create();
            json.put("geo_location",
                    map.get("Real-Network-Geo-Location"));
            json.put("country", map.get("Location-Country"));
            json.put("city", map.get("Location-Locality"));
            json.put("state", map.get("Location-Region"));
            geoLocation = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return geoLocation;
    }

    /**
     * Writes the Screenshot attribute into the screenshots table only when it parses as a number
     * equal to the SCREENSHOT or NOT_SCREENSHOT ordinal. Any other value, a non-numeric value, or
     * a missing attribute leaves an existing row untouched.
     */
    public void updateScreenshotRecord(SQLiteDatabase db, StoreFile storeFile,
            long fileId) {
        Map<String, String> mediaProperties = storeFile.getSystemAttributes();
        if (mediaProperties != null && mediaProperties.get("Screenshot") != null) {

            long screenshotId = retrieveScreenshotsId(db, fileId);
            SQLiteStatement statement = null;

            // retrieveScreenshotsId returns -1 when there is no row, so a negative id selects the
            // insert statement.
            if (screenshotId < 0) {
                log.a(TAG, "inserting screenshots into database");
                statement = getInsertScreenshotStatement(db);
            } else {
                log.a(TAG, "updating screenshots");
                statement = getUpdateScreenshotStatement(db);
            }
            statement.clearBindings();
            String screenshotState = mediaProperties.get("Screenshot");
            log.a(TAG, "Screenshots state is %s for %s", screenshotState, fileId);

            long screenshotStateLong;
            try {
                screenshotStateLong = parseLongValue(screenshotState);
            } catch (NumberFormatException e) {
                return;
            }

            if (screenshotStateLong == ScreenshotsAlbumState.SCREENSHOT.ordinal()
                    || screenshotStateLong == ScreenshotsAlbumState.NOT_SCREENSHOT.ordinal()) {
                statement.bindLong(1, fileId);
                statement.bindLong(2, screenshotStateLong);
                if (screenshotId > 0) {
                    statement.bindLong(3, screenshotId);
                    statement.executeUpdateDelete();
                } else {
                    statement.executeInsert();
                }
            }
        } else {
            log.a(TAG, "no Screenshot for fileID %s", fileId);
        }
    }

    public SQLiteStatement getInsertScreenshotStatement(SQLiteDatabase db) {
        if (insertScreenshotStatement == null) {
            StringBuilder queryBuilder = new StringBuilder(64);
            queryBuilder.append("INSERT INTO ").append("screenshots").append('(');
            queryBuilder.append("file_Id").append(',');
            queryBuilder.append("state").append(')');
            queryBuilder.append(" VALUES (?, ?);");
            String query = queryBuilder.toString();
            insertScreenshotStatement = db.compileStatement(query);
        }
        return insertScreenshotStatement;
    }

    public SQLiteStatement getUpdateScreenshotStatement(SQLiteDatabase db) {
        if (updateScreenshotStatement == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("UPDATE ").append("screenshots");
            queryBuilder.append(" set ").append("file_Id").append("= ? ");
            queryBuilder.append(",").append("state").append(" = ?");
            queryBuilder.append(" WHERE ").append("_id").append(" = ?");
            String query = queryBuilder.toString();
            updateScreenshotStatement = db.compileStatement(query);
        }
        return updateScreenshotStatement;
    }

    /**
     * Returns the _id of the first screenshots row for the file, or -1 when there is none. The
     * column is spelled file_Id here, as in the delete code.
     */
    public long retrieveScreenshotsId(SQLiteDatabase db, long fileId) {
        long screenshotsId = -1;
        Cursor cursor = null;
        String[] queryArgs = new String[] {
                String.valueOf(fileId)
        };
        String[] queryProjection = new String[] {
                "_id"
        };
        log.a(TAG, "retrieveScreenshotsId fileId %d", fileId);
        try {
            String selection = "file_Id = ?";
            cursor = db.query("screenshots", queryProjection, selection, queryArgs,
                    null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                screenshotsId = cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        log.a(TAG, "retrieveScreenshotsId for rec is %d for fileId %d", screenshotsId,
                fileId);
        return screenshotsId;
    }

    /**
     * Removes every print_folder row of the file and returns how many were deleted, which is zero
     * when none existed.
     */
    public int deletePrintFolderRecord(SQLiteDatabase db, long fileId) {
        String selection = "file_id = ?";
        log.a(TAG, "query for printFolder delete is %s", selection);
        String[] printFolderSelectArgs = new String[] {
                String.valueOf(fileId)
        };
        log.a(TAG, "args for delete are %s", printFolderSelectArgs[0]);
        int recsAffected = db.delete("print_folder", selection,
                printFolderSelectArgs);
        log.a(TAG, "count for delete from printFolder is %d", recsAffected);
        return recsAffected;
    }

    /**
     * Tries each format in list order and returns the first success. Each failure is logged, and a
     * ParseException is thrown only when all six fail. SimpleDateFormat.parse(String) accepts a
     * matching prefix and ignores trailing text, so the list order decides which pattern reads a
     * string that several could match.
     */
    public Date parseTimelineDate(String timelineDate) throws ParseException {
        for (SimpleDateFormat dateFormat : dateFormats) {
            try {
                return dateFormat.parse(timelineDate);
            } catch (ParseException pe) {
                log.d(TAG, "Failed to parse timeline date: %s", timelineDate);
            }
        }

        throw new ParseException("Date parse exception", 1);
    }

    /**
     * Requests details, including content permission, for the given paths of one repository and
     * parses the XML reply into nodes. The request goes through getFiles with
     * X-HTTP-Method-Override set to GET. A null response, a status other than 200, an IOException
     * or an XML parse error each becomes a ModelException. A 200 response without a body returns
     * null.
     */
    public final List<FileNode> fetchFileNodes(final String repositoryName,
            List<String> filePathsToUpdate) throws ModelException {
        authenticationManager.refreshAuthTokenIfNeeded();

        FileDetailQueryParameters queryParameters = new FileDetailQueryParameters();
        queryParameters.setDetails("fileMetadataGetContentPermission");

        ItemRepositoryQuery query = new ItemRepositoryQuery();
        query.setRepositoryName(repositoryName);

        Map<String, String> header =
                remoteFileRequestBuilder.buildHeaders(queryParameters);
        header.put("X-HTTP-Method-Override",
                "GET");

        String userUid = authenticationManager.getUserUid();

        String requestUrl =
                remoteFileRequestBuilder
                        .buildUrl(apiConfigManager, query, userUid);

        List<FileNode> filesList = null;
        try {
            Response<ResponseBody> responseData =
                    dvApiProvider.get().getFiles(requestUrl, header, filePathsToUpdate, false).execute();
            if (responseData == null) {
                log.d(TAG, "getFiles - responseData null");
                throw new ModelException("err_conn");
            }
            try {
                if (200 != responseData.code()) {
                    throw new ModelException(responseData.code());
                }
                if (responseData.body() != null) {
                    filesList = xmlFileParserFactory.create(responseData.body().byteStream()).parse();
                }
            } finally {
                // Both the body and the error body are closed, whether parsing succeeded or threw.
                if (responseData.body() != null) {
                    responseData.body().close();
                }
                if (responseData.errorBody() != null) {
                    responseData.errorBody().close();
                }
            }

        } catch (IOException e) {
            log.b(TAG, "getFiles IOException", e);
            throw new ModelException("err_io",
                    "getFiles IOException", e);
        } catch (XmlPullParserException e) {
            log.b(TAG, "getFiles XmlPullParserException", e);
            throw new ModelException("err_xml",
                    "getFiles XmlPullParserException", e);
        }
        return filesList;
    }

    // client recovery
    public void startClientRecovery(ItemRepositoryQuery query) {
        // The flag was read at construction. When it is off, a 410 delta response only stores the
        // new etag, and no recovery runs.
        if (clientRecoveryEnabled) {
            log.a(TAG, "client recovery started.");
            syncRecoveryHelper.enqueue(query);
        } else {
            log.a(TAG, "client recovery requested but not enabled.");
        }
    }

    // client recovery
    public ItemRepositoryQuery buildRepositoryQuery(String nodePath, String repositoryType) {
        // Sets only the repository name and type on the query handed to the recovery helper.
        ItemRepositoryQuery query = new ItemRepositoryQuery();
        query.setRepositoryName(nodePath);
        query.setRepositoryType(repositoryType);
        return query;
    }

    /**
     * Lists the user's repositories asynchronously. The result arrives in
     * PostServerRepositoriesSyncCallback, so this method returns before any sync work starts. When
     * repository sync is disabled it returns at once, and no success or failure broadcast follows
     * the started one. Exceptions thrown while preparing or enqueuing the request go to
     * handleSyncError.
     */
    public void requestRepositories(SyncResult syncResult, Intent vaultSyncStartedIntent,
            Bundle extras, String syncId) {

        if (apiConfigManager.isRepositorySyncDisabled()) {
            return;
        }

        try {
            if (textUtils.isEmpty(
                    authenticationManager.getUserUid())
                    || textUtils.isEmpty(
                    authenticationManager.getShortLivedToken())) {
                // Called when the user id or the short-lived token is empty, before the headers
                // and URL are built from them.
                authenticationManager.getDefaultAuthenticationToken();
            }

            HashMap<String, String> headers = new HashMap<>();
            requestHeaderBuilder.addAuthHeaders(headers, true);

            StringBuilder urlBuilder = new StringBuilder(apiConfigManager.getBaseUrl());
            urlBuilder.append(apiConfigManager.getUserPath());
            urlBuilder.append(authenticationManager.getUserUid());
            // The listing URL is the base URL, user path and user id, followed by "/repository".
            urlBuilder.append("/repository");

            dvApiProvider.get().listRepositories(
                    urlBuilder.toString(),
                    headers)
                    .enqueue(
                            new PostServerRepositoriesSyncCallback(syncResult,
                                    vaultSyncStartedIntent,
                                    extras,
                                    syncId));

        } catch (Throwable e) {
            handleSyncError(e, syncResult, vaultSyncStartedIntent, syncId, extras);
        }
    }

    /**
     * Routes the listing response. Success runs syncRepositories, 401 returns with no broadcast,
     * and any other status reports failure with a null throwable. A successful response without a
     * body or repository list is treated as an empty list, which deletes every local repository.
     */
    public final void handleRepositoriesResponse(Response<Repositories> repositoriesResponse,
            SyncResult syncResult,
            Intent vaultSyncStartedIntent,
            Bundle extras, String syncId) {

        if (repositoriesResponse.isSuccessful()) {

            Repositories repositories = repositoriesResponse.body();
            List<Repository> repositoryList =
                    repositories != null ? repositories.getRepository() : null;

            if (repositoryList == null) {
                repositoryList = new ArrayList<>(0);
            }

            log.a(TAG, "get repositories is succesful , size : " + repositoryList.size());

            try {
                syncRepositories(repositoryList, syncResult, extras, syncId);
            } catch (Throwable throwable) {
                // Exceptions from the sync itself arrive here after its transaction has rolled
                // back and are classified in the same way as request errors.
                handleSyncError(throwable, syncResult, vaultSyncStartedIntent, syncId, extras);
            }

        } else if (401 == repositoriesResponse.code()) {

            log.a(TAG, "just returning when there is 401 Token expiry");

        } else {

            handleSyncError(null, syncResult, vaultSyncStartedIntent, syncId, extras);

        }
    }

    /**
     * Deletes the paths given under "listOfFIlesToDeleteExtra" from one repository in the main
     * vault database, then reports success with the counts. Requires non-null extras that hold the
     * path list.
     */
    public void processDeleteCommand(SyncResult syncResult, Bundle extras, String syncId) {
        final String repositoryNameExtra =
                getBundleString(extras, "repositoryNameExtra");
        final List<String> listOfFilesToDeleteExtra =
                extras.getStringArrayList("listOfFIlesToDeleteExtra");

        processDeletePaths(syncResult, repositoryNameExtra, listOfFilesToDeleteExtra);

        notifySyncSucceeded(syncResult, extras, syncId);
    }

    /**
     * The total is inserts plus deletes plus updates from the shared SyncResult: 7 inserts, 3
     * deletes and 2 updates give 12. vault_sync_to_refresh_ui defaults to false when the extras
     * lack it.
     */
    public void notifySyncSucceeded(SyncResult syncResult, Bundle extras, String syncId) {
        long deletedCount = getDeletedCount(syncResult);
        long totalCount = getInsertedCount(syncResult) + deletedCount
                + getUpdatedCount(syncResult);

        Intent vaultSyncSucceedIntent =
                intentFactory.createPackageIntent("com.bridato.syncdrive.intent.action.VAULT_SYNC_SUCCEED");

        if (extras != null) {
            if (extras.containsKey("vault_sync_requested_timestamp")) {
                long syncRequestTimestamp = extras.getLong("vault_sync_requested_timestamp", 0);
                vaultSyncSucceedIntent
                        .putExtra("vault_sync_requested_timestamp",
                                syncRequestTimestamp);
            }
            vaultSyncSucceedIntent.putExtra("vault_sync_to_refresh_ui",
                    extras.getBoolean("vault_sync_to_refresh_ui"));
        }
        vaultSyncSucceedIntent.putExtra("vault_sync_total_updated_count", totalCount);
        vaultSyncSucceedIntent
                .putExtra("vault_sync_inserted_count", getInsertedCount(syncResult));
        vaultSyncSucceedIntent.putExtra("vault_sync_deleted_count", deletedCount);
        vaultSyncSucceedIntent.putExtra("vault_sync_finished_timestamp",
                System.currentTimeMillis());

        broadcastSyncSucceeded(vaultSyncSucceedIntent, syncId);
    }

    /**
     * All paths are deleted in one transaction, so an exception for any one path rolls back the
     * others. With no writable database nothing is deleted, yet the caller still reports success.
     */
    public void processDeletePaths(SyncResult syncResult, String repositoryName,
            List<String> listOfFilesToDeleteExtra) {
        SQLiteDatabase db = vaultDatabase.getWritableDatabase();
        if (db != null) {
            try {
                db.beginTransactionNonExclusive();
                for (String fileToDeleteExtra : listOfFilesToDeleteExtra) {
                    processDeletePath(syncResult, db, repositoryName, fileToDeleteExtra);
                }
                db.setTransactionSuccessful();
            } finally {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * Classifies the error into SyncResult stats and broadcasts failure. Parse and malformed URL
     * errors count as parse exceptions, IO errors count as IO exceptions, and database or unknown
     * errors set databaseError. Two cases end without a failure broadcast. An IOException caused
     * by an OperationException with code 37 or 54 returns silently. An IllegalStateException is
     * reported as a success.
     */
    public void handleSyncError(Throwable throwable, SyncResult syncResult,
            Intent vaultSyncStartedIntent, String syncId, Bundle extras) {

        if (throwable == null) {
            log.d(TAG, "Repositories could not be fetched");
        } else if (throwable instanceof MalformedURLException) {
            log.b(TAG, "Feed URL is malformed, %s", throwable);
            syncResult.stats.numParseExceptions++;
        } else if ((throwable instanceof XmlPullParserException)
                || (throwable instanceof ParseException)) {
            log.d(TAG, "Error parsing feed: %s, %s", throwable.toString(), throwable);
            syncResult.stats.numParseExceptions++;
        } else if ((throwable instanceof IOException)) {
            log.d(TAG, "Error reading from network: %s, %s", throwable.toString(), throwable);
            if (throwable.getCause() != null && throwable.getCause() instanceof OperationException) {
                if (37 == ((OperationException) throwable.getCause()).errorCode) {
                    log.d(TAG, "Error code : 37");
                    return;
                } else if (54 == ((OperationException) throwable.getCause()).errorCode) {
                    log.d(TAG, "Error code : 54");
                    return;
                }
            }
            syncResult.stats.numIoExceptions++;
        } else if ((throwable instanceof RemoteException)
                || (throwable instanceof OperationApplicationException)) {
            log.b(TAG, "Error updating database: %s", throwable, throwable.toString());
            syncResult.databaseError = true;
        } else if (throwable instanceof IllegalStateException) {
            notifySyncSucceeded(syncResult, extras, syncId);
            return;
        } else {
            log.b(TAG, "Error updating database: %s", throwable, throwable.toString());
            syncResult.databaseError = true;
        }
        broadcastSyncFailed(syncId, extras, syncResult);
    }

    /**
     * An inner class, so its callbacks can reach the helper's handlers. It carries the SyncResult,
     * started intent, extras and request id from the call that enqueued it, because it runs after
     * startSync has returned.
     */
    public class PostServerRepositoriesSyncCallback implements Callback<Repositories> {

        public SyncResult syncResult;

        public Intent intent;

        public Bundle bundle;

        public String requestId;

        public PostServerRepositoriesSyncCallback(SyncResult syncResult, Intent intent, Bundle extras,
                String requestId) {
            this.syncResult = syncResult;
            this.bundle = extras;
            this.intent = intent;
            this.requestId = requestId;
        }

        /**
         * Transport failures and errors in handling the response arrive here with their Throwable
         * and go through the same classification as synchronous errors.
         */
        @Override
        public void onFailure(Call<Repositories> call, Throwable t) {
            handleSyncError(t, syncResult, intent, requestId, bundle);
        }

        @Override
        public void onResponse(Call<Repositories> call,
                Response<Repositories> repositoriesResponse) {
            handleRepositoriesResponse(repositoriesResponse, syncResult, intent, bundle, requestId);
        }
    }
}
