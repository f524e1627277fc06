/*
 * Builds MediaStore queries for videos, images, audio, albums, artists, playlists and genres, runs
 * each against two content locations, and turns result rows into AssetFolderItem objects.
 * loadCursor and loadLatestItems pick a configure method from the query string; that method fills
 * a fresh QueryHelper with two URIs, a projection, an orderBy text and, for artists and genres, a
 * join column. resolveCursor or resolveLatestItems then looks at which of those fields are null
 * and either queries one location, joins both through mergeCursors, concatenates them, or
 * interleaves them with SortedCursorWrapper. getSortField and getSortType parse the orderBy text
 * back into a column and a direction for that wrapper. createFolderItem maps one row of a returned
 * cursor to an item.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.container.LatestItemsContainer;
import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler;
import com.minonia.mobilecomponents.android.assetscanner.util.MediaStoreProjectionHelper;
import com.minonia.mobilecomponents.android.assetscanner.util.SortedCursorWrapper;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected as one shared instance, so loadCursor and loadLatestItems, which both lock on this
 * object, run one at a time across all callers.
 */
@Singleton
public class LocalDescriptionFactoryImpl implements LocalDescriptionFactory {

    private static final String LOG_TAG = "LocalDescriptionFactoryImpl";

    /**
     * Used by configureAudioQuery and configureAlbumQuery for their lookup queries, while the main
     * queries use the Context passed to loadCursor or loadLatestItems.
     */
    public final Context context;

    public final FilePathHashtableHandler filePathHashtableHandler;

    public final LocalDescriptionHelper localDescriptionHelper;

    public final Log log;

    /**
     * Supplies the second URI for each MediaStore table through getContentUri(class); when it
     * yields null, the resolve methods query only the platform URI.
     */
    public final Storage storage;

    /**
     * Builds the content URI stored as the "idPathFile" attribute from an item id and the two
     * table URIs.
     */
    public final MediaStoreHelper mediaStoreHelper;

    /**
     * Reads string columns, mime type, size and modified date from a row, and builds song items on
     * its own.
     */
    public final AssetFolderItemBuilder assetFolderItemBuilder;

    @Inject
    public LocalDescriptionFactoryImpl(Context context,
                                       FilePathHashtableHandler filePathHashtableHandler,
                                       LocalDescriptionHelper localDescriptionHelper,
                                       Log log,
                                       Storage storage,
                                       MediaStoreHelper mediaStoreHelper,
                                       AssetFolderItemBuilder assetFolderItemBuilder) {

        this.context = context;
        this.filePathHashtableHandler = filePathHashtableHandler;
        this.localDescriptionHelper = localDescriptionHelper;
        this.log = log;
        this.storage = storage;
        this.mediaStoreHelper = mediaStoreHelper;
        this.assetFolderItemBuilder = assetFolderItemBuilder;
    }


