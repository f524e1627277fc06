/*
 * Wraps a cursor and appends two computed string columns, "square_thumbnail" and
 * "aspect_thumbnail", after the wrapped cursor's own columns. The column metadata methods answer
 * from the extended name list. getString builds thumbnail links for the two extra indexes from the
 * current row's checksum, contentToken and _id through ThumbnailBuilder, and hands every other
 * index to the wrapped cursor. The wrapped cursor needs those three columns.
 */
package com.bridato.syncdrive.android.model.sdk;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;

public class MetadataCursor extends CursorWrapper {

    /**
     * Equals the wrapped cursor's column count. With 5 wrapped columns, the square index is 5 and
     * the aspect index is 6.
     */
    public int squareThumbnailIndex;

    public int aspectThumbnailIndex;

    /**
     * Holds square links keyed by row _id; aspectValueCache holds aspect links for the same keys.
     */
    public SparseArray<String> valueCache = new SparseArray<>();

    private SparseArray<String> aspectValueCache = new SparseArray<>();

    public ArrayList<String> columnNames;

    public ThumbnailBuilder thumbnailBuilder;

    public MetadataCursor(Cursor cursor, ThumbnailBuilder thumbnailBuilder) {
        super(cursor);
        // Other indexes go straight to the wrapped cursor, so the names are its own, in its order.
        columnNames = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        squareThumbnailIndex = columnNames.size();
        columnNames.add("square_thumbnail");
        aspectThumbnailIndex = columnNames.size();
        columnNames.add("aspect_thumbnail");
        this.thumbnailBuilder = thumbnailBuilder;
    }

    @Override
    public int getColumnCount() {
        // Wrapped count plus the two appended columns.
        return columnNames.size();
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Returns -1 for an unknown name, following ArrayList.indexOf.
        return columnNames.indexOf(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        // An index at or past the extended count throws IndexOutOfBoundsException from the list.
        return columnNames.get(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        // Builds a new array on each call.
        return columnNames.toArray(new String[columnNames.size()]);
    }

    /**
     * Only getString serves the two appended indexes; getInt, getType and the other getters fall
     * through to the wrapped cursor, which has no such columns.
     */
    @Override
    public String getString(int columnIndex) {
        if (columnIndex == squareThumbnailIndex || columnIndex == aspectThumbnailIndex) {
            // This recursive call takes the else branch, because a real column index is always
            // below squareThumbnailIndex.
            String checksum = getString(columnNames.indexOf("checksum"));
            String token = getString(columnNames.indexOf("contentToken"));
            int id = getInt(columnNames.indexOf("_id"));
            // Links are cached per column and row _id for the lifetime of this cursor. A null link is
            // computed again on the next read.
            SparseArray<String> cache = columnIndex == squareThumbnailIndex ? valueCache : aspectValueCache;
            String link = cache.get(id);
            if (link == null) {
                // 1 selects an image thumbnail
                link = thumbnailBuilder
                        .createThumbnailLink(checksum, token, 1,
                                columnIndex != squareThumbnailIndex);
                cache.put(id, link);
            }
            return link;
        } else {
            return super.getString(columnIndex);
        }
    }
}
