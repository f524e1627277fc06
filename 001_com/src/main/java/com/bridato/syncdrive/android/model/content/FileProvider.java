/*
 * Serves local files through a read-only content provider. openFile hands out a read-only
 * descriptor, query returns one row of name and size, and getType maps the file extension to a
 * MIME type. onCreate injects nothing; instead each of those three calls runs ensureInjected
 * first, and its flag plus synchronization make the injection happen once. Insert, delete and
 * update all throw UnsupportedOperationException. The URI's path is used directly as a filesystem
 * path.
 */
package com.bridato.syncdrive.android.model.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.cloud.sdk.di.CloudSdkInjector;
import com.minonia.android.common.injection.InjectedContentProvider;
import com.minonia.mockable.android.database.MatrixCursorFactory;
import com.minonia.mockable.android.os.ParcelFileDescriptorFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

import javax.inject.Inject;

public class FileProvider extends InjectedContentProvider {
    @Inject
    public FileProviderContract fileProviderContract;
    @Inject
    public MatrixCursorFactory matrixCursorFactory;
    @Inject
    public ParcelFileDescriptorFactory parcelFileDescriptorFactory;
    @Inject
    public TypeRecognized typeRecognizer;

    /**
     * Set after the first injection; read and written only inside the synchronized ensureInjected.
     */
    public boolean injected;

    @Override
    public boolean onCreate() {
        return true;
    }

    public final synchronized void ensureInjected() {
        if (!injected) {
            CloudSdkInjector.injectContentProvider(this);

            injected = true;
        }
    }

    @Override
    @Nullable
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ensureInjected();

        // Any mode other than exactly "r", such as "rw" or "w", is rejected with
        // IllegalArgumentException.
        if (!"r".equals(mode)) {
            throw new IllegalArgumentException();
        }

        File file = new File(uri.getPath());

        // Directories get IllegalArgumentException, while a path that does not exist gets
        // FileNotFoundException.
        if (file.isDirectory()) {
            throw new IllegalArgumentException();
        } else if (!file.exists()) {
            throw new FileNotFoundException();
        }

        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    public static final String[] DEFAULT_PROJECTION = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        ensureInjected();

        File file = new File(uri.getPath());

        // A null projection means both default columns. Unknown names are dropped, so the cursor
        // may have fewer columns than requested, or none for an empty projection.
        String[] projectedColumnNames = projection == null ? DEFAULT_PROJECTION : projection;
        String[] cursorColumnNames = new String[projectedColumnNames.length];
        Object[] cursorValues = new Object[projectedColumnNames.length];

        // cursorIndex counts matched columns in request order. For example, {"_size", "foo",
        // "_display_name"} fills two slots, and the arrays are then trimmed to length 2.
        int cursorIndex = 0;
        for (String columnName : projectedColumnNames) {
            if (OpenableColumns.DISPLAY_NAME.equals(columnName)) {
                cursorColumnNames[cursorIndex] = OpenableColumns.DISPLAY_NAME;
                cursorValues[cursorIndex++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(columnName)) {
                cursorColumnNames[cursorIndex] = OpenableColumns.SIZE;
                // For a missing file, getName still works and length returns 0, so query still
                // yields its one row.
                cursorValues[cursorIndex++] = file.length();
            }
        }

        cursorColumnNames = Arrays.copyOf(cursorColumnNames, cursorIndex);
        cursorValues = Arrays.copyOf(cursorValues, cursorIndex);

        MatrixCursor cursor = new MatrixCursor(cursorColumnNames, 1);
        cursor.addRow(cursorValues);

        return cursor;
    }

    @Override
    @Nullable
    public String getType(Uri uri) {
        ensureInjected();

        // The extension is the text after the last dot, lowercased in the ROOT locale so the
        // lookup ignores case and device language. For example, "a.tar.GZ" looks up "gz".
        String fileName = uri.getLastPathSegment();
        int extensionOffset = fileName.lastIndexOf('.');
        if (extensionOffset >= 0) {
            String extension = fileName.substring(extensionOffset + 1);

            String type = (String) typeRecognizer.getMimeTypesByExtension().get(extension.toLowerCase(java.util.Locale.ROOT));

            if (type != null) {
                return type;
            }
        }

        // Reached when there is no dot, or when the extension, which may be empty for a trailing
        // dot, has no mapping.
        return "application/octet-stream";
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