    // Joins the rows of both locations on the join column into a single cursor.
    public static Cursor mergeCursors(ContentResolver cr, QueryHelper queryHelper) {

        // Both sides are queried ordered by the join column only; if either query returns null,
        // the other cursor is returned as it is, unjoined and without orderBy applied, and if both
        // are null the result is null.
        Cursor cursorA = cr.query(queryHelper.uri, queryHelper.projection, null, null,
                queryHelper.joinColumn);

        Cursor cursorB = cr.query(queryHelper.fallbackUri, queryHelper.projection, null, null,
                queryHelper.joinColumn);

        if (cursorA == null) {
            return cursorB;
        } else if (cursorB == null) {
            return cursorA;
        }

        // CursorJoiner expects both cursors to be sorted ascending on the join column. Each side
        // is therefore queried ordered by the join column itself, and orderBy is applied to the
        // joined rows afterwards.
        CursorJoiner joiner = new CursorJoiner(
                cursorA, new String[]{queryHelper.joinColumn},
                cursorB, new String[]{queryHelper.joinColumn});

        // MatrixCursor.addRow needs each row to hold as many values as there are columns; every
        // row here has projection-length values, so cursorA's column names must match the
        // projection one for one.
        String[] cols = cursorA.getColumnNames();
        MatrixCursor mergedCursor = new MatrixCursor(cols);

        int projectionLength = queryHelper.projection.length;
        // Rows are collected so orderBy can be applied after the join.
        List<String[]> rows = new ArrayList<>();

        // CursorJoiner walks both sorted cursors once. For a key in both, only cursorA's values
        // are kept, so that key yields one row. Example: A holds "Bach" and "Cage", B holds
        // "Adams" and "Bach"; the joiner yields RIGHT Adams, BOTH Bach, LEFT Cage, giving three
        // rows.
        for (CursorJoiner.Result joinerResult : joiner) {
            // Every value is read with getString, so numeric columns such as "_id" or
            // "number_of_tracks" are held as text in the merged cursor.
            String[] row = new String[projectionLength];
            switch (joinerResult) {
                case BOTH:
                    for (int i = 0; i < projectionLength; i++) {
                        // getColumnIndexOrThrow throws IllegalArgumentException when a projected
                        // column is absent; under resolveCursor that RuntimeException becomes an
                        // AssetException.
                        row[i] = cursorA.getString(cursorA.getColumnIndexOrThrow(queryHelper.projection[i]));
                    }
                    break;
                case LEFT:
                    for (int i = 0; i < projectionLength; i++) {
                        row[i] = cursorA.getString(cursorA.getColumnIndexOrThrow(queryHelper.projection[i]));
                    }
                    break;
                case RIGHT:
                    for (int i = 0; i < projectionLength; i++) {
                        row[i] = cursorB.getString(cursorB.getColumnIndexOrThrow(queryHelper.projection[i]));
                    }
                    break;
            }
            rows.add(row);
        }

        // The join ran in plain ascending order on the join column; orderBy is applied here. An
        // "upper(...)" order compares without regard to case, nulls first as in the query.
        String orderBy = queryHelper.orderBy;
        if (orderBy != null && orderBy.startsWith("upper(")) {
            // Position of the join column in the projection: 0 for the artist projection
            // {"artist", "number_of_tracks", "_id"}, 1 for the genre projection {"_id", "name"}.
            final int key = Arrays.asList(queryHelper.projection).indexOf(queryHelper.joinColumn);
            Collections.sort(rows, new Comparator<String[]>() {
                @Override
                public int compare(String[] a, String[] b) {
                    // Worked case: a null, b "Bach" gives 0 - 1 = -1, so a comes first; both null
                    // gives 0.
                    if (a[key] == null || b[key] == null) {
                        return (a[key] == null ? 0 : 1) - (b[key] == null ? 0 : 1);
                    }
                    return a[key].compareToIgnoreCase(b[key]);
                }
            });
        }
        // The direction is read from the end of orderBy. Example: "upper(artist) desc" with rows
        // "bach", "Adams", "cage" sorts to Adams, bach, cage and reverses to cage, bach, Adams.
        // With an "_id" sort, applySortOrder leaves no upper(), so "artist desc" keeps the join
        // order and only reverses it.
        if (orderBy != null && orderBy.toLowerCase(Locale.ROOT).endsWith(" desc")) {
            Collections.reverse(rows);
        }
        for (String[] r : rows) {
            mergedCursor.addRow(r);
        }

        // Values were copied into the row list, so both source cursors can be closed here; the
        // caller receives only the MatrixCursor.
        cursorA.close();
        cursorB.close();

        return mergedCursor;
    }

    /**
     * Maps the current row to an item for picture and movie queries and returns null for every
     * other query. Columns are looked up by name, so a projection that lacks one leaves the
     * matching default in place.
     */
    public final AssetFolderItem buildFolderItem(Cursor cursor, ListQueryDto listQueryDto)
            throws NoSuchMethodException, NoSuchFieldException, IllegalAccessException,
            InvocationTargetException, IOException, ClassNotFoundException {

        // Defaults used when columns are missing: a name of "" when there is no "_display_name",
        // and an identifier of -1 when there is no "_id".
        String name = "";
        Uri contentUri = null;
        long id = -1L;
        AssetFolderItemBuilder builder = assetFolderItemBuilder;

        if (isPictureType(listQueryDto)) {
            AssetFolderItem item = new AssetFolderItem();
            int titleIndex = cursor.getColumnIndex("title");
            int orientationIndex = cursor.getColumnIndex("orientation");
            int idIndex = cursor.getColumnIndex("_id");
            String orientation = builder.getStringColumn(cursor, orientationIndex);
            // TextUtils.isEmpty is true for null too, so a missing orientation column and an empty
            // value both end as "0"; the slim image projection has no orientation column.
            if (!TextUtils.isEmpty(orientation)) {
                item.addAttribute("orientation", orientation);
            } else {
                item.addAttribute("orientation", "0");
            }
            // The slim image projection has no "_id", so slim picture rows keep identifier -1 and
            // get no "idPathFile" attribute.
            if (idIndex >= 0) {
                id = cursor.getLong(idIndex);
            } else {
                log.w(AssetFolderItemBuilder.logTag, "no image id column!");
            }
            item.identifier = id;
            String path = MediaStoreHelper.Companion.getFilePath(cursor);
            // item.uri stays unset when the row yields no file path, and the size lookup further
            // down is then skipped.
            if (path != null) {
                item.uri = Uri.parse(path);
            }
            if (idIndex >= 0) {
                Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Uri phoneUri = storage.getContentUri(MediaStore.Images.Media.class);
                if (externalUri != null) {
                    contentUri = mediaStoreHelper.getFileUri(externalUri, phoneUri, id, true);
                }
                if (contentUri != null) {
                    item.addAttribute("idPathFile", contentUri.toString());
                }
            }
            String title = builder.getStringColumn(cursor, titleIndex);
            // When the title is null, the display name is used as the title, read a second time
            // from the same column.
            if (title != null) {
                item.addAttribute("title", title);
            } else {
                item.addAttribute("title", builder.getStringColumn(cursor, cursor.getColumnIndex("_display_name")));
            }
            String displayName = builder.getStringColumn(cursor, cursor.getColumnIndex("_display_name"));
            // The item name is the display name, or "" when that column is null or absent.
            item.name = displayName != null ? displayName : name;
            builder.setMimeTypeAndSize(cursor, item);
            item.date = builder.parseDateModified(cursor);
            // The size lookup needs both a content URI and a file path. If either is missing, the
            // item keeps the cursor size.
            if (contentUri != null && path != null) {
                builder.replaceFileSizeIfNecessary(item, contentUri, path);
            }
            return item;
        } else if (listQueryDto.query.equals("MOVIE")) {
            AssetFolderItem item = new AssetFolderItem();
            int idIndex = cursor.getColumnIndex("_id");
            int titleIndex = cursor.getColumnIndex("title");
            int durationIndex = cursor.getColumnIndex("duration");
            // Without an "_id" column the identifier stays -1, as in the picture branch.
            long itemId = idIndex >= 0 ? cursor.getLong(idIndex) : id;
            item.identifier = itemId;
            if (durationIndex >= 0) {
                item.addAttribute("duration", builder.getStringColumn(cursor, durationIndex));
            }
            String displayName = builder.getStringColumn(cursor, cursor.getColumnIndex("_display_name"));
            if (displayName != null) {
                name = displayName;
            }
            String title = builder.getStringColumn(cursor, titleIndex);
            if (title != null) {
                item.addAttribute("title", title);
            } else {
                item.addAttribute("title", name);
            }
            String path = MediaStoreHelper.Companion.getFilePath(cursor);
            if (path != null) {
                item.uri = Uri.parse(path);
            }
            if (idIndex >= 0) {
                Uri externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Uri phoneUri = storage.getContentUri(MediaStore.Video.Media.class);
                if (externalUri != null) {
                    contentUri = mediaStoreHelper.getFileUri(externalUri, phoneUri, itemId, true);
                }
                if (contentUri != null) {
                    item.addAttribute("idPathFile", contentUri.toString());
                }
            }
            item.name = name;
            builder.setMimeTypeAndSize(cursor, item);
            item.date = builder.parseDateModified(cursor);
            if (contentUri != null && path != null) {
                builder.replaceFileSizeIfNecessary(item, contentUri, path);
            }
            return item;
        } else {
            return null;
        }
    }

