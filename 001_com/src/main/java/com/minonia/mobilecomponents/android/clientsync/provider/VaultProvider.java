/*
 * Serves read-only cursors over the vault sync databases. Delete, insert and update all throw
 * UnsupportedOperationException. Setup is lazy: getType and buildQuery first call
 * ensureInitialized, which injects fields and registers paths under the package name plus
 * ".vault.sync". Both query overloads move a LIMIT out of the sort order when no separate limit is
 * given, then pass everything to buildQuery. buildQuery maps the matched path code to a table or
 * join and merges the caller's filter with fixed conditions through a fresh SelectionBuilder. It
 * then registers the cursor for change notifications on the request URI.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import app.protoutil.ProtoHelpers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.SparseArray;

import androidx.core.util.Pair;

import com.minonia.android.cloud.sdk.di.CloudSdkInjector;
import com.minonia.android.common.injection.InjectedContentProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;
import com.minonia.mobilecomponents.android.clientsync.sdk.MetadataCursor;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class VaultProvider extends InjectedContentProvider {

    /**
     * Default columns for the api path when the caller passes no projection. Names are unprefixed
     * because that query reads the file table alone. Using this default also makes the api path
     * group by contentToken.
     */
    public static final String[] fileProjection = { "_id", "checksum", "contentToken", "name", "extension", "size",
            "width", "height", "versionCreated", "timelineDate", "orientation" };

    /**
     * Default projection for filePrintFolder. Alias a is the file table and b is print_folder, so
     * every name is qualified by alias in the two-table join. The list adds b.print_folder_date to
     * the file columns.
     */
    public static final String[] printFolderProjection = {"a._id", "a.checksum", "a.contentToken", "a.name", "a.extension",
            "a.size", "a.width", "a.height", "a.versionCreated", "a.timelineDate", "a.orientation", "b.print_folder_date" };

    /**
     * Default projection for the screenshot paths: only file-table columns, nothing from the
     * screenshots table.
     */
    public static final String[] screenshotProjection = {"a._id", "a.checksum", "a.contentToken", "a.name", "a.extension",
            "a.size", "a.width", "a.height", "a.versionCreated", "a.timelineDate", "a.orientation" };

    /**
     * Default projection for the scan path album paths: the file columns plus b.source_path from
     * scan_path_albums.
     */
    public static final String[] scanPathProjection = {"a._id", "a.checksum", "a.contentToken", "a.name", "a.extension",
            "a.size", "a.width", "a.height", "a.versionCreated", "a.timelineDate", "a.orientation", "b.source_path" };

    /**
     * Read only to register cursors for notifications. Like every injected field here, it is null
     * until ensureInitialized has run.
     */
    @Inject
    ContentResolver contentResolver;
    /**
     * The database providers are resolved inside the matching query case, so each of these
     * databases is fetched only when its path is queried.
     */
    @Inject
    Provider<FamilyShareDatabase> familyShareDatabaseProvider;
    @Inject
    Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;
    @Inject
    Provider<SecureVaultDataBase> secureVaultDatabaseProvider;
    @Inject
    Provider<SelectionBuilder> selectionBuilderProvider;
    @Inject
    Provider<FeatureManager> featureManagerProvider;
    @Inject
    Log log;
    @Inject
    ThumbnailBuilderHelper thumbnailBuilderHelper;
    /**
     * Holds no paths until addUris fills it; codes it returns that no case handles reach the
     * default branches and throw.
     */
    @Inject
    UriMatcher uriMatcher;
    @Inject
    VaultContract vaultContract;
    @Inject
    VaultContract.PrintFolder printFolder;
    @Inject
    VaultContract.RepositoryClientAttributes repositoryClientAttributes;
    @Inject
    VaultContract.UserDetails userDetails;
    @Inject
    VaultContract.Screenshot screenshot;
    @Inject
    VaultContract.ScanPathAlbums scanPathAlbums;
    /**
     * Database read by every path except privateFile and familyShareFile, which open their own.
     */
    @Inject
    VaultDatabase vaultDatabase;

    /**
     * Set only after injection and path registration finish, so if either throws it stays false
     * and the next call repeats the whole setup.
     */
    public boolean initialized;

    /**
     * Writes are not supported: delete, insert and update all throw, so clients can only read.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String getType(Uri uri) {
        // The matcher has no paths until initialization, so this has to run before match.
        ensureInitialized();

        switch (uriMatcher.match(uri)) {
            case 1: // repository
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.repository";
            case 2: // repository/*
                return "vnd.android.cursor.item/vnd.vaultsyncadapter.repository";
            case 5: // api
            case 7: // filePrintFolder
            case 8: // screenshots
            case 9: // screenshots/*
            case 14: // scanpathalbums
            case 13: // scanpathalbums/*
            case 3: // file
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            case 4: // file/*
                return "vnd.android.cursor.item/vnd.vaultsyncadapter.file";
            default:
                throw new UnsupportedOperationException(ProtoHelpers.concatUri(uri, "Unknown uri: "));
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns true without touching dependencies; setup waits for the first getType or query call.
     */
    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                              String sortOrder) {
        // This overload has no limit or grouping arguments, so any LIMIT in sortOrder is always
        // split off and groupBy and having stay null.
        Pair<String, String> split = splitLimit(sortOrder);
        return buildQuery(uri, projection, selection, selectionArgs, null, null, split.first, split.second);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String limit = null;
        String sortOrder = null;
        // A null Bundle leaves every clause null, giving an unfiltered, unsorted query of the
        // matched path.
        if (queryArgs != null) {
            sortOrder = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
            selection = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
            selectionArgs = queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
            groupBy = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY);
            limit = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            having = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_HAVING);
        }
        // When the caller already supplied a limit, the sort order is passed on unchanged.
        if (sortOrder != null && !sortOrder.isEmpty() && (limit == null || limit.isEmpty())) {
            Pair<String, String> split = splitLimit(sortOrder);
            sortOrder = split.first;
            limit = split.second;
        }
        return buildQuery(uri, projection, selection, selectionArgs, groupBy, having, sortOrder, limit);
    }

    /**
     * Splits a trailing "LIMIT" clause off a sort order into (sortOrder, limit).
     */
    public static Pair<String, String> splitLimit(String sortOrder) {
        // Matching is case-sensitive and takes the first occurrence. "name ASC LIMIT 10" gives pos
        // 9, sort order "name ASC" and limit " 10" with its leading space kept. "name limit 10" is
        // not split, and a null input returns (null, null).
        if (sortOrder != null) {
            int pos = sortOrder.indexOf("LIMIT");
            if (pos > -1) {
                String actualSortOrder = sortOrder.substring(0, pos).trim();
                String limit = sortOrder.substring(pos + 5);
                return new Pair<>(actualSortOrder, limit);
            }
        }
        return new Pair<>(sortOrder, null);
    }

    /**
     * Synchronized so that concurrent first calls inject and register paths only once. Injection
     * has to come first because vaultContract, uriMatcher and log are null before it.
     */
    public final synchronized void ensureInitialized() {
        if (!initialized) {
            CloudSdkInjector.injectContentProvider(this);
            // For an app package p the authority is p.vault.sync, and every path below is
            // registered under it.
            String authority = vaultContract.context.getPackageName() + ".vault.sync";
            addUris(authority);
            initialized = true;
        }
    }

    /**
     * Registers the provider's paths for the given authority.
     */
    public final void addUris(String authority) {
        uriMatcher.addURI(authority, "repository", 1);
        uriMatcher.addURI(authority, "repository/*", 2);
        uriMatcher.addURI(authority, "file", 3);
        uriMatcher.addURI(authority, "file/*", 4);
        uriMatcher.addURI(authority, "api", 5);
        uriMatcher.addURI(authority, "privateFile", 6);
        uriMatcher.addURI(authority, "familyShareFile", 10);
        uriMatcher.addURI(authority, "filePrintFolder", 7);
        uriMatcher.addURI(authority, "screenshots", 8);
        uriMatcher.addURI(authority, "screenshots/*", 9);
        uriMatcher.addURI(authority, "scanpathalbums", 14);
        uriMatcher.addURI(authority, "scanpathalbums/*", 13);
        uriMatcher.addURI(authority, "repositoryClientAttributes", 11);
        uriMatcher.addURI(authority, "repositoryClientAttributes/*", 12);
        log.debug("VaultProvider", " uri: %s ", authority);
    }

    public final Cursor buildQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String groupBy, String having,
                              String sortOrder, String limit) {
        // Repeated here because a query can be the first call after creation.
        ensureInitialized();
        final SQLiteDatabase db = vaultDatabase.getReadableDatabase();
        final SelectionBuilder builder = selectionBuilderProvider.get();
        final int match = uriMatcher.match(uri);
        switch (match) {

            case 1: { // repository
                // Arguments are attached only when there is at least one; a null or empty array
                // takes the plain selection path.
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table = "repository";
                    builder.addSelectionWithArgs(selection, selectionArgs);
                } else {
                    builder.table = "repository";
                    builder.addSelection(selection);
                }
                Cursor c = builder.query(db, projection, groupBy, having, sortOrder, limit);
                c.setNotificationUri(contentResolver, uri);
                return c;
            }
            case 2: { // repository/*
                // The last path segment becomes a bound _id filter, added before any caller
                // selection on the same builder.
                String id = uri.getLastPathSegment();
                builder.addSelectionWithArgs("_id=?", id);
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table = "repository";
                    builder.addSelectionWithArgs(selection, selectionArgs);
                } else {
                    builder.table = "repository";
                    builder.addSelection(selection);
                }
                Cursor c = builder.query(db, projection, groupBy, having, sortOrder, limit);
                c.setNotificationUri(contentResolver, uri);
                return c;
            }
            // No break: after adding the _id filter this case falls through into file, so both
            // share the table and query code.
            case 4: { // file/*
                String id = uri.getLastPathSegment();
                builder.addSelectionWithArgs("_id=?", id);
            }
            case 3: { // file
                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table = "file";
                    builder.addSelectionWithArgs(selection, selectionArgs);
                } else {
                    builder.table = "file";
                    builder.addSelection(selection);
                }
                Cursor c = builder.query(db, projection, groupBy, having, sortOrder, limit);
                c.setNotificationUri(contentResolver, uri);
                return c;

            }

            case 5: { // api
                // Files without a checksum are always excluded. The caller's selection is wrapped
                // in parentheses so an OR inside it stays under the checksum condition: "a=1 OR
                // b=2" becomes checksum NOT NULL AND (a=1 OR b=2).
                if (selection == null || selection.isEmpty()) {
                    selection = "checksum NOT NULL ";
                } else {
                    selection = "checksum NOT NULL AND (" + selection + ")";
                }

                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table = "file";
                    builder.addSelectionWithArgs(selection, selectionArgs);
                } else {
                    builder.table = "file";
                    builder.addSelection(selection);
                }

                // The default projection brings grouping by contentToken and drops any caller
                // groupBy. A caller projection uses the caller's groupBy instead.
                String projectionSelection = "contentToken";
                String[] effectiveProjection = projection;

                if (projection == null || projection.length == 0) {
                    effectiveProjection = fileProjection;
                } else {
                    projectionSelection = groupBy;
                }

                Cursor c = builder.query(db, effectiveProjection, projectionSelection, having, sortOrder, limit);

                // The raw cursor is wrapped so thumbnail data can appear as extra columns. The
                // column list starts as a copy of the queried names.
                MetadataCursor metaCursor = new MetadataCursor(c);
                metaCursor.thumbnailCache = new SparseArray<>();
                List<String> columns = Arrays.asList(c.getColumnNames());
                ArrayList<String> columnNames = new ArrayList<>(columns);
                metaCursor.columnNames = columnNames;
                // Two thumbnail columns are appended after the queried columns.
                metaCursor.setSecondaryColumnIndex(columnNames.size());
                // Each index is read before its name is added. With the 11 default columns,
                // square_thumbnail gets index 11 as the secondary column and aspect_thumbnail
                // index 12 as the primary.
                columnNames.add("square_thumbnail");
                metaCursor.setPrimaryColumnIndex(columnNames.size());
                columnNames.add("aspect_thumbnail");
                metaCursor.thumbnailBuilderHelper = thumbnailBuilderHelper;

                metaCursor.setNotificationUri(contentResolver, uri);

                return metaCursor;
            }

            case 6: { // privateFile
                SQLiteDatabase readableDatabase;
                // The privateFolderInSecureRepo flag picks the database that holds private files.
                // It is checked on every query, so a flag change applies to the next cursor.
                FeatureManager featureManager = featureManagerProvider.get();
                if (featureManager.isFeatureEnabled(new FeatureIdentifier("privateFolderInSecureRepo"))) {
                    readableDatabase = secureVaultDatabaseProvider.get().getReadableDatabase();
                } else {
                    readableDatabase = privateVaultDatabaseProvider.get().getReadableDatabase();
                }

                // Uses its own builder on the chosen database, with the same table and selection
                // handling as the plain file path.
                final SelectionBuilder selectionBuilder = selectionBuilderProvider.get();
                if (selectionArgs != null && selectionArgs.length > 0) {
                    selectionBuilder.table = "file";
                    selectionBuilder.addSelectionWithArgs(selection, selectionArgs);
                } else {
                    selectionBuilder.table = "file";
                    selectionBuilder.addSelection(selection);
                }
                Cursor c = selectionBuilder.query(readableDatabase, projection, groupBy, having, sortOrder, limit);
                c.setNotificationUri(contentResolver, uri);

                return c;
            }
            case 10: { // familyShareFile
                final SQLiteDatabase readableDatabase = familyShareDatabaseProvider.get().getReadableDatabase();
                final SelectionBuilder selectionBuilder = selectionBuilderProvider.get();
                String selImageTableDetails;
                // Joins each file to its user_details row, and the caller's selection is
                // parenthesized and ANDed after the join condition. With this comma (inner) join,
                // files with no matching user row are not returned.
                String selImageMedia = "a.userDetailsId = b._id";
                if (selection != null && selection.length() != 0) {
                    selImageTableDetails = selImageMedia + " AND (" + selection + ")";
                } else {
                    selImageTableDetails = selImageMedia;
                }
                selection = selImageTableDetails;
                if (selectionArgs != null && selectionArgs.length > 0) {
                    selectionBuilder.table = "file a, user_details b";
                    selectionBuilder.addSelectionWithArgs(selection, selectionArgs);
                } else {
                    selectionBuilder.table = "file a, user_details b";
                    selectionBuilder.addSelection(selection);
                }
                Cursor c = selectionBuilder.query(readableDatabase, projection, groupBy, having, sortOrder, limit);
                c.setNotificationUri(contentResolver, uri);

                return c;

            }

            case 7: { // filePrintFolder
                String selImageTableDetails;
                // Joins files to print_folder rows by file id and merges the caller's selection
                // the same way as the other joins.
                String selImageMedia = "a._id = b.file_id";
                if (selection != null && selection.length() != 0) {
                    selImageTableDetails = selImageMedia + " AND (" + selection + ")";
                } else {
                    selImageTableDetails = selImageMedia;
                }
                selection = selImageTableDetails;

                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table = "file a, print_folder b";
                    builder.addSelectionWithArgs(selection, selectionArgs);
                } else {
                    builder.table = "file a, print_folder b";
                    builder.addSelection(selection);
                }
                String[] effectiveProjection = projection;

                if (projection == null || projection.length == 0) {
                    effectiveProjection = printFolderProjection;
                }
                // This path passes neither groupBy nor having to rawQuery. All three fixed-join
                // paths pass false, whereas repositoryClientAttributes passes true.
                Cursor c = builder.rawQuery(db, effectiveProjection, sortOrder, limit, false);

                c.setNotificationUri(contentResolver, uri);

                return c;

            }

            case 8: // screenshots
            case 9: { // screenshots/*
                String selImageTableDetails;
                String selImageMedia = "a._id = b.file_Id";
                if (selection != null && selection.length() != 0) {
                    // Only screenshot rows with state = 1 are returned, and that condition is
                    // appended after the parenthesized caller selection.
                    selImageTableDetails = selImageMedia + " AND (" + selection + ") AND state = 1";
                } else {
                    selImageTableDetails = selImageMedia + " AND state = 1";
                }
                selection = selImageTableDetails;

                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table = "file a, screenshots b";
                    builder.addSelectionWithArgs(selection, selectionArgs);
                } else {
                    builder.table = "file a, screenshots b";
                    builder.addSelection(selection);
                }
                String[] effectiveProjection = projection;

                if (projection == null || projection.length == 0) {
                    effectiveProjection = screenshotProjection;
                }
                Cursor c = builder.rawQuery(db, effectiveProjection, sortOrder, limit, false);

                c.setNotificationUri(contentResolver, uri);

                return c;
            }

            case 13: // scanpathalbums/*
            case 14: { // scanpathalbums
                String selImageTableDetails;
                // Same join pattern, on scan_path_albums; both album codes build the identical
                // query.
                String selImageMedia = "a._id = b.file_Id";
                if (selection != null && selection.length() != 0) {
                    selImageTableDetails = selImageMedia + " AND (" + selection + ")";
                } else {
                    selImageTableDetails = selImageMedia;
                }
                selection = selImageTableDetails;

                if (selectionArgs != null && selectionArgs.length > 0) {
                    builder.table = "file a, scan_path_albums b";
                    builder.addSelectionWithArgs(selection, selectionArgs);
                } else {
                    builder.table = "file a, scan_path_albums b";
                    builder.addSelection(selection);
                }
                String[] effectiveProjection = projection;

                if (projection == null || projection.length == 0) {
                    effectiveProjection = scanPathProjection;
                }
                Cursor c = builder.rawQuery(db, effectiveProjection, sortOrder, limit, false);

                c.setNotificationUri(contentResolver, uri);

                return c;

            }
            case 12: // repositoryClientAttributes/*
            case 11: { // repositoryClientAttributes

                String addRepoToClientQueryFilter;
                // With a selection, the string carries a closing parenthesis and WHERE before the
                // caller's filter, so the join condition and the filter travel as one selection
                // string. Without a selection, only the join condition is passed.
                if (selection != null && selection.length() != 0) {
                    addRepoToClientQueryFilter = "c._id = d.repositoryId) WHERE (" + selection;
                } else {
                    addRepoToClientQueryFilter = "c._id = d.repositoryId";
                }

                // The LEFT OUTER JOIN keeps repositories that have no repository_client_attributes
                // row, with null attribute columns.
                builder.table = "repository c LEFT OUTER JOIN repository_client_attributes d";
                // Arguments go to the builder even when null or empty, unlike the other paths.
                builder.addSelectionWithArgs(addRepoToClientQueryFilter, selectionArgs);
                Cursor cursor = builder.rawQuery(db, projection, sortOrder, limit, true);
                // A null cursor is returned as is rather than being registered for notifications.
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, uri);
                }
                return cursor;
            }

            default: {
                throw new UnsupportedOperationException(ProtoHelpers.concatUri(uri, "Unknown uri: "));
            }
        }
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

}
