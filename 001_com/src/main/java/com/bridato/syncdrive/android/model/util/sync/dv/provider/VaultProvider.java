/*
 * Serves read-only queries over the vault database through URI paths built by VaultContract.
 * onCreate does nothing. The first getType or query call runs ensureInitialized, which injects the
 * fields and registers the URI patterns. query matches the URI and reads one of several sources:
 * the repository table, the file table, checksummed file rows wrapped in a MetadataCursor, the
 * private database's file table, or file joined with print_folder or screenshots. Each returned
 * cursor watches the request URI for change notifications. insert, delete and update all throw.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sdk.MetadataCursor;
import com.bridato.syncdrive.android.model.sdk.ThumbnailBuilder;
import com.minonia.mobilecomponents.android.clientsync.util.SelectionBuilder;
import com.minonia.android.common.injection.InjectedContentProvider;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;
import com.minonia.android.screenshots.api.util.ScreenshotsAlbumState;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

public class VaultProvider extends InjectedContentProvider {

    /**
     * Codes returned by mUriMatcher, each paired with a pattern in addUris. The DIR codes name a
     * whole path; the ITEM codes name path/<id>.
     */
    private static final int REPOSITORY_DIR = 1;

    private static final int REPOSITORY_ITEM = 2;

    private static final int FILE_DIR = 3;

    private static final int FILE_ITEM = 4;
    private static final int API_FILE_DIR = 5;
    private static final int PRIVATE_FILE_DIR = 6;
    private static final int PRINT_FILE_DIR = 7;
    private static final int SCREENSHOT_FILE_DIR = 8;
    private static final int SCREENSHOT_FILE_ITEM = 9;

    private static final String REPOSITORY = "repository";

    private static final String FILE = "file";

    private static final String API_FILE = "api";

    private static final String PRIVATE_FILE = "privateFile";

    private static final String PRINT_FILE = "filePrintFolder";

    private static final String SCREENSHOT_FILE = "screenshots";


    @Inject
    public AuthenticationManager mAuthenticationManager;

    @Inject
    public ApiConfigManager mApiConfigManager;

    @Inject
    public VaultDatabase mDatabaseHelper;

    @Inject
    public ContentResolver mContentResolver;

    @Inject
    public UriMatcher mUriMatcher;

    @Inject
    public Provider<SelectionBuilder> mSelectionBuilderProvider;

    @Inject
    public VaultContract mVaultContract;

    @Inject
    public VaultContract.PrintFolder printFolder;

    @Inject
    public VaultContract.Screenshot screenshot;

    @Inject
    public Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

    @Inject
    public ThumbnailBuilder thumbnailBuilder;

    @Inject
    public Log log;

    /**
     * Default columns for the api path when the caller passes none. They are used together with
     * grouping by contentToken.
     */
    public static final String[] projection = new String[] {
            "_id",
            "checksum",
            "contentToken",
            "name",
            "extension",
            "size",
            "width",
            "height",
            "versionCreated",
            "timelineDate",
            "orientation"
    };

    /**
     * The same columns qualified with the file alias a. Both joined tables have an _id column, so
     * unqualified names would be ambiguous.
     */
    public static final String[] joinProjection = new String[] {
        "a._id",
        "a.checksum",
        "a.contentToken",
        "a.name",
        "a.extension",
        "a.size",
        "a.width",
        "a.height",
        "a.versionCreated",
        "a.timelineDate",
        "a.orientation"
    };

    public static final String[] screenshotProjection = new String[] {
        "a._id",
        "a.checksum",
        "a.contentToken",
        "a.name",
        "a.extension",
        "a.size",
        "a.width",
        "a.height",
        "a.versionCreated",
        "a.timelineDate",
        "a.orientation"
    };

    
    /**
     * Read and set only inside the synchronized ensureInitialized, and set only after injection
     * and URI registration have both finished.
     */
    public boolean initialized;
    
    /**
     * Runs its body at most once per provider instance. Because it is synchronized, concurrent
     * first calls cannot register the patterns twice.
     */
    public synchronized void ensureInitialized() {
        if (!initialized) {
            inject();
            addUris(mVaultContract.getAuthority());
            initialized = true;
        }
    }

    /**
     * "*" matches exactly one segment, so file/42 gives FILE_ITEM, while file/a/b matches nothing
     * and query throws UnsupportedOperationException.
     */
    public final void addUris(final String authority) {
        mUriMatcher.addURI(authority, REPOSITORY, REPOSITORY_DIR);
        mUriMatcher.addURI(authority, REPOSITORY + "/*", REPOSITORY_ITEM);
        mUriMatcher.addURI(authority, FILE, FILE_DIR);
        mUriMatcher.addURI(authority, FILE + "/*", FILE_ITEM);
        mUriMatcher.addURI(authority, API_FILE, API_FILE_DIR);
        mUriMatcher.addURI(authority, PRIVATE_FILE, PRIVATE_FILE_DIR);
        mUriMatcher.addURI(authority, PRINT_FILE, PRINT_FILE_DIR);
        mUriMatcher.addURI(authority, SCREENSHOT_FILE, SCREENSHOT_FILE_DIR);
        mUriMatcher.addURI(authority, SCREENSHOT_FILE + "/*", SCREENSHOT_FILE_ITEM);
        log.d("VaultProvider", " uri: %s ", authority);
    }

    @Override
    public boolean onCreate() {
        return true;
    }
    
    @Override
    public String getType(Uri uri) {
        ensureInitialized();
        switch (mUriMatcher.match(uri)) {
            case REPOSITORY_DIR:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.repository";
            case REPOSITORY_ITEM:
                return "vnd.android.cursor.item/vnd.vaultsyncadapter.repository";
            case FILE_DIR:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            case API_FILE_DIR:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            case FILE_ITEM:
                return "vnd.android.cursor.item/vnd.vaultsyncadapter.file";
            case PRINT_FILE_DIR:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            case SCREENSHOT_FILE_DIR:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            case SCREENSHOT_FILE_ITEM:
                return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ensureInitialized();
        Cursor cursor;
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
        SelectionBuilder builder = mSelectionBuilderProvider.get();
        String groupBy = null;
        switch (mUriMatcher.match(uri)) {
            // Both repository cases break out of the switch and reach the repository query at the
            // end. For the item case, repository/7 adds "_id=?" with the argument 7, combined with
            // the caller's selection.
            case REPOSITORY_DIR:
                break;
            case REPOSITORY_ITEM:
                builder.addSelectionWithArgs("_id=?", uri.getLastPathSegment());
                break;
            case FILE_ITEM:
                // Both selections go to the same builder, so the id condition and the caller's
                // selection apply together.
                builder.addSelectionWithArgs("_id=?", uri.getLastPathSegment());
                // falls through to the file table query
            case FILE_DIR:
                builder.table = FILE;
                builder.addSelectionWithArgs(selection, selectionArgs);
                cursor = builder.query(db, projection, null, null, sortOrder, null);
                cursor.setNotificationUri(mContentResolver, uri);
                return cursor;
            case API_FILE_DIR:
                // Rows without a checksum are always excluded. For example, "size > ?" becomes
                // "checksum NOT NULL AND (size > ?)".
                selection = selection != null && !selection.isEmpty() ? "checksum NOT NULL " + "AND (" + selection + ")" : "checksum NOT NULL ";
                builder.table = FILE;
                builder.addSelectionWithArgs(selection, selectionArgs);
                // With no caller projection, rows are grouped by contentToken, so files sharing a
                // token come back as one row. A custom projection gets no grouping.
                if (projection == null || projection.length == 0) {
                    // The parameter shadows the static field of the same name, so the default must
                    // be named through the class.
                    projection = VaultProvider.projection;
                    groupBy = "contentToken";
                }
                cursor = builder.query(db, projection, groupBy, null, sortOrder, null);
                // The cursor is wrapped after the query, and the notification URI is set on the
                // wrapper that the caller receives.
                cursor = toMetadataCursor(cursor);
                cursor.setNotificationUri(mContentResolver, uri);
                return cursor;
            case PRIVATE_FILE_DIR:
                // Reads from the private vault database instead of vault.db, using a fresh builder
                // for the file table there.
                db = privateVaultDatabaseProvider.get().getReadableDatabase();
                builder = mSelectionBuilderProvider.get();
                builder.table = FILE;
                builder.addSelectionWithArgs(selection, selectionArgs);
                cursor = builder.query(db, projection, null, null, sortOrder, null);
                cursor.setNotificationUri(mContentResolver, uri);
                return cursor;
            case PRINT_FILE_DIR:
                // The join condition comes first, as in "a._id = b.file_id AND (<selection>)". Both
                // tables have _id, so caller columns must be qualified with a. or b.
                selection = selection != null && !(selection.length() == 0) ? printFolder.buildJoinCondition() + " AND (" + selection + ")" : printFolder.buildJoinCondition();
                builder.table = "file a, print_folder b";
                builder.addSelectionWithArgs(selection, selectionArgs);
                // Without a caller projection, the a-qualified file columns are returned, so
                // print_folder's own columns are not included.
                projection = (projection == null || projection.length == 0) ? joinProjection : projection;
                cursor = builder.rawQuery(db, projection, sortOrder, null, false);
                cursor.setNotificationUri(mContentResolver, uri);
                return cursor;
            case SCREENSHOT_FILE_ITEM:
                // The id names the file row, which is "a" in the join below.
                builder.addSelectionWithArgs("a._id=?", uri.getLastPathSegment());
                // falls through to the screenshot join query
            case SCREENSHOT_FILE_DIR:
                // Only rows whose state equals the ordinal of ScreenshotsAlbumState.SCREENSHOT are
                // returned. For example, the selection "a.size > ?" becomes "a._id = b.file_Id AND
                // (a.size > ?) AND state = <ordinal>". Because ordinals follow declaration order,
                // reordering that enum changes which stored rows match.
                selection = selection != null && !(selection.length() == 0) ? screenshot.buildJoinCondition() + " AND (" + selection + ") AND state = " + ScreenshotsAlbumState.SCREENSHOT.ordinal() : screenshot.buildJoinCondition() + " AND state = " + ScreenshotsAlbumState.SCREENSHOT.ordinal();
                builder.table = "file a, screenshots b";
                builder.addSelectionWithArgs(selection, selectionArgs);
                projection = (projection == null || projection.length == 0) ? screenshotProjection : projection;
                cursor = builder.rawQuery(db, projection, sortOrder, null, false);
                cursor.setNotificationUri(mContentResolver, uri);
                return cursor;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // Reached only by REPOSITORY_DIR and REPOSITORY_ITEM; every other case returns or throws
        // inside the switch.
        builder.table = REPOSITORY;
        builder.addSelectionWithArgs(selection, selectionArgs);
        cursor = builder.query(db, projection, null, null, sortOrder, null);
        cursor.setNotificationUri(mContentResolver, uri);
        return cursor;

    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // All three write methods throw, so clients can only read through this provider.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * Used only on the api path, pairing each row with the injected ThumbnailBuilder.
     */
    public MetadataCursor toMetadataCursor(final Cursor cursor) {
        return new MetadataCursor(cursor, thumbnailBuilder);
    }

}