    /**
     * Appends the first comma-separated token of sortType to a non-empty orderBy, wrapping the
     * column in upper() unless the requested field is "_id". Example: field "name" with sortType
     * "asc" gets "title" from getSortColumn and ends as "upper(title) asc"; field "_id" with
     * "desc" ends as "_id desc". An empty orderBy, which getSortColumn gives for unknown fields,
     * stays empty.
     */
    public static void applySortOrder(ListQueryDto listQueryDto, QueryHelper queryHelper) {

        String sortedColumn = listQueryDto.sortInfo.field;
        // A sortType without a comma is used whole, so "desc" stays "desc".
        String sortOrder = listQueryDto.sortInfo.sortType.split(",")[0];

        if (null != queryHelper.orderBy && !queryHelper.orderBy.isEmpty()) {
            if ("_id".equals(sortedColumn)) {
                queryHelper.orderBy = queryHelper.orderBy + " " + sortOrder;
            } else {
                queryHelper.orderBy = "upper(" + queryHelper.orderBy + ") " + sortOrder;
            }
        }
    }

    /**
     * Picks one of four strategies from which QueryHelper fields are null. It is not called with
     * both URIs null, because loadCursor returns null first.
     */
    public final Cursor resolveCursor(Context context, QueryHelper queryHelper) throws AssetException {
        try {
            ContentResolver cr = context.getContentResolver();
            Cursor cursorA;
            Cursor cursorB;

            // Only the platform URI is set, so its cursor, possibly null, is returned directly.
            if (null == queryHelper.fallbackUri) {
                cursorA = cr.query(queryHelper.uri, queryHelper.projection, null, null, queryHelper.orderBy);
                return cursorA;
            } else if (null == queryHelper.uri) {
                cursorA = cr.query(queryHelper.fallbackUri, queryHelper.projection, null, null, queryHelper.orderBy);
                return cursorA;
            } else if (null != queryHelper.joinColumn) {
                return mergeCursors(cr, queryHelper);
            } else {
                // cursorA comes from the storage URI and cursorB from the platform URI, the
                // reverse of mergeCursors, so MergeCursor lists storage rows first.
                cursorA = cr.query(queryHelper.fallbackUri, queryHelper.projection, null, null, queryHelper.orderBy);
                cursorB = cr.query(queryHelper.uri, queryHelper.projection, null, null, queryHelper.orderBy);

                log.d(LOG_TAG, "cursorA: %s, phoneUri: %s, cursorB: %s, externalUri: %s", cursorA, queryHelper.fallbackUri, cursorB, queryHelper.uri);

                if (null != cursorA && null != cursorB) {
                    // With one side empty, concatenation already gives the other side's sorted
                    // order, so the sorting wrapper is not needed.
                    if (0 == cursorA.getCount() || 0 == cursorB.getCount()) {
                        log.d(LOG_TAG, "mergedCursor, cursorA.count: %d, cursorB.count: %d", cursorA.getCount(), cursorB.getCount());
                        return new MergeCursor(new Cursor[]{cursorA, cursorB});

                    } else {
                        // Both sides hold rows, so SortedCursorWrapper gets the field, the column
                        // type and the direction parsed from orderBy. Example: "upper(title) asc"
                        // gives field "title", string type and a descending flag of false.
                        return new SortedCursorWrapper(log, cursorA, cursorB, getSortField(queryHelper), getSortingColumnType(queryHelper), ("desc".equalsIgnoreCase(getSortType(queryHelper))));
                    }
                } else {
                    // Reached when at least one query returned null; the MergeCursor then carries
                    // whatever rows the other side has.
                    return new MergeCursor(new Cursor[]{cursorA, cursorB});
                }
            }
        } catch (RuntimeException e) {
            // Provider failures such as a SecurityException or a missing column surface as
            // RuntimeException and are rethrown as AssetException with code 0.
            log.d(LOG_TAG, e.getMessage(), e);
            throw new AssetException(e.getMessage(), 0);
        }
    }

