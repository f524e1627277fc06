/*
 * Finds document files on the device through the MediaStore files table, both to list them and to
 * check whether anything needs backing up. buildQueryArguments assembles one selection and its
 * positional arguments from the configured document extensions, a modification-time floor,
 * hidden-path and media-type filters, and app storage folders to skip; both public methods run
 * that query over the storage volumes reported by mediaStoreHelper. Each cursor row becomes a
 * DocumentDescriptionItem through createDocumentItem, then rows excluded by ExcludePathsHelper,
 * directories and paths held by the do-not-backup validator are dropped. listDocuments collects
 * what remains, while hasContentNotBackedUp stops at the first remaining item the local file cache
 * does not hold.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.permission.PermissionConstant;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.MediaStoreHelper;
import com.bridato.syncdrive.android.network.repo.ContentType;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalDocumentsBrowserImpl implements LocalDocumentsBrowser {

    /**
     * Columns asked of the MediaStore for each row: the path column chosen by MediaStoreHelper,
     * size, modification time, display name and id.
     */
    public static final String[] PROJECTION =
            {MediaStoreHelper.Companion.getPathColumn(), MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns._ID };

    public static final String TAG = LocalDocumentsBrowser.class.getSimpleName();

    @Inject
    public LocalDocumentsBrowserImpl(ContentResolver contentResolver,
            ExcludePathsHelper excludePathsHelper,
            ApiConfigManager apiConfigManager,
            SyncUtils syncUtils,
            Log log,
            Storage storage,
            DataStorage dataStorage,
            PermissionManager permissionManager,
            Context context,
            PreferencesEndPoint preferencesEndPoint,
            LocalFileDaoWrapper localFileDaoWrapper,
            SncConfigProvider sncConfigProvider,
            MediaStoreHelper mediaStoreHelper) {
        this.contentResolver = contentResolver;
        this.excludePathsHelper = excludePathsHelper;
        this.apiConfigManager = apiConfigManager;
        this.syncUtils = syncUtils;
        this.log = log;
        this.storage = storage;
        this.dataStorage = dataStorage;
        this.permissionManager = permissionManager;
        this.context = context;
        this.preferencesEndPoint = preferencesEndPoint;
        this.localFileDaoWrapper = localFileDaoWrapper;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    /**
     * Collaborators handed in by the injecting constructor and read by the query and filtering
     * methods below.
     */
    public final ContentResolver contentResolver;
    public final ExcludePathsHelper excludePathsHelper;
    public final ApiConfigManager apiConfigManager;
    public final SyncUtils syncUtils;
    public final Log log;
    public final Storage storage;
    public final DataStorage dataStorage;
    public final PermissionManager permissionManager;
    public final Context context;
    public PreferencesEndPoint preferencesEndPoint;
    public final LocalFileDaoWrapper localFileDaoWrapper;
    public final MediaStoreHelper mediaStoreHelper;


    /**
     * Returns true as soon as one matching document passes the exclusion, directory and
     * do-not-backup checks and is not cached in the local file database; returns false without
     * querying when storage permissions are missing. lastBackupTime goes unchanged into the
     * DATE_MODIFIED comparison, so it must be in seconds, e.g. 1000 keeps only rows modified after
     * second 1000.
     */
    @Override
    public boolean hasContentNotBackedUp(long lastBackupTime) throws ModelException, SecurityException {
        boolean hasContent = false;
        if (permissionManager.hasPermissions(context,
                PermissionConstant.STORAGE_PERMISSIONS)) {
            final SyncUtils.DoNotBackupListValidator validator = syncUtils.getDoNotBackupListValidator();

	        /*
             * Get the list of all document files that were updated since last backup and
	         * make sure they should be included and they are not in the exclude list.
	         */
            final QueryArguments queryArguments = buildQueryArguments(lastBackupTime);
            final List<String> volumes = new ArrayList<>(mediaStoreHelper.getStorageVolumes2());
            for (String volume: volumes) {
                // Once a volume yields an uncached document, the remaining volumes are still
                // iterated but no longer queried.
                if (!hasContent) {
                    Uri queryUri = MediaStore.Files.getContentUri(volume);
                    log.debug(TAG, "+hasContentNotBackedUp - Uri: %s, start t: %d", queryUri, System.currentTimeMillis());
                    Cursor c = null;
                    try {
                        c = contentResolver.query(queryUri, queryArguments.projection,
                                queryArguments.selection, queryArguments.selectionArgs, queryArguments.sortOrder);

                        // A null or empty cursor leaves moveSuccess false so no row is read; the
                        // loop also ends the moment hasContent turns true, leaving later rows
                        // unread.
                        boolean moveSuccess = c != null && c.moveToFirst();
                        while (moveSuccess && !hasContent) {
                            DocumentDescriptionItem item = createDocumentItem(c, queryUri);
                            String path = item.localFilePath;
                            boolean excluded = excludePathsHelper != null
                                    && excludePathsHelper.isDescriptionItemExcluded(item, ExcludePathsHelper.ContentType.DOCUMENTS);
                            if (!excluded) {
                                File f = new File(path);
                                if(!f.isDirectory() && !validator.contains(path)) {
                                    // Only a file the local cache does not know counts as not
                                    // backed up; a cached item leaves hasContent false and the
                                    // scan goes on.
                                    boolean existInDb = localFileDaoWrapper.localFileDao.isCached(item);
                                    hasContent = !existInDb;
                                }
                            }
                            moveSuccess = c.moveToNext();
                        }
                    } catch (SQLiteException e) {
                        log.error(TAG, "hasContentNotBackedUp: SQLiteException ", e);
                    } catch (IllegalArgumentException e) {
                        log.error(TAG, "hasContentNotBackedUp: IllegalArgumentException ", e);
                    } finally {
                        // The cursor is closed whether the scan ends normally, early, or through
                        // one of the caught exceptions.
                        if (c != null) {
                            c.close();
                        }
                    }
                    log.debug(TAG, "+hasContentNotBackedUp - Uri: %s, end t: %d", queryUri, System.currentTimeMillis());
                }
            }
        } else {
            log.warn(TAG, "hasContentNotBackedUp: permissions not granted");
        }
        return hasContent;
    }

    /**
     * Collects every matching document on all volumes, passing -1 as the time floor so any row
     * modified at second 0 or later passes the date test. Unlike hasContentNotBackedUp it checks
     * no permissions and catches no query exceptions, so those reach the caller.
     */
    @Override
    public List< DocumentDescriptionItem> listDocuments() {

        List<DocumentDescriptionItem> ll = new ArrayList<>();

        final SyncUtils.DoNotBackupListValidator validator = syncUtils.getDoNotBackupListValidator();

	    /*
         * Get the list of all document files and make sure they should be included
	     * and they are not in the exclude list.
	     */
        final QueryArguments queryArguments = buildQueryArguments(-1);
        final List<String> volumes = new ArrayList<>(mediaStoreHelper.getStorageVolumes2());
        for (String volume: volumes) {
            Uri queryUri = MediaStore.Files.getContentUri(volume);
            Cursor c = contentResolver.query(queryUri, queryArguments.projection,
                    queryArguments.selection, queryArguments.selectionArgs, queryArguments.sortOrder);
            // A null cursor skips the volume; moveToNext starts from before the first row, so its
            // first call reads row one.
            if (c != null) {
                try {
                    while (c.moveToNext()) {
                        DocumentDescriptionItem item = createDocumentItem(c, queryUri);
                        String path = item.localFilePath;
                        boolean excluded = excludePathsHelper != null
                                && excludePathsHelper.isDescriptionItemExcluded(item, ExcludePathsHelper.ContentType.DOCUMENTS);
                        if (!excluded) {
                            File f = new File(path);
                            if(!f.isDirectory() && !validator.contains(path)) {
                                ll.add(item);
                            }
                        }
                    }
                }
                finally {
                    c.close();
                }
            }
        }

        return ll;
    }

    /**
     * Build a QueryArguments object that contains the query terms necessary to obtain the list of
     * document files that should be backed up.
     *
     * @param timeInSecs: we want to include files that have been updated after this time, given in seconds.
     *                    It is compared in seconds directly against the
     *                    FileColumns.DATE_MODIFIED column.
     * @return a QueryArguments object containing all the info we need to make a query for documents
     * to back up
     */
    public final QueryArguments buildQueryArguments(long timeInSecs) {
        // The value is kept in seconds, the same unit as the DATE_MODIFIED column, e.g. 90 stays
        // 90.
        final long modifiedTime = timeInSecs;

        // Placeholders in selection are bound by position, so every clause added below appends its
        // argument in the same order as its ? mark.
        QueryArguments queryArguments = new QueryArguments();

        excludePathsHelper.loadExcludePaths();

         /*
         * Match only the allowed document extensions. The next section
	     * prepares the selection and selection args to be used in the query
	     */
        String[] extensions = apiConfigManager.getDocumentExtensions();
        // Each extension becomes a LIKE pattern on the display name, e.g. pdf gives %.pdf,
        // matching any name ending in .pdf.
        queryArguments.selectionArgs = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            queryArguments.selectionArgs[i] = new StringBuilder("%.").append(extensions[i]).toString();
        }

        // Extension tests are joined with OR, e.g. two extensions give "_display_name LIKE ? OR
        // _display_name LIKE ?"; with no extensions the selection stays empty and concatenateWhere
        // then keeps only the date clause, so no extension filter applies.
        StringBuilder selection = new StringBuilder();
        int selectionArgsLength = queryArguments.selectionArgs.length;
        for (int i = 0; i < selectionArgsLength; ++i) {
            if (i > 0) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Files.FileColumns.DISPLAY_NAME).append(" LIKE ?");
        }
        queryArguments.selection = selection.toString();
        queryArguments.projection = PROJECTION;
        queryArguments.sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " ASC";
        // concatenateWhere wraps both sides in parentheses before joining with AND, so the OR
        // group of extensions stays one unit against the date test.
        queryArguments.selection = DatabaseUtils.concatenateWhere(queryArguments.selection, MediaStore.Files.FileColumns.DATE_MODIFIED + ">?");
        queryArguments.selectionArgs = DatabaseUtils.appendSelectionArgs(queryArguments.selectionArgs, new String[]{Long.toString(modifiedTime)});
        final String DATA_COLUMN = MediaStoreHelper.Companion.getPathColumn();
        queryArguments.selection = DatabaseUtils.concatenateWhere(queryArguments.selection, DATA_COLUMN + " NOT LIKE ?");
        // The pattern %/.% drops any path with a segment starting with a dot, such as files inside
        // hidden folders.
        queryArguments.selectionArgs = DatabaseUtils.appendSelectionArgs(queryArguments.selectionArgs, new String[]{"%/.%"});
        queryArguments.selection = DatabaseUtils.concatenateWhere(queryArguments.selection, "media_type=?");
        // Only rows whose media type is none are kept, leaving out images, audio and video rows of
        // the files table.
        queryArguments.selectionArgs = DatabaseUtils.appendSelectionArgs(queryArguments.selectionArgs, new String[]{Integer.toString(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE)});

        // The app's own folder on the phone storage, its data (downloads) and cache folders under
        // the phone storage root, and the same on a memory card when one is mounted.
        final HandsetStorageHandler.DetectionReason reason = HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS;
        File appFilesDirectory = context.getExternalFilesDir(null);
        String path1 = appFilesDirectory == null ? null : appFilesDirectory.getAbsolutePath();
        File file2 = storage.getPhoneFile(reason);
        String path2 = null;
        if (file2 != null) {
            path2 = file2.getAbsolutePath();
        }
        // Gathers up to six prefixes: the app files folder and the downloads and cache folders
        // under the phone root, plus the vault, downloads and cache folders on a memory card; a
        // null or empty folder is left out and adds no clause.
        List<String> excludePaths = new ArrayList<>(4);
        if (!TextUtils.isEmpty(path1)) {
            excludePaths.add(path1);
        }
        if (!TextUtils.isEmpty(path2)) {
            excludePaths.add(new StringBuilder(path2).append("/").append(dataStorage.getDownloadsPath()).toString());
            excludePaths.add(path2 + "/" + dataStorage.getCacheFolderName());

        }
        // Secondary locations are added only when a memory card is mounted beside the phone storage.
        if (storage.getExternalFile(reason) != null) {
            path1 = dataStorage.getExternalVaultDir(reason);
            File file3 = storage.getSdCardFile(reason);
            String path3 = null;
            if (file3 != null) {
                path3 = file3.getAbsolutePath();
            }
            if (!TextUtils.isEmpty(path1)) {
                excludePaths.add(path1);
            }
            if (!TextUtils.isEmpty(path3)) {
                excludePaths.add(new StringBuilder(path3).append("/").append(dataStorage.getDownloadsPath()).toString());
                excludePaths.add(path3 + "/" + dataStorage.getCacheFolderName());
            }
        }

        /*
         * Exclude every file below the collected storage folders.
         */
        String[] pathsNames = excludePaths.toArray(new String[excludePaths.size()]);
        // Each prefix adds its own NOT LIKE clause with a trailing %, so every path beginning with
        // that text is excluded.
        for (String lazy1 : pathsNames) {
            queryArguments.selection = DatabaseUtils.concatenateWhere(queryArguments.selection, DATA_COLUMN + " NOT LIKE ?");
            queryArguments.selectionArgs = DatabaseUtils.appendSelectionArgs(queryArguments.selectionArgs, new String[]{lazy1 + "%"});
        }

        return queryArguments;
    }

    /**
     * Maps the cursor's current row to a DocumentDescriptionItem; the cursor must already point at
     * a row.
     */
    public final DocumentDescriptionItem createDocumentItem(Cursor c, Uri queryUri) {
        DocumentDescriptionItem documentItem = new DocumentDescriptionItem();
        String path;
        // With scoped storage the path is rebuilt as / plus relative path plus display name, e.g.
        // Documents/ and a.pdf give /Documents/a.pdf; otherwise the data column holds it.
        if (MediaStoreHelper.Companion.isScopedStorageEnabled()) {
            String relpath = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.RELATIVE_PATH));
            String name = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
            path = new StringBuilder("/").append(relpath).append(name).toString();
        } else {
            path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
        }
        documentItem.localFilePath = path;

        long size = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
        documentItem.contentType = new ContentType("?", size);
        documentItem.size =  size;
        documentItem.localFilePath = path;

        // contentUrl appends the row id to the volume's query Uri, e.g. id 42 gives that Uri
        // followed by /42.
        long id = c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns._ID));
        String e = ContentUris.withAppendedId(queryUri, id).toString();
        documentItem.identifier = id;
        documentItem.contentUrl = e;

        return  documentItem;
    }

    /**
     * Holds the four ContentResolver.query inputs built by buildQueryArguments; selectionArgs must
     * line up one to one with the ? marks in selection.
     */
    public static class QueryArguments {
        public String[] projection;
        public String selection;
        public String[] selectionArgs;
        public String sortOrder;
    }
}