    /**
     * Returns null for album, artist, playlist and genre queries, and whenever building an item
     * throws. Every exception is logged and swallowed here, so callers must treat null as "skip
     * this row".
     */
    public final AssetFolderItem createFolderItem(Cursor cursor, ListQueryDto listQueryDto){

        AssetFolderItem assetFolderItem = null;
        try {
            // Movie and picture checks run before the song check, so a query matching both goes to
            // buildFolderItem.
            if (isMovieType(listQueryDto) || isPictureType(listQueryDto)) {
                assetFolderItem = buildFolderItem(cursor, listQueryDto);
            } else if (localDescriptionHelper.isSongQuery(listQueryDto)) {
                assetFolderItem = assetFolderItemBuilder.buildFolderItem(cursor);
            }
        } catch (SecurityException e) {
            log.e(LOG_TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            log.e(LOG_TAG, e.getMessage(), e);
        } catch (NoSuchMethodException e) {
            log.e(LOG_TAG, e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            log.e(LOG_TAG, e.getMessage(), e);
        } catch (IllegalAccessException e) {
            log.e(LOG_TAG, e.getMessage(), e);
        } catch (InvocationTargetException e) {
            log.e(LOG_TAG, e.getMessage(), e);
        } catch (IOException e) {
            log.e(LOG_TAG, e.getMessage(), e);
        } catch (ClassNotFoundException e) {
            log.e(LOG_TAG, e.getMessage(), e);
        } catch (Exception e) {
            log.e(LOG_TAG, "unknow exception: %s", e);
        }
        return assetFolderItem;
    }

    /**
     * Only the date columns and _id compare as long. Every other field, including a null one,
     * compares as string.
     */
    public final SortedCursorWrapper.SortingColumnType getSortingColumnType(
            QueryHelper queryHelper) {
        SortedCursorWrapper.SortingColumnType result;
        String columnName = getSortField(queryHelper);
        // The name comes from getSortField, so "upper(title) asc" resolves to "title" and compares
        // as string.
        if ("album".equalsIgnoreCase(columnName)
                || "artist".equalsIgnoreCase(columnName)
                || "title".equalsIgnoreCase(columnName)
                || "name".equalsIgnoreCase(columnName)
                || "title".equalsIgnoreCase(columnName)) {
            result = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_STRING;
        } else if ("date_modified".equalsIgnoreCase(columnName) || "date_added".equalsIgnoreCase(columnName)) {
            result = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_LONG;
        } else if ("datetaken".equalsIgnoreCase(columnName) || "_id".equalsIgnoreCase(columnName)) {
            result = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_LONG;
        }
        else {
            result = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_STRING;
        }
        return result;
    }

    /**
     * Parses the column from orderBy: text between the first '(' and the first ')' when there is a
     * '(', otherwise text before the first space. Examples: "upper(title) asc" gives "title", "_id
     * desc" gives "_id", and "title" with no space gives null, which getSortingColumnType treats
     * as string.
     */
    public final String getSortField(QueryHelper queryHelper) {
        String sortField = null;
        if (null != queryHelper.orderBy && !queryHelper.orderBy.trim().isEmpty()) {
            int startIndx = queryHelper.orderBy.indexOf('(');
            if (-1 != startIndx) {
                int endIndx = queryHelper.orderBy.indexOf(')');
                // An orderBy with '(' but no later ')' leaves the field null.
                if (endIndx > startIndx) {
                    sortField = queryHelper.orderBy.substring(startIndx + 1, endIndx).trim();
                }
            }else {
                startIndx = queryHelper.orderBy.indexOf(' ');
                if (-1 != startIndx) {
                    sortField = queryHelper.orderBy.substring(0, startIndx);
                }
            }
        }
        log.d(LOG_TAG, "sortField: %s", sortField);

        return sortField;
    }

    /**
     * Parses the direction from orderBy: text after the first ')', otherwise text after the first
     * space, trimmed. "upper(title) asc" gives "asc" and "_id desc" gives "desc"; a bare "title"
     * gives null, which resolveCursor treats as ascending because "desc".equalsIgnoreCase(null) is
     * false.
     */
    public final String getSortType(QueryHelper queryHelper) {
        String sortType = null;
        if (null != queryHelper.orderBy && !queryHelper.orderBy.trim().isEmpty()) {
            int endIndx = queryHelper.orderBy.indexOf( ')');
            if (-1 != endIndx) {
                sortType = queryHelper.orderBy.substring(endIndx + 1).trim();
            }else {
                endIndx = queryHelper.orderBy.indexOf(' ');
                if (-1 != endIndx) {
                    sortType = queryHelper.orderBy.substring(endIndx + 1).trim();
                }
            }
        }

        log.d(LOG_TAG, "sortType: %s", sortType);
        return sortType;
    }

    /**
     * The constant is on the left of equals, so a null query gives false instead of an exception.
     */
    public static boolean isMovieType(ListQueryDto listQueryDto) {
        return "MOVIE".equals(listQueryDto.query);
    }

    /**
     * Both "PICTURE" and "PICTURE_ITEM" count as pictures when building items.
     */
    public static boolean isPictureType(ListQueryDto listQueryDto) {
        return ("PICTURE".equals(listQueryDto.query)
                || "PICTURE_ITEM".equals(listQueryDto.query));
    }


    /**
     * Maps the requested sort field to a video or image column. "name" becomes "title", and the
     * four date-style fields all become "datetaken", so "date_modified" sorts by capture date. Any
     * other field gives "", which applySortOrder leaves empty.
     */
    public static String getSortColumn(ListQueryDto listQueryDto) {

        String sortColumn;

        if ("name".equals(listQueryDto.sortInfo.field)) {
            sortColumn = "title";
        } else if ("versionCreated".equals(listQueryDto.sortInfo.field) ||
                "captureDate".equals(listQueryDto.sortInfo.field) ||
                "date_added".equals(listQueryDto.sortInfo.field) ||
                "date_modified".equals(listQueryDto.sortInfo.field)) {
            sortColumn = "datetaken";
        } else if ("_id".equals(listQueryDto.sortInfo.field)) {
            sortColumn = "_id";
        } else {
            sortColumn = "";
        }
        return sortColumn;
    }

    /**
     * The check order matters: "MOVIE" is tested before the song and picture checks, and any
     * unrecognised query throws AssetException before a query is run.
     */
    public final Cursor loadCursor(Context context, ListQueryDto listQueryDto) throws AssetException {
        synchronized (this) {

            QueryHelper queryHelper = new QueryHelper();


            if ("MOVIE"
                    .equals(listQueryDto.query)) {
                configureVideoQuery(listQueryDto, queryHelper);
            } else if (localDescriptionHelper.isSongQuery(listQueryDto)) {
                configureAudioQuery(listQueryDto, queryHelper);
            } else if (MediaStoreProjectionHelper.isPictureQuery(listQueryDto)) {
                configureImageQuery(listQueryDto, queryHelper);
            } else if ("ALBUMS"
                    .equals(listQueryDto.query) || "ALBUM_WITH_SPECIFIC_ARTIST"
                    .equals(listQueryDto.query)) {
                configureAlbumQuery(listQueryDto, queryHelper);
            } else if ("PLAYLISTS"
                    .equals(listQueryDto.query)) {
                configurePlaylistQuery(listQueryDto, queryHelper);
            } else if ("ARTISTS"
                    .equals(listQueryDto.query)) {
                configureArtistQuery(listQueryDto, queryHelper);
            } else if ("GENRES"
                    .equals(listQueryDto.query)) {
                configureGenreQuery(listQueryDto, queryHelper);
            } else {
                throw new AssetException("wrong type of file in " + getClass().getCanonicalName());
            }

            // Both URIs are null when a configure method sets no URIs: for example an unrecognised
            // density, or the specific-genre and specific-artist branches, which clear both. The
            // caller then gets null, not a cursor.
            return ((queryHelper.fallbackUri == null) && (queryHelper.uri == null)) ? null :
                    resolveCursor(context, queryHelper);
        }
    }


    /**
     * Follows the same four strategies as resolveCursor but wraps the result in a
     * LatestItemsContainer that pairs each cursor with the URI it came from. Empty sides are
     * closed and dropped, and the method returns null when both side queries return null.
     */
    public final LatestItemsContainer resolveLatestItems(Context context, QueryHelper queryHelper) throws AssetException {

        LatestItemsContainer latestItemsContainer = null;
        try {
            ContentResolver cr = context.getContentResolver();
            Cursor cursorA;
            Cursor cursorB;

            if (null == queryHelper.fallbackUri) {
                cursorA = cr.query(queryHelper.uri, queryHelper.projection, null, null, queryHelper.orderBy);
                latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{cursorA}, new Uri[]{queryHelper.uri});
            } else if (null == queryHelper.uri) {
                cursorA = cr.query(queryHelper.fallbackUri, queryHelper.projection, null, null, queryHelper.orderBy);
                latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{cursorA}, new Uri[]{queryHelper.fallbackUri});
            } else if (null != queryHelper.joinColumn) {
                latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{mergeCursors(cr, queryHelper)}, new Uri[]{Uri.parse(queryHelper.joinColumn)});
            } else {
                cursorA = cr.query(queryHelper.fallbackUri, queryHelper.projection, null, null, queryHelper.orderBy);
                cursorB = cr.query(queryHelper.uri, queryHelper.projection, null, null, queryHelper.orderBy);

                log.d(LOG_TAG, "cursorA: %s, phoneUri: %s, cursorB: %s, externalUri: %s", cursorA, queryHelper.fallbackUri, cursorB, queryHelper.uri);

                if (null != cursorA && null != cursorB) {
                    if (0 == cursorA.getCount() || 0 == cursorB.getCount()) {
                        log.d(LOG_TAG, "mergedCursor, cursorA.count: %d, cursorB.count: %d", cursorA.getCount(), cursorB.getCount());
                        // The empty cursor is closed here because only the other one is handed to
                        // the container.
                        if (0 == cursorA.getCount()) {
                            cursorA.close();
                            latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{cursorB}, new Uri[]{queryHelper.uri});
                        } else {
                            cursorB.close();
                            latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{cursorA}, new Uri[]{queryHelper.fallbackUri});
                        }

                    } else {
                        // Cursor and URI arrays are in the same order, storage side first, so each
                        // cursor stays matched to its source URI.
                        latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{cursorA, cursorB}, new Uri[]{queryHelper.fallbackUri, queryHelper.uri});
                    }
                } else {
                    // When only one query returned a cursor, that cursor is used alone; when
                    // neither did, the container stays null.
                    if (null != cursorB) {
                        latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{cursorB}, new Uri[]{queryHelper.uri});
                    } else if (null != cursorA) {
                        latestItemsContainer = new LatestItemsContainer(log, new Cursor[]{cursorA}, new Uri[]{queryHelper.fallbackUri});
                    }
                }
            }
            return latestItemsContainer;
        } catch (RuntimeException e) {
            log.d(LOG_TAG, e.getMessage(), e);
            throw new AssetException(e.getMessage(), 0);
        }
    }

    /**
     * Uses the same dispatch and null rule as loadCursor, returning a LatestItemsContainer in
     * place of a cursor.
     */
    public final LatestItemsContainer loadLatestItems(Context context, ListQueryDto listQueryDto)
            throws AssetException {

        synchronized (this) {

            QueryHelper queryHelper = new QueryHelper();

            if ("MOVIE"
                    .equals(listQueryDto.query)) {
                configureVideoQuery(listQueryDto, queryHelper);
            } else if (localDescriptionHelper.isSongQuery(listQueryDto)) {
                configureAudioQuery(listQueryDto, queryHelper);
            } else if (MediaStoreProjectionHelper.isPictureQuery(listQueryDto)) {
                configureImageQuery(listQueryDto, queryHelper);
            } else if ("ALBUMS"
                    .equals(listQueryDto.query) || "ALBUM_WITH_SPECIFIC_ARTIST"
                    .equals(listQueryDto.query)) {
                configureAlbumQuery(listQueryDto, queryHelper);
            } else if ("PLAYLISTS"
                    .equals(listQueryDto.query)) {
                configurePlaylistQuery(listQueryDto, queryHelper);
            } else if ("ARTISTS"
                    .equals(listQueryDto.query)) {
                configureArtistQuery(listQueryDto, queryHelper);
            } else if ("GENRES"
                    .equals(listQueryDto.query)) {
                configureGenreQuery(listQueryDto, queryHelper);
            } else {
                throw new AssetException("wrong type of file in " + getClass().getCanonicalName());
            }

            return ((queryHelper.fallbackUri == null) && (queryHelper.uri == null)) ? null :
                    resolveLatestItems(context, queryHelper);
        }
    }

    /**
     * Fills the helper for the video tables at one of three densities; any other density leaves
     * every field null, so the load methods return null.
     */
    public final void configureVideoQuery(ListQueryDto listQueryDto, QueryHelper queryHelper) {

        if (ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.density) {
            queryHelper.uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getContentUri(MediaStore.Video.Media.class);
            queryHelper.projection = new String[]{"_size", MediaStoreHelper.Companion.getPATH_COLUMN(),
                    "_id", "title", "_display_name", "mime_type"};
            // Example: field "name" with sortType "asc" gives "title" here and then "upper(title)
            // asc".
            queryHelper.orderBy = getSortColumn(listQueryDto);
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.density) {
            queryHelper.uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getContentUri(MediaStore.Video.Media.class);
            queryHelper.projection = new String[]{"_size", MediaStoreHelper.Companion.getPATH_COLUMN(),
                    "_id", "date_added", "date_modified",
                    "title", "_display_name", "datetaken",
                    "mime_type", "duration"};
            queryHelper.orderBy = getSortColumn(listQueryDto);
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.density) {
            queryHelper.uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getContentUri(MediaStore.Video.Media.class);
            queryHelper.projection = new String[]{"_size", MediaStoreHelper.Companion.getPATH_COLUMN(),
                    "_id", "_display_name", "date_added", "mime_type"};
            // The id density ignores sortInfo and always lists the highest ids first.
            queryHelper.orderBy = "_id";
            queryHelper.orderBy = queryHelper.orderBy + " desc";
        }
    }

    /**
     * Follows the same density rules as configureVideoQuery; only the full projection carries
     * "_id" and "orientation", which buildFolderItem reads.
     */
    public final void configureImageQuery(ListQueryDto listQueryDto, QueryHelper queryHelper) {

        if (ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.density) {
            queryHelper.uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getContentUri(MediaStore.Images.Media.class);
            queryHelper.projection = new String[]{"_size", MediaStoreHelper.Companion.getPATH_COLUMN(),
                    "_display_name", "title", "mime_type"};
            MediaStoreHelper.Companion.getPATH_COLUMN();
            queryHelper.orderBy = getSortColumn(listQueryDto);
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.density) {
            queryHelper.uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getContentUri(MediaStore.Images.Media.class);
            queryHelper.projection = new String[]{"_size", "title", "_display_name",
                    MediaStoreHelper.Companion.getPATH_COLUMN(), "date_added", "_id", "orientation",
                    "datetaken", "date_modified", "mime_type"};
            MediaStoreHelper.Companion.getPATH_COLUMN();
            queryHelper.orderBy = getSortColumn(listQueryDto);
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.density) {
            queryHelper.uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getContentUri(MediaStore.Images.Media.class);
            queryHelper.projection = new String[]{"_id", MediaStoreHelper.Companion.getPATH_COLUMN(),
                    "_size", "_display_name", "date_added", "mime_type"};
            queryHelper.orderBy = "_id";
            queryHelper.orderBy = queryHelper.orderBy + " desc";
        }
    }

    /**
     * Audio sorting maps only "versionCreated" and "_id" to their own columns; every other field
     * sorts by title. The id density always uses "_id desc".
     */
    public final void configureAudioQuery(ListQueryDto listQueryDto, QueryHelper queryHelper) {

        if (ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.density) {
            queryHelper.uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getContentUri(MediaStore.Audio.Media.class);
            queryHelper.projection = new String[]{"_size", MediaStoreHelper.Companion.getPATH_COLUMN(),
                    "_display_name", "title", "mime_type"};

            String sortedColumn = listQueryDto.sortInfo.field;

            // Example: "versionCreated" with "desc" becomes "upper(date_added) desc", which later
            // parses back to "date_added" and compares as long.
            if ("versionCreated".equals(sortedColumn)) {
                queryHelper.orderBy = "date_added";
            } else if ("_id".equals(sortedColumn)) {
                queryHelper.orderBy = "_id";
            } else {
                queryHelper.orderBy = "title";
            }
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.density) {
            Uri secondUri = null;

            if ("SONG_WITH_SPECIFIC_GENRE".equals(listQueryDto.query)) {
                // Any genre row found here ends in a NullPointerException.
                Cursor cursor = context.getContentResolver()
                        .query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"}, null, null,
                                null);
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        if (!cursor.isAfterLast()) {
                            cursor.getString(cursor.getColumnIndexOrThrow("name"));
                            throw new NullPointerException();
                        }
                    } finally {
                        LocalDescriptionHelper.closeCursor(cursor);
                    }
                }
                // Once the genre checks pass, both URIs are null, so loadCursor and
                // loadLatestItems return null for this query.
                queryHelper.uri = null;
                Uri genresUri = localDescriptionHelper.storage.getContentUri(MediaStore.Audio.Genres.class);
                if (genresUri != null) {
                    Cursor phoneCursor = context.getContentResolver()
                            .query(genresUri, new String[]{"_id", "name"}, null, null, null);
                    if (phoneCursor != null) {
                        try {
                            phoneCursor.moveToFirst();
                            if (!phoneCursor.isAfterLast()) {
                                phoneCursor.getString(phoneCursor.getColumnIndexOrThrow("name"));
                                throw new NullPointerException();
                            }
                        } finally {
                            LocalDescriptionHelper.closeCursor(phoneCursor);
                        }
                    }
                }
                queryHelper.fallbackUri = null;
            } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(listQueryDto.query)) {
                String playlistsPrefix = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI + "/";
                queryHelper.uri = Uri.parse(playlistsPrefix + "null/members");
                Uri genresUri = localDescriptionHelper.storage.getContentUri(MediaStore.Audio.Genres.class);
                if (genresUri != null) {
                    String genresPrefix = genresUri + "/";
                    secondUri = Uri.parse(genresPrefix + "null/members");
                }
                queryHelper.fallbackUri = secondUri;
            } else {
                // Plain song queries at full density read both audio media tables.
                queryHelper.uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                queryHelper.fallbackUri = storage.getContentUri(MediaStore.Audio.Media.class);
            }

            // All three full-density branches share this projection and the sort rules below.
            queryHelper.projection = new String[]{"artist", "album_id", "title",
                    "duration", "_size", "_id", "date_added", "_display_name", "date_modified",
                    "mime_type", MediaStoreHelper.Companion.getPATH_COLUMN()};
            String sortColumn = listQueryDto.sortInfo.field;
            if ("versionCreated".equals(sortColumn)) {
                queryHelper.orderBy = "date_added";
            } else if ("_id".equals(sortColumn)) {
                queryHelper.orderBy = "_id";
            } else {
                queryHelper.orderBy = "title";
            }
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.density) {
            queryHelper.uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getContentUri(MediaStore.Audio.Media.class);
            queryHelper.projection = new String[]{"_id", MediaStoreHelper.Companion.getPATH_COLUMN(),
                    "_size", "_display_name", "date_added", "mime_type"};
            queryHelper.orderBy = "_id";
            queryHelper.orderBy = queryHelper.orderBy + " desc";
        }
    }

    /**
     * Setting joinColumn sends artist queries through mergeCursors, so an artist name found in
     * both locations appears once.
     */
    public final void configureArtistQuery(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        queryHelper.uri = android.provider.MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        queryHelper.fallbackUri = storage.getContentUri(MediaStore.Audio.Artists.class);
        // The join column must be in the projection, because mergeCursors finds its sort key by
        // position in this array.
        queryHelper.projection = new String[]{"artist", "number_of_tracks", "_id"};
        queryHelper.orderBy = "artist";
        queryHelper.joinColumn = "artist";
        // The non-"_id" sort wraps the column in upper(); mergeCursors joins both sides on the
        // join column and then applies this order to the joined rows.
        applySortOrder(listQueryDto, queryHelper);
    }

    /**
     * Album queries set no join column, so rows from both locations are interleaved or
     * concatenated, and an album in both appears twice.
     */
    public final void configureAlbumQuery(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        queryHelper.projection = new String[]{"album", "album_art", "numsongs", "numsongs", "_id"};
        if ("ALBUM_WITH_SPECIFIC_ARTIST"
                .equals(listQueryDto.query)) {
            // Any artist row found here ends in a NullPointerException.
            Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, new String[]{"artist", "_id"}, null, null,
                            null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    if (!cursor.isAfterLast()) {
                        cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                        throw new NullPointerException();
                    }
                } finally {
                    LocalDescriptionHelper.closeCursor(cursor);
                }
            }
            // After the artist checks pass, both URIs end null, so the load methods return null
            // for this query.
            queryHelper.uri = null;
            Uri artistsUri = localDescriptionHelper.storage.getContentUri(MediaStore.Audio.Artists.class);
            if (artistsUri != null) {
                Cursor phoneCursor = context.getContentResolver()
                        .query(artistsUri, new String[]{"artist", "_id"}, null, null, null);
                if (phoneCursor != null) {
                    try {
                        phoneCursor.moveToFirst();
                        if (!phoneCursor.isAfterLast()) {
                            phoneCursor.getString(phoneCursor.getColumnIndexOrThrow("artist"));
                            throw new NullPointerException();
                        }
                    } finally {
                        LocalDescriptionHelper.closeCursor(phoneCursor);
                    }
                }
            }
            queryHelper.fallbackUri = null;
        } else {
            queryHelper.uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getContentUri(MediaStore.Audio.Albums.class);
        }

        // Set after the branches so both get "album", which becomes "upper(album) asc" or
        // "upper(album) desc" unless the requested field is "_id".
        queryHelper.orderBy = "album";
        applySortOrder(listQueryDto, queryHelper);
    }

    /**
     * No join column is set, so both playlist tables go through SortedCursorWrapper by name, or
     * through MergeCursor when one side is empty or missing.
     */
    public final void configurePlaylistQuery(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        queryHelper.uri = android.provider.MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        queryHelper.fallbackUri = storage.getContentUri(MediaStore.Audio.Playlists.class);
        queryHelper.projection = new String[]{"name", "date_added", "_id"};
        queryHelper.orderBy = "name";
        applySortOrder(listQueryDto, queryHelper);
    }

    /**
     * Joins on "name", the second projection column, so a genre found in both locations is listed
     * once.
     */
    public final void configureGenreQuery(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        queryHelper.uri = android.provider.MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
        queryHelper.fallbackUri = storage.getContentUri(MediaStore.Audio.Genres.class);
        queryHelper.projection = new String[]{"_id", "name"};
        queryHelper.orderBy = "name";
        queryHelper.joinColumn = "name";
        applySortOrder(listQueryDto, queryHelper);
    }

    /**
     * Mutable holder filled by one configure method and read by resolveCursor or
     * resolveLatestItems; a new one is created per load call.
     */
    public static class QueryHelper {

        /**
         * Platform external content URI; null means only fallbackUri is queried.
         */
        public Uri uri;

        /**
         * Second location from Storage; null means only uri is queried.
         */
        public Uri fallbackUri;

        public String[] projection;

        /**
         * Sort text such as "upper(title) asc" or "_id desc"; getSortField and getSortType parse
         * it back into its parts.
         */
        public String orderBy;

        /**
         * Non-null only for artist and genre queries; when set and both URIs exist, the two result
         * sets are joined on this column.
         */
        public String joinColumn;
    }
}
