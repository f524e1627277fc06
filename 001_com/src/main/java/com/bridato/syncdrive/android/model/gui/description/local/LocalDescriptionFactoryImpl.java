/*
 * Builds MediaStore queries for local songs, pictures, videos, albums, artists, genres and
 * playlists, runs them against an external-storage URI and a phone-storage URI from Storage, and
 * turns single result rows into description items. Each public query call fills a fresh
 * QueryHelper through one load method picked by the item type; applySearchSelection,
 * applyDateFilter and applySortOrder add the WHERE and ORDER BY text. queryMedia or
 * queryLatestItems then run it, combining the two sources by a CursorJoiner on joinColumn when one
 * is set, otherwise by a sorting wrapper, a MergeCursor or a container of separate cursors.
 * getSortField, getSortType and getSortingColumnType parse the finished sortOrder text back into
 * its parts for the wrapper and the join. createDescriptionItem, checkPendingState and
 * isPendingInDb work on one cursor row at a time, the latter two through the file path table.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.SortedCursorWrapper;
import com.bridato.syncdrive.android.model.util.SortedCursorWrapper.SortingColumnType;
import com.minonia.android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalDescriptionFactoryImpl implements LocalDescriptionFactory {

    /**
     * Answers whether a local file path is already recorded; checkPendingState and isPendingInDb
     * fill a throwaway item with only a path to ask it.
     */
    public final FilePathHashtableHandler filePathHashtableHandler;

    /**
     * Injected context used by loadAlbums and loadSongs to build collection URIs; the query
     * methods use the Context passed to them instead.
     */
    public final Context context;

    /**
     * Decides which queries count as song queries and supplies the artist, genre and playlist
     * member URIs.
     */
    public final LocalDescriptionHelper localDescriptionHelper;

    public final Log log;

    /**
     * Gives the phone-storage URI for a MediaStore class; the playlist branch of loadSongs checks
     * it for null before appending to it.
     */
    public final Storage storage;

    /**
     * Turns the current cursor row into the matching DescriptionItem subtype for
     * createDescriptionItem.
     */
    public final DescriptionItemBuilder descriptionItemBuilder;

    /**
     * Mutable set of query parts filled by one load method and read by queryMedia,
     * queryLatestItems and the sort parsers; a new one is made per call, so any field a load
     * method leaves unset stays null.
     */
    public static class QueryHelper {
        // phone storage uri
        public Uri fallbackUri;
        // external storage uri
        public Uri uri;
        /**
         * Column list used for both sources; queryJoinedCursor also reads every joined row by
         * these names and sizes its rows by this length.
         */
        public String[] projection;
        /**
         * Full ORDER BY text such as "upper(title) asc" or "_id desc"; getSortField and
         * getSortType take it apart again, so its shape must stay "upper(col) dir" or "col dir".
         */
        public String sortOrder;
        /**
         * WHERE clause with "?" placeholders, or null for every row.
         */
        public String selection;
        /**
         * Values bound to the placeholders in selection, in order; must match their count.
         */
        public String[] selectionArgs;
        // column used to join the external and phone cursors
        public String joinColumn;
    }

    /**
     * Injected singleton; holds no per-query state, all of which lives in QueryHelper.
     */
    @Inject
    public LocalDescriptionFactoryImpl(Context context, FilePathHashtableHandler filePathHashtableHandler,
            LocalDescriptionHelper localDescriptionHandler, Log log, Storage storage,
            DescriptionItemBuilder descriptionItemBuilder) {
        // Stores the injected collaborators; the helper parameter lands in localDescriptionHelper.
        super();
        this.context = context;
        this.filePathHashtableHandler = filePathHashtableHandler;
        this.localDescriptionHelper = localDescriptionHandler;
        this.log = log;
        this.storage = storage;
        this.descriptionItemBuilder = descriptionItemBuilder;
    }

    /**
     * Synchronized so concurrent callers on the singleton run one query at a time. The checks run
     * in order and the first match wins, so movies are tested before songs and pictures.
     */
    @Override
    public synchronized Cursor queryCursor(Context context, ListQueryDto listQueryDto) throws ModelException {

        QueryHelper queryHelper = new QueryHelper();

        if (isMovieType(listQueryDto)) {
            loadMovies(listQueryDto, queryHelper);
        } else if (localDescriptionHelper.isSongQuery(listQueryDto)) {
            loadSongs(listQueryDto, queryHelper);
        } else if (MediaStoreProjectionHelper.isPictureQuery(listQueryDto)) {
            loadImages(listQueryDto, queryHelper);
        } else if ("ALBUMS".equals(listQueryDto.getTypeOfItem())
                || "ALBUM_WITH_SPECIFIC_ARTIST".equals(listQueryDto.getTypeOfItem())) {
            loadAlbums(listQueryDto, queryHelper);
        } else if ("PLAYLISTS".equals(listQueryDto.getTypeOfItem())) {
            loadPlaylists(listQueryDto, queryHelper);
        } else if ("ARTISTS".equals(listQueryDto.getTypeOfItem())) {
            loadArtists(listQueryDto, queryHelper);
        } else if ("GENRES".equals(listQueryDto.getTypeOfItem())) {
            loadGenres(listQueryDto, queryHelper);
        } else {
            // Any type outside the known set fails fast instead of running an empty query.
            throw new ModelException("wrong type of file in " + this.getClass().getCanonicalName());
        }

        // Both URIs stay null when no load branch set them, for example loadSongs with a density
        // other than SLIM, FULL or ID, and the caller then gets null, not a cursor.
        if (queryHelper.fallbackUri != null || queryHelper.uri != null) {
            return queryMedia(context, queryHelper);
        } else {
            return null;
        }
    }

    /**
     * Only the exact "MOVIE" type matches; other video-like types fall through to the later checks
     * in queryCursor.
     */
    public final boolean isMovieType(ListQueryDto listQueryDto) {
        return "MOVIE".equals(listQueryDto.getTypeOfItem());
    }

    /**
     * True for "PICTURE" and "PICTURE_ITEM"; used by createDescriptionItem to pick the picture
     * builders.
     */
    public final boolean isPictureType(ListQueryDto listQueryDto) {
        if ("PICTURE".equals(listQueryDto.getTypeOfItem())
                || "PICTURE_ITEM".equals(listQueryDto.getTypeOfItem())) {
            return true;
        }
        return false;
    }

    /**
     * Genres are the one listing here, with artists, that sets joinColumn, so both sources are
     * merged row by row on the genre name.
     */
    public final void loadGenres(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        queryHelper.uri = Audio.Genres.EXTERNAL_CONTENT_URI;
        queryHelper.fallbackUri = storage.getStorageUri(Audio.Genres.class);
        queryHelper.projection = new String[] {
                Audio.Genres._ID, Audio.Genres.NAME
        };
        queryHelper.selectionArgs = null;
        queryHelper.selection = null;
        queryHelper.sortOrder = Audio.Genres.NAME;
        // Rows from the two sources are matched by genre name, so a genre on both appears once in
        // the result.
        queryHelper.joinColumn = Audio.Genres.NAME;
        applySortOrder(listQueryDto, queryHelper);
    }

    /**
     * Artists are joined on the artist name, so an artist present on both storages yields one row.
     */
    public final void loadArtists(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        queryHelper.uri = Audio.Artists.EXTERNAL_CONTENT_URI;
        queryHelper.fallbackUri = storage.getStorageUri(Audio.Artists.class);
        queryHelper.projection = new String[] {
                Audio.Artists.ARTIST, Audio.Artists.NUMBER_OF_TRACKS, Audio.Artists._ID
        };
        queryHelper.selectionArgs = null;
        queryHelper.selection = null;
        queryHelper.sortOrder = Audio.Artists.ARTIST;
        queryHelper.joinColumn = Audio.ArtistColumns.ARTIST;
        applySortOrder(listQueryDto, queryHelper);
    }

    /**
     * No joinColumn is set here, so queryMedia combines the two playlist cursors with a sorting
     * wrapper or a MergeCursor rather than a join.
     */
    public final void loadPlaylists(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        queryHelper.uri = Audio.Playlists.EXTERNAL_CONTENT_URI;
        queryHelper.fallbackUri = storage.getStorageUri(Audio.Playlists.class);
        queryHelper.projection = new String[] {
                Audio.Playlists.NAME, Audio.Playlists.DATE_ADDED, Audio.Playlists._ID
        };
        queryHelper.selectionArgs = null;
        queryHelper.selection = null;
        queryHelper.sortOrder = Audio.Playlists.NAME;
        applySortOrder(listQueryDto, queryHelper);
    }

    /**
     * Album listing for all albums or, with "ALBUM_WITH_SPECIFIC_ARTIST", for the artist named in
     * the collection name; both sources are queried without a join.
     */
    public final void loadAlbums(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        queryHelper.projection = new String[] {
                Audio.Albums.ALBUM,
                Audio.AlbumColumns.ALBUM_ART,
                Audio.AlbumColumns.NUMBER_OF_SONGS,
                Audio.AlbumColumns.NUMBER_OF_SONGS,
                Audio.Albums._ID
        };

        // The collection name carries the artist value handed to the helper for both the external
        // and the phone URI.
        if ("ALBUM_WITH_SPECIFIC_ARTIST".equals(listQueryDto.getTypeOfItem())) {
            queryHelper.uri = localDescriptionHelper.getExternalArtistAlbumsUri(context,
                    listQueryDto.getCollectionName());
            queryHelper.fallbackUri = localDescriptionHelper.getStorageArtistAlbumsUri(context,
                    listQueryDto.getCollectionName());
        } else {
            queryHelper.uri = Audio.Albums.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getStorageUri(Audio.Albums.class);
        }

        queryHelper.selection = null;
        queryHelper.selectionArgs = null;
        // Albums always sort on the album title; only the direction comes from the request through
        // applySortOrder.
        queryHelper.sortOrder = Audio.Albums.ALBUM;
        applySortOrder(listQueryDto, queryHelper);
    }

    /**
     * Song queries come in three densities: SLIM with size, path and title, FULL with the full
     * column set and optional genre or playlist scope, and ID with id, size and date added. Any
     * other density leaves the helper empty, which makes queryCursor return null.
     */
    public final void loadSongs(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.getQueryDensity()) {
            queryHelper.uri = Audio.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getStorageUri(Audio.Media.class);
            queryHelper.projection = new String[] {
                    Audio.Media.SIZE, Audio.Media.DATA, Audio.Media.TITLE
            };
            // A search string or a collection name, if any, becomes the WHERE clause before the
            // sort is chosen.
            applySearchSelection(listQueryDto, queryHelper);
            // Maps the request's sort field onto a song column: "versionCreated" sorts by date
            // added, "_id" by id, and any other value by title.
            String sortColumn = listQueryDto.getSortInfo().sortField;
            if ("versionCreated".equals(sortColumn)) {
                queryHelper.sortOrder = Audio.Media.DATE_ADDED;
            } else if ("_id".equals(sortColumn)) {
                queryHelper.sortOrder = Audio.Media._ID;
            } else {
                queryHelper.sortOrder = Audio.Media.TITLE;
            }
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.getQueryDensity()) {
            // Genre and playlist members come from their own member URIs keyed by the collection
            // name; other song types query all media and are narrowed by applySearchSelection.
            if ("SONG_WITH_SPECIFIC_GENRE".equals(listQueryDto.getTypeOfItem())) {
                queryHelper.uri = localDescriptionHelper.getExternalGenreMembersUri(context,
                        listQueryDto.getCollectionName());
                queryHelper.fallbackUri = localDescriptionHelper.getStorageGenreMembersUri(context,
                        listQueryDto.getCollectionName());
            } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(listQueryDto.getTypeOfItem())) {
                queryHelper.uri = localDescriptionHelper.getPlaylistMembersUri(listQueryDto
                        .getCollectionName());
                // The phone-side member URI is built by hand: a storage playlists URI P and
                // collection name N give "P/N/members"; with no storage playlists URI the fallback
                // stays null and only the external source is queried.
                Uri storagePlaylistsUri = storage.getStorageUri(Audio.Playlists.class);
                queryHelper.fallbackUri = storagePlaylistsUri == null ? null : Uri.parse(
                        storagePlaylistsUri + "/" + listQueryDto.getCollectionName() + "/members");
            } else {
                queryHelper.uri = Audio.Media.EXTERNAL_CONTENT_URI;
                queryHelper.fallbackUri = storage.getStorageUri(Audio.Media.class);
            }
            queryHelper.projection = new String[] {
                    Audio.Media.ARTIST,
                    Audio.Media.ALBUM_ID,
                    Audio.Media.TITLE,
                    Audio.Media.DURATION,
                    Audio.Media.SIZE,
                    Audio.Media._ID,
                    Audio.Media.DATE_ADDED,
                    Audio.Media.DATA
            };

            applySearchSelection(listQueryDto, queryHelper);
            String sortColumn = listQueryDto.getSortInfo().sortField;
            if ("versionCreated".equals(sortColumn)) {
                queryHelper.sortOrder = Audio.Media.DATE_ADDED;
            } else if ("_id".equals(sortColumn)) {
                queryHelper.sortOrder = Audio.Media._ID;
            } else {
                queryHelper.sortOrder = Audio.Media.TITLE;
            }
            applySortOrder(listQueryDto, queryHelper);

        } else if (ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.getQueryDensity()) {
            // ID queries take no search, date filter or requested sort; they always list newest
            // ids first.
            queryHelper.uri = Audio.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getStorageUri(Audio.Media.class);
            queryHelper.projection = new String[] {
                    Audio.Media._ID,
                    Audio.Media.SIZE,
                    Audio.Media.DATE_ADDED
            };
            queryHelper.sortOrder = Audio.Media._ID;
            // Plain "_id desc" with no upper(...), so getSortField returns "_id" and getSortType
            // returns "desc" for it.
            queryHelper.sortOrder = queryHelper.sortOrder + " " + "desc";
        }
    }

    /**
     * Same three densities as songs; SLIM and FULL apply the search or month filter and the
     * requested sort, while ID always lists by id descending.
     */
    public final void loadImages(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.getQueryDensity()) {
            queryHelper.uri = Images.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getStorageUri(Images.Media.class);
            queryHelper.projection = new String[] {
                    Images.Media.SIZE, Images.Media.DATA, Images.Media.TITLE
            };
            // A search matches against the file path column here, while a collection name is read
            // as a month and year.
            applyDateFilter(listQueryDto, queryHelper, Images.Media.DATA, "substr(datetaken, 0, 11)");
            // The column may come back empty when the sort field is unknown, and applySortOrder
            // then leaves the empty order as it is.
            queryHelper.sortOrder = chooseDateSortColumn(listQueryDto, Images.Media.TITLE,
                    Images.Media.DATE_TAKEN, Images.Media._ID);
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.getQueryDensity()) {
            queryHelper.uri = Images.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getStorageUri(Images.Media.class);
            queryHelper.projection = new String[] {
                    Images.Media.SIZE,
                    Images.Media.TITLE,
                    Images.Media.DISPLAY_NAME,
                    Images.Media.DATA,
                    Images.Media.DATE_ADDED,
                    Images.Media._ID,
                    Images.Media.ORIENTATION,
                    Images.Media.DATE_TAKEN
            };
            applyDateFilter(listQueryDto, queryHelper, Images.Media.DATA, "substr(datetaken, 0, 11)");
            queryHelper.sortOrder = chooseDateSortColumn(listQueryDto, Images.Media.TITLE,
                    Images.Media.DATE_TAKEN, Images.Media._ID);
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.getQueryDensity()) {
            queryHelper.uri = Images.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getStorageUri(Images.Media.class);
            queryHelper.projection = new String[] {
                    Images.Media._ID,
                    Images.Media.SIZE,
                    Images.Media.DATE_ADDED
            };
            queryHelper.sortOrder = Images.Media._ID;
            queryHelper.sortOrder = queryHelper.sortOrder + " " + "desc";
        }
    }

    /**
     * Maps the request's sort field onto a column: "name" gives the name column, the four date
     * fields give the date column, "_id" gives the id column, and anything else gives "", meaning
     * no ordering.
     */
    public final String chooseDateSortColumn(ListQueryDto listQueryDto, String nameQueryResult,
            String dateQuerypProjection, String idQueryResult) {
        if ("name".equals(listQueryDto.getSortInfo().sortField)) {
            return nameQueryResult;
        }

        // All four date-like sort fields share one date column, so "date_added" and
        // "date_modified" sort by the same column as "captureDate".
        if (!"versionCreated".equals(listQueryDto.getSortInfo().sortField)
                && !"captureDate".equals(listQueryDto.getSortInfo().sortField)
                && !"date_added".equals(listQueryDto.getSortInfo().sortField)
                && !"date_modified".equals(listQueryDto.getSortInfo().sortField)) {
            if ("_id".equals(listQueryDto.getSortInfo().sortField)) {
                return idQueryResult;
            } else {
                return "";
            }
        } else {
            return dateQuerypProjection;
        }
    }

    /**
     * For a search request, matches searchColumn against "%query%". Otherwise a non-empty
     * collection name is read as "Mon, YYYY": for example "Mar, YYYY" becomes the parameter "03,
     * YYYY", matched against the month and year of dateColumn rendered in local time.
     */
    public final void applyDateFilter(ListQueryDto listQueryDto, QueryHelper queryHelper,
            String searchColumn, String dateColumn) {
        // Search takes priority, so a search request is never also filtered by month.
        if (listQueryDto instanceof SearchQueryDto) {
            queryHelper.selection = searchColumn + " LIKE ? ";
            queryHelper.selectionArgs = new String[] {
                    "%" + ((SearchQueryDto) listQueryDto).getQueryString() + "%"
            };
        } else if (listQueryDto.getCollectionName() != null && !listQueryDto.getCollectionName().isEmpty()) {
            String searchItem = listQueryDto.getCollectionName();
            String regex = ",";
            String formatedCaptureDateTaken = "";
            if (!TextUtils.isEmpty(searchItem)) {
                // The collection name must hold a comma; with none, index 1 does not exist and an
                // ArrayIndexOutOfBoundsException leaves this method.
                String[] splitedCaptureDate = searchItem.split(regex);
                // The part after the comma is trimmed of the space that follows the comma, giving
                // the bare year.
                String date = splitedCaptureDate[1].trim();
                String month = "";
                // Only the English three-letter month names are recognised, matched
                // case-sensitively.
                switch (splitedCaptureDate[0]) {
                    case "Jan":
                        month = "01";
                        break;
                    case "Feb":
                        month = "02";
                        break;
                    case "Mar":
                        month = "03";
                        break;
                    case "Apr":
                        month = "04";
                        break;
                    case "May":
                        month = "05";
                        break;
                    case "Jun":
                        month = "06";
                        break;
                    case "Jul":
                        month = "07";
                        break;
                    case "Aug":
                        month = "08";
                        break;
                    case "Sep":
                        month = "09";
                        break;
                    case "Oct":
                        month = "10";
                        break;
                    case "Nov":
                        month = "11";
                        break;
                    case "Dec":
                        month = "12";
                        break;
                    default:
                        break;
                }
                // an unknown month leaves the filter value empty
                if (!month.isEmpty()) {
                    formatedCaptureDateTaken = month + ", " + date;
                }
            }
            // dateColumn is read by datetime(..., 'unixepoch') as seconds since the epoch, then
            // formatted to "MM, YYYY" to compare with the argument.
            queryHelper.selection = "strftime(\"%m, %Y\",datetime( " + dateColumn
                    + ", 'unixepoch', 'localtime')) = ?";
            queryHelper.selectionArgs = new String[] {
                    formatedCaptureDateTaken
            };
        }
    }

    /**
     * Video queries mirror loadImages: SLIM and FULL take the search or month filter and the
     * requested sort, and ID lists by id descending.
     */
    public final void loadMovies(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.getQueryDensity()) {
            queryHelper.uri = Video.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getStorageUri(Video.Media.class);
            queryHelper.projection = new String[] {
                    Video.Media.SIZE, Video.Media.DATA, Video.Media.TITLE
            };
            // A search matches against the video title here, unlike the path match used for
            // pictures.
            applyDateFilter(listQueryDto, queryHelper, Video.Media.TITLE, "substr(datetaken, 0, 11)");
            queryHelper.sortOrder = chooseDateSortColumn(listQueryDto, Video.Media.TITLE,
                    Images.Media.DATE_TAKEN, Video.Media._ID);
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.getQueryDensity()) {
            queryHelper.uri = Video.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getStorageUri(Video.Media.class);
            queryHelper.projection = new String[] {
                    Video.Media.SIZE,
                    Video.Media.DATA,
                    Video.Media._ID,
                    Video.Media.DATE_ADDED,
                    Video.Media.TITLE,
                    Video.Media.DISPLAY_NAME,
                    Video.Media.DATE_TAKEN
            };
            applyDateFilter(listQueryDto, queryHelper, Video.Media.TITLE, "substr(datetaken, 0, 11)");
            queryHelper.sortOrder = chooseDateSortColumn(listQueryDto, Video.Media.TITLE,
                    Images.Media.DATE_TAKEN, Video.Media._ID);
            applySortOrder(listQueryDto, queryHelper);
        } else if (ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.getQueryDensity()) {
            queryHelper.uri = Video.Media.EXTERNAL_CONTENT_URI;
            queryHelper.fallbackUri = storage.getStorageUri(Video.Media.class);
            queryHelper.projection = new String[] {
                    Images.Media._ID,
                    Images.Media.SIZE,
                    Images.Media.DATE_ADDED
            };
            queryHelper.sortOrder = Video.Media._ID;
            queryHelper.sortOrder = queryHelper.sortOrder + " " + "desc";
        }
    }

    /**
     * With a non-null search string, "SONG" matches the title, and the album and artist song types
     * match the title or that field, each with "%query%". Without one, the collection name scopes
     * album or artist songs to that exact value. All other types keep whatever selection they
     * already had.
     */
    public final void applySearchSelection(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        if (listQueryDto instanceof SearchQueryDto
                && ((SearchQueryDto) listQueryDto).getQueryString() != null) {
            if ("SONG".equals(listQueryDto.getTypeOfItem())) {
                queryHelper.selection = Audio.Media.TITLE + " LIKE ? ";
                queryHelper.selectionArgs = new String[] {
                        "%" + ((SearchQueryDto) listQueryDto).getQueryString() + "%"
                };
            } else if ("SONG_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem())) {
                // Two placeholders need two arguments, so the same wildcard string is bound twice.
                queryHelper.selection = Audio.Media.TITLE + " LIKE ? OR " + Audio.Media.ALBUM
                        + " LIKE ? ";
                queryHelper.selectionArgs = new String[] {
                        "%" + ((SearchQueryDto) listQueryDto).getQueryString() + "%",
                        "%" + ((SearchQueryDto) listQueryDto).getQueryString() + "%"
                };
            } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(listQueryDto.getTypeOfItem())) {
                queryHelper.selection = Audio.Media.TITLE + " LIKE ? OR " + Audio.Media.ARTIST
                        + " LIKE ? ";
                queryHelper.selectionArgs = new String[] {
                        "%" + ((SearchQueryDto) listQueryDto).getQueryString() + "%",
                        "%" + ((SearchQueryDto) listQueryDto).getQueryString() + "%"
                };
            }
        } else {
            // No wildcards are added around the collection name, so the LIKE matches the whole
            // album or artist value, not a part of it.
            String searchItem = listQueryDto.getCollectionName();
            if (searchItem != null) {
                if (searchItem != null && !searchItem.isEmpty()) {
                    if ("SONG_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem())) {
                        queryHelper.selectionArgs = new String[] {
                                searchItem
                        };
                        queryHelper.selection = Audio.Media.ALBUM + " LIKE ?";
                    } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(listQueryDto
                            .getTypeOfItem())) {
                        queryHelper.selection = Audio.Media.ARTIST + " LIKE ?";
                        queryHelper.selectionArgs = new String[] {
                                searchItem
                        };
                    }
                }
            }
        }
    }

    // the sort direction is the first comma-separated token of the order
    public final void applySortOrder(ListQueryDto listQueryDto, QueryHelper queryHelper) {
        // The direction is the text up to the first comma of sortType; a value with no comma is
        // used whole.
        String[] currentOrderObj = listQueryDto.getSortInfo().sortType.split(",");
        String currentOrder = currentOrderObj[0];

        // The base column was chosen by the caller; this only wraps it and appends the direction.
        String sortOrig = queryHelper.sortOrder;

        // A null or empty order, such as the "" from chooseDateSortColumn, gets no direction and
        // stays as it is.
        if (sortOrig != null && !sortOrig.isEmpty()) {
            // An "_id" sort stays numeric as "_id asc" or "_id desc"; every other column becomes
            // e.g. "upper(title) asc", ordering text without regard to case.
            if ("_id".equals(listQueryDto.getSortInfo().sortField)) {
                queryHelper.sortOrder = queryHelper.sortOrder + " " + currentOrder;
            } else {
                queryHelper.sortOrder = "upper(" + queryHelper.sortOrder + ") " + currentOrder;
            }
        }
    }

    /**
     * Reads the direction back from sortOrder: "upper(title) desc" gives "desc" from the text
     * after ')', "_id desc" gives "desc" from the text after the first space, and a bare "title"
     * with neither gives null.
     */
    public final String getSortType(QueryHelper queryHelper) {
        String sortType = null;
        int ledParenthesesIndex = -1;
        if (queryHelper.sortOrder != null && !queryHelper.sortOrder.trim().isEmpty()) {
            // The ')' check must come first, because an upper(...) form has its space after the
            // parenthesis.
            ledParenthesesIndex = queryHelper.sortOrder.indexOf(')');
            if (-1 != ledParenthesesIndex) {
                sortType = queryHelper.sortOrder.substring(ledParenthesesIndex + 1).trim();
            } else {
                ledParenthesesIndex = queryHelper.sortOrder.indexOf(' ');
                if (-1 != ledParenthesesIndex) {
                    sortType = queryHelper.sortOrder.substring(ledParenthesesIndex + 1).trim();
                }
            }
        }

        // Logged each time so the direction actually used for a merge can be traced.
        log.d("LocalDescriptionFactoryImpl", "sortType: %s", sortType);
        return sortType;
    }

    /**
     * Reads the column back from sortOrder: "upper(title) desc" gives "title", "_id desc" gives
     * "_id", and a bare column with no space gives null.
     */
    public final String getSortField(QueryHelper queryHelper) {
        String sortField = null;
        int ledParenthesesIndex = -1;
        if (queryHelper.sortOrder != null && !queryHelper.sortOrder.trim().isEmpty()) {
            ledParenthesesIndex = queryHelper.sortOrder.indexOf('(');
            if (-1 != ledParenthesesIndex) {
                int rawParenthesesIndex = queryHelper.sortOrder.indexOf(')');
                // Only a ')' after the '(' counts; otherwise the field stays null.
                if (rawParenthesesIndex > ledParenthesesIndex) {
                    sortField = queryHelper.sortOrder.substring(ledParenthesesIndex + 1,
                            rawParenthesesIndex).trim();
                }
            } else {
                ledParenthesesIndex = queryHelper.sortOrder.indexOf(' ');
                if (-1 != ledParenthesesIndex) {
                    // The text before the first space is the column, with no trimming needed
                    // because the order is built as "col dir".
                    sortField = queryHelper.sortOrder.substring(0, ledParenthesesIndex);
                }
            }
        }
        log.d("LocalDescriptionFactoryImpl", "sortField: %s", sortField);
        return sortField;
    }

    /**
     * Tells the sorting wrapper how to compare the sort column: known text columns and any
     * unlisted or null field compare as strings, the date columns and "_id" as longs. For example
     * "upper(date_added) asc" gives "date_added" and so FIELD_TYPE_LONG.
     */
    public final SortingColumnType getSortingColumnType(QueryHelper queryHelper) {
        SortingColumnType retType = SortingColumnType.FIELD_TYPE_STRING;
        // Parsed from the final sortOrder text, so this must run after applySortOrder.
        String sortField = getSortField(queryHelper);

        boolean isSortFieldSring = "album".equalsIgnoreCase(sortField) ||
                "artist".equalsIgnoreCase(sortField) ||
                "name".equalsIgnoreCase(sortField) ||
                "name".equalsIgnoreCase(sortField) ||
                "title".equalsIgnoreCase(sortField);
        if (isSortFieldSring) {
            retType = SortingColumnType.FIELD_TYPE_STRING;
        } else {
            // These date columns and _id hold numbers, so the wrapper compares them as longs
            // rather than as text.
            boolean isSortFieldLong = "date_modified".equalsIgnoreCase(sortField) ||
                    "date_added".equalsIgnoreCase(sortField) ||
                    "datetaken".equalsIgnoreCase(sortField) ||
                    "_id".equalsIgnoreCase(sortField) ;
            if (isSortFieldLong) {
                retType = SortingColumnType.FIELD_TYPE_LONG;
            }
        }
        return retType;
    }

    /**
     * Runs the query against whichever URIs are set. queryCursor only calls this when at least one
     * is non-null, so a null fallback means the external URI is used alone. With both set, a
     * joinColumn selects the join; otherwise two non-empty cursors are interleaved by
     * SortedCursorWrapper, and any other case is concatenated by a MergeCursor.
     */
    public final Cursor queryMedia(Context context, QueryHelper queryHelper) throws ModelException {
        Cursor cursor = null;
        try {

            final ContentResolver contentResolver = context.getContentResolver();

            // Single-source cases run the prepared query as is and return that cursor directly,
            // which may be null.
            if (queryHelper.fallbackUri == null) {
                cursor = contentResolver.query(queryHelper.uri, queryHelper.projection,
                        queryHelper.selection, queryHelper.selectionArgs, queryHelper.sortOrder);
            } else if (queryHelper.uri == null) {
                cursor = contentResolver.query(queryHelper.fallbackUri, queryHelper.projection,
                        queryHelper.selection, queryHelper.selectionArgs, queryHelper.sortOrder);
            } else {
                if (queryHelper.joinColumn != null) {
                    cursor = queryJoinedCursor(contentResolver, queryHelper);
                } else {
                    // The phone cursor is queried first and placed first in every combined cursor
                    // below.
                    Cursor cursorB = contentResolver.query(queryHelper.fallbackUri,
                            queryHelper.projection, queryHelper.selection, queryHelper.selectionArgs,
                            queryHelper.sortOrder);
                    Cursor cursorA = contentResolver.query(queryHelper.uri,
                            queryHelper.projection, queryHelper.selection, queryHelper.selectionArgs,
                            queryHelper.sortOrder);

                    log.d("LocalDescriptionFactoryImpl",
                            "cursorA: %s, phoneUri: %s, cursorB: %s, externalUri: %s", cursorB,
                            queryHelper.fallbackUri, cursorA, queryHelper.uri);

                    if (cursorB != null && cursorA != null) {
                        if (cursorB.getCount() != 0 && cursorA.getCount() != 0) {
                            // Both sides have rows, so the wrapper interleaves them by the parsed
                            // sort column, its type, and true when the direction is "desc"; for
                            // example "upper(title) desc" gives "title", string comparison and
                            // true.
                            return new SortedCursorWrapper(log, cursorB, cursorA, getSortField(queryHelper),
                                    getSortingColumnType(queryHelper), "desc".equalsIgnoreCase(getSortType(queryHelper)));
                        } else {
                            log.d("LocalDescriptionFactoryImpl",
                                    "mergedCursor, cursorA.count: %d, cursorB.count: %d",
                                    cursorB.getCount(), cursorA.getCount());

                            // One side is empty, so concatenating yields just the other side's
                            // rows, already in the query's order.
                            cursor = new MergeCursor(new Cursor[] {
                                    cursorB, cursorA
                            });
                        }
                    } else {
                        // At least one cursor is null; MergeCursor passes over a null entry, so
                        // the non-null side's rows are returned.
                        cursor = new MergeCursor(new Cursor[] {
                                cursorB, cursorA
                        });
                    }
                }
            }
        } catch (RuntimeException e) {
            // Content-provider failures surface as RuntimeExceptions; they are printed and
            // rethrown as ModelException with the "err_generic" key and the original message.
            e.printStackTrace();
            throw new ModelException("err_generic", e
                    .getMessage());
        }
        return cursor;
    }

    /**
     * Same source choice as queryMedia, but returns the cursors separately in a
     * LatestItemsContainer along with the URI each came from, built in matching order. Empty or
     * null sides are dropped and empty ones closed; the result is null only when both queries
     * return null.
     */
    public final LatestItemsContainer queryLatestItems(Context context, QueryHelper queryHelper) throws ModelException {
        LatestItemsContainer retItemsContainer = null;
        try {
            final ContentResolver contentResolver = context.getContentResolver();

            if (queryHelper.fallbackUri == null) {
                Cursor cursor = contentResolver.query(queryHelper.uri, queryHelper.projection,
                        queryHelper.selection, queryHelper.selectionArgs, queryHelper.sortOrder);
                Uri[] uris = new Uri[] {
                        queryHelper.uri
                };
                retItemsContainer = new LatestItemsContainer(log, new Cursor[] {cursor}, uris);
            } else if (queryHelper.uri == null) {
                Cursor cursor = contentResolver.query(queryHelper.fallbackUri, queryHelper.projection,
                        queryHelper.selection, queryHelper.selectionArgs, queryHelper.sortOrder);
                Uri[] uris = new Uri[] {
                        queryHelper.fallbackUri
                };
                retItemsContainer = new LatestItemsContainer(log, new Cursor[] {cursor}, uris);
            } else {
                if (queryHelper.joinColumn != null) {
                    // A joined cursor has no single origin; it is paired with the external URI.
                    Cursor cursor = queryJoinedCursor(contentResolver, queryHelper);
                    Uri[] uris = new Uri[] {
                            queryHelper.uri
                    };
                    retItemsContainer = new LatestItemsContainer(log, new Cursor[] {cursor}, uris);
                } else {
                    Cursor cursorB = contentResolver.query(queryHelper.fallbackUri,
                            queryHelper.projection, queryHelper.selection, queryHelper.selectionArgs,
                            queryHelper.sortOrder);
                    Cursor cursorA = contentResolver.query(queryHelper.uri,
                            queryHelper.projection, queryHelper.selection, queryHelper.selectionArgs,
                            queryHelper.sortOrder);

                    log.d("LocalDescriptionFactoryImpl",
                            "cursorA: %s, phoneUri: %s, cursorB: %s, externalUri: %s", cursorB,
                            queryHelper.fallbackUri, cursorA, queryHelper.uri);

                    if (cursorB != null && cursorA != null) {
                        if (cursorB.getCount() != 0 && cursorA.getCount() != 0) {
                            // Both have rows, so both are kept with their URIs, phone first.
                            Cursor[] cursors = new Cursor[] { cursorB, cursorA};
                            Uri[] uris = new Uri[] {queryHelper.fallbackUri, queryHelper.uri};
                            retItemsContainer =  new LatestItemsContainer(log, cursors, uris);
                        } else {
                            log.d("LocalDescriptionFactoryImpl",
                                    "mergedCursor, cursorA.count: %d, cursorB.count: %d",
                                    cursorB.getCount(), cursorA.getCount());

                            // When both are empty this branch runs too: the phone cursor is closed
                            // and the empty external one is kept.
                            if (cursorB.getCount() == 0) {
                                cursorB.close();
                                Cursor[] cursors = new Cursor[] {
                                        cursorA
                                };
                                Uri[] uris = new Uri[] {
                                        queryHelper.uri
                                };

                                retItemsContainer = new LatestItemsContainer(log, cursors, uris);
                            } else {
                                cursorA.close();
                                Cursor[] cursors = new Cursor[] {
                                        cursorB
                                };
                                Uri[] uris = new Uri[] {
                                        queryHelper.fallbackUri
                                };

                                retItemsContainer = new LatestItemsContainer(log, cursors, uris);
                            }
                        }
                    } else {
                        // The external cursor is preferred when it exists, and no empty-check is
                        // made in this branch.
                        if (cursorA != null) {
                            Cursor[] cursors = new Cursor[] {
                                    cursorA
                            };
                            Uri[] uris = new Uri[] {
                                    queryHelper.uri
                            };
                            retItemsContainer = new LatestItemsContainer(log, cursors, uris);
                        } else  if (cursorB != null) {
                            Cursor[] cursors = new Cursor[] {
                                    cursorB
                            };
                            Uri[] uris = new Uri[] {
                                    queryHelper.fallbackUri
                            };
                            retItemsContainer = new LatestItemsContainer(log, cursors, uris);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new ModelException("err_generic", e
                    .getMessage());
        }
        return retItemsContainer;
    }

    /**
     * Queries both sources ordered by joinColumn, then copies every joined row into an in-memory
     * MatrixCursor. For example, external "Jazz" and phone "Jazz" and "Rock" give a BOTH row for
     * "Jazz" with the external values and a RIGHT row for "Rock". The rows are then re-sorted and
     * reversed to match sortOrder, and both source cursors are closed.
     */
    public final Cursor queryJoinedCursor(final ContentResolver contentResolver, QueryHelper queryHelper) {
        Cursor cursorExternal = contentResolver.query(queryHelper.uri, queryHelper.projection,
                queryHelper.selection, queryHelper.selectionArgs, queryHelper.joinColumn);
        Cursor cursorPhone = contentResolver.query(queryHelper.fallbackUri, queryHelper.projection,
                queryHelper.selection, queryHelper.selectionArgs, queryHelper.joinColumn);
        // A storage that returns no cursor joins as an empty one, so the other's rows still come
        // out in the asked order below; null only when both return none.
        if (cursorExternal == null && cursorPhone == null) {
            return null;
        }
        if (cursorExternal == null) {
            cursorExternal = new MatrixCursor(queryHelper.projection);
        }
        if (cursorPhone == null) {
            cursorPhone = new MatrixCursor(queryHelper.projection);
        }
        // CursorJoiner steps through both cursors together and needs each one sorted on joinColumn
        // in the same way. Both queries sort on joinColumn alone, ascending, so their orders agree. LEFT rows exist
        // only on external storage, RIGHT rows only on the phone, and BOTH rows on each.
        CursorJoiner
                joiner = new CursorJoiner(cursorExternal, new String[] {
                        queryHelper.joinColumn
                }, cursorPhone, new String[] {
                        queryHelper.joinColumn
                });
        // Column names come from the external cursor, or from the projection when it was replaced
        // by an empty MatrixCursor.
        MatrixCursor matrixCursor = new MatrixCursor(cursorExternal.getColumnNames());
        int columnNumber = queryHelper.projection.length;
        // One buffer is reused for every row, which is why each row is cloned before it is stored.
        String[] values = new String[columnNumber];
        List<String[]> rows = new ArrayList<String[]>();
        for (CursorJoiner.Result joinerResult : joiner) {
            switch (joinerResult) {
            case LEFT:
                // Every projected column is read as a string, so numeric columns such as counts
                // and ids come back as their text form.
                for (int i = 0; i < columnNumber; ++i)
                    values[i] = cursorExternal.getString(cursorExternal
                            .getColumnIndex(queryHelper.projection[i]));
                break;
            case RIGHT:
                for (int i = 0; i < columnNumber; ++i)
                    values[i] = cursorPhone.getString(cursorPhone
                            .getColumnIndex(queryHelper.projection[i]));
                break;
            case BOTH:
                // A row present on both storages takes the external values, so only one copy
                // appears.
                for (int i = 0; i < columnNumber; ++i)
                    values[i] = cursorExternal.getString(cursorExternal
                            .getColumnIndex(queryHelper.projection[i]));
                break;
            default:
                break;
            }
            // Without the clone, every stored row would point at the same buffer and end up
            // holding the last row's values.
            rows.add(values.clone());
        }
        // The join ran in plain ascending order; upper(...) asks for an order without regard to
        // case, and nulls come first as in the query.
        if (queryHelper.sortOrder != null && queryHelper.sortOrder.startsWith("upper(")) {
            // The comparator sorts on the join column's position in the projection; both join
            // users list their join column in it.
            final int key = Arrays.asList(queryHelper.projection).indexOf(queryHelper.joinColumn);
            Collections.sort(rows, new Comparator<String[]>() {
                @Override
                public int compare(String[] a, String[] b) {
                    if (a[key] == null || b[key] == null) {
                        // Puts a null key before a non-null one and treats two nulls as equal.
                        return (a[key] == null ? 0 : 1) - (b[key] == null ? 0 : 1);
                    }
                    return a[key].compareToIgnoreCase(b[key]);
                }
            });
        }
        // Reversal after the ascending sort gives descending order; it also applies to an "_id"
        // style order such as "name desc", which skips the case-insensitive sort.
        if ("desc".equalsIgnoreCase(getSortType(queryHelper))) {
            Collections.reverse(rows);
        }
        for (String[] row : rows) {
            matrixCursor.addRow(row);
        }
        // The rows are already copied, so the source cursors can be closed before the copy is
        // returned.
        cursorExternal.close();
        cursorPhone.close();
        return matrixCursor;
    }

    /**
     * Synchronized like queryCursor and uses the same dispatch order, but returns the per-source
     * cursors in a LatestItemsContainer; null when no URI was set.
     */
    @Override
    public synchronized LatestItemsContainer getLatestItems(Context context, ListQueryDto listQueryDto) throws ModelException {
        QueryHelper queryHelper = new QueryHelper();

        if (isMovieType(listQueryDto)) {
            loadMovies(listQueryDto, queryHelper);
        } else if (localDescriptionHelper.isSongQuery(listQueryDto)) {
            loadSongs(listQueryDto, queryHelper);
        } else if (MediaStoreProjectionHelper.isPictureQuery(listQueryDto)) {
            loadImages(listQueryDto, queryHelper);
        } else if ("ALBUMS".equals(listQueryDto.getTypeOfItem())
                || "ALBUM_WITH_SPECIFIC_ARTIST".equals(listQueryDto.getTypeOfItem())) {
            loadAlbums(listQueryDto, queryHelper);
        } else if ("PLAYLISTS".equals(listQueryDto.getTypeOfItem())) {
            loadPlaylists(listQueryDto, queryHelper);
        } else if ("ARTISTS".equals(listQueryDto.getTypeOfItem())) {
            loadArtists(listQueryDto, queryHelper);
        } else if ("GENRES".equals(listQueryDto.getTypeOfItem())) {
            loadGenres(listQueryDto, queryHelper);
        } else {
            throw new ModelException("wrong type of file in " + this.getClass().getCanonicalName());
        }

        if (queryHelper.fallbackUri != null || queryHelper.uri != null) {
            return queryLatestItems(context, queryHelper);
        } else {
            return null;
        }
    }

    /**
     * Builds one item from the cursor's current row with the builder chosen by type and density.
     * Movie and song checks fall through to the later checks when the density matches none of
     * their branches. Any exception is logged and ends in null, as does a type no branch handles.
     */
    @Override
    public DescriptionItem createDescriptionItem(Cursor item, ListQueryDto queryType, Context context, boolean lowResolution) {
        try {
            if (isMovieType(queryType)) {
                if (ListQueryDto.QueryDensity.SLIM_QUERY == queryType.getQueryDensity()) {
                    return descriptionItemBuilder.buildSlimMovieItem(item);
                } else if (ListQueryDto.QueryDensity.FULL_QUERY == queryType.getQueryDensity()) {
                    return descriptionItemBuilder.buildMovieItem(item, storage);
                } else if (ListQueryDto.QueryDensity.ID_QUERY == queryType.getQueryDensity()) {
                    return descriptionItemBuilder.buildMovieIdItem(item);
                }
            }

            if (localDescriptionHelper.isSongQuery(queryType)) {
                if (ListQueryDto.QueryDensity.SLIM_QUERY == queryType.getQueryDensity()) {
                    return descriptionItemBuilder.buildSlimSongItem(item);
                } else if (ListQueryDto.QueryDensity.FULL_QUERY == queryType.getQueryDensity()) {
                    return descriptionItemBuilder.buildSongItem(item, context, storage, localDescriptionHelper);
                } else if (ListQueryDto.QueryDensity.ID_QUERY == queryType.getQueryDensity()) {
                    return descriptionItemBuilder.buildSongIdItem(item);
                }
            }

            // Uses isPictureType, so only "PICTURE" and "PICTURE_ITEM" reach the picture builders
            // here.
            if (isPictureType(queryType)) {
                if (ListQueryDto.QueryDensity.SLIM_QUERY == queryType.getQueryDensity()) {
                    return descriptionItemBuilder.buildSlimPictureItem(item);
                } else if (ListQueryDto.QueryDensity.FULL_QUERY == queryType.getQueryDensity()) {
                    // Full picture items go through createPictureDescriptionItem so they also
                    // carry the sort info and row position.
                    return createPictureDescriptionItem(item, queryType, lowResolution);
                } else if (ListQueryDto.QueryDensity.ID_QUERY == queryType.getQueryDensity()) {
                    return descriptionItemBuilder.buildPictureIdItem(item);
                }
            } else if ("ALBUMS".equals(queryType.getTypeOfItem())
                    || "ALBUM_WITH_SPECIFIC_ARTIST".equals(queryType.getTypeOfItem())) {
                return descriptionItemBuilder.buildAlbumItem(item, context, storage, localDescriptionHelper);
            }

            if ("PLAYLISTS".equals(queryType.getTypeOfItem())) {
                return descriptionItemBuilder.buildPlaylistItem(item, context, localDescriptionHelper);
            } else if ("GENRES".equals(queryType.getTypeOfItem())) {
                return descriptionItemBuilder.buildGenreItem(item, context, localDescriptionHelper);
            } else if ("ARTISTS".equals(queryType.getTypeOfItem())) {
                return descriptionItemBuilder.buildArtistItem(item, context, localDescriptionHelper);
            }

        } catch (SecurityException e) {
            // Each checked failure from the builders is logged at debug level and the item is
            // skipped by returning null.
            log.d("LocalDescriptionFactoryImpl", "e: %s", e, new Object[0]);
        } catch (IllegalArgumentException e) {
            log.d("LocalDescriptionFactoryImpl", "e: %s", e, new Object[0]);
        } catch (NoSuchMethodException e) {
            log.d("LocalDescriptionFactoryImpl", "e: %s", e, new Object[0]);
        } catch (NoSuchFieldException e) {
            log.d("LocalDescriptionFactoryImpl", "e: %s", e, new Object[0]);
        } catch (IllegalAccessException e) {
            log.d("LocalDescriptionFactoryImpl", "e: %s", e, new Object[0]);
        } catch (InvocationTargetException e) {
            log.d("LocalDescriptionFactoryImpl", "e: %s", e, new Object[0]);
        } catch (IOException e) {
            log.d("LocalDescriptionFactoryImpl", "e: %s", e, new Object[0]);
        } catch (ClassNotFoundException e) {
            log.d("LocalDescriptionFactoryImpl", "e: %s", e, new Object[0]);
        } catch (Exception e) {
            // Anything unexpected is logged as an error but still yields null rather than
            // propagating.
            log.e("LocalDescriptionFactoryImpl", "unknow exception: %s", e, new Object[0]);
        }
        return null;
    }

    /**
     * The cast assumes buildPictureItem returns a PictureDescriptionItem; a different subtype
     * would throw ClassCastException, which createDescriptionItem turns into a logged null.
     */
    public final DescriptionItem createPictureDescriptionItem(Cursor item, ListQueryDto queryType, boolean lowResolution)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, IOException,
                   ClassNotFoundException, NoSuchFieldException {
        PictureDescriptionItem desc = (PictureDescriptionItem) descriptionItemBuilder.buildPictureItem(item, lowResolution, storage);

        desc.setSortInfo(queryType.getSortInfo());
        // Records which cursor row the item came from, read from the cursor's current position.
        desc.position = item.getPosition();
        return desc;
    }

    /**
     * Classifies a media row for the latest-items loader, checked in order: no "_id" column gives
     * UNKNOWN; an id in latestIdArray gives CONTAINED_IN_LAST_ID_ARRAY; an id at or below oldestId
     * gives OLDER_THAN_LAST_SESSION_OLDEST; an add time before appLiveTime gives
     * OLDER_THAN_APP_LIVE_SESSION; a path already in the file path table gives
     * ALREAY_IN_PENDING_DB; otherwise UNKNOWN.
     */
    public LatestMediaLoader.ItemPendingState checkPendingState(Cursor item, List<Long> latestIdArray, long oldestId, long appLiveTime) {
        // The audio column constants share their names with the image and video tables, so this
        // works for a cursor of any media type.
        int idIndex = item.getColumnIndex(Audio.Media._ID);
        if (idIndex < 0) {
            return LatestMediaLoader.ItemPendingState.UNKNOWN;
        }
        long currentId = item.getLong(idIndex);
        // The long is boxed to Long, so contains compares by value against the list's Long
        // entries.
        if (latestIdArray.contains(currentId)) {
            return LatestMediaLoader.ItemPendingState.CONTAINED_IN_LAST_ID_ARRAY;
        } else if (currentId <= oldestId) {
            log.d("LocalDescriptionFactoryImpl", "meet last sessions oldest id, return true");
            return LatestMediaLoader.ItemPendingState.OLDER_THAN_LAST_SESSION_OLDEST;
        }

        int colDate = item.getColumnIndex(Audio.AudioColumns.DATE_ADDED);
        if (colDate >= 0) {
            // date_added is in seconds and appLiveTime in milliseconds: a date_added of 1000
            // becomes 1,000,000 ms and counts as older when appLiveTime is 2,000,000.
            final long lastModifiedMillis = item.getLong(colDate) * 1000L;
            if (lastModifiedMillis < appLiveTime) {
                log.d("LocalDescriptionFactoryImpl", "dateAdded: %d, appLiveSessionTimestamp: %d",
                        lastModifiedMillis, appLiveTime);
                return LatestMediaLoader.ItemPendingState.OLDER_THAN_APP_LIVE_SESSION;
            }
        }

        PictureDescriptionItem pictureDescItem = new PictureDescriptionItem();
        // A missing path column gives index -1, and getColumnString then returns null, so the
        // table is asked about a null path.
        pictureDescItem.setLocalFilePath(getColumnString(item, item.getColumnIndex(Audio.AudioColumns.DATA)));

        return filePathHashtableHandler.containsFilePath(pictureDescItem) == true ?
                LatestMediaLoader.ItemPendingState.ALREAY_IN_PENDING_DB :
                LatestMediaLoader.ItemPendingState.UNKNOWN;
    }

    /**
     * Reads the path column that matches the media type into a new item of the matching class and
     * asks the file path table whether it holds that path. Any other type, or a cursor without the
     * path column, gives false.
     */
    public boolean isPendingInDb(Cursor item, LatestMediaLoader.MediaType type) {
        // Always overwritten in the three typed branches; the other types return before it is
        // read.
        int mediaPathIndex = 0;
        DescriptionItem mediaDescItem = null;
        if (LatestMediaLoader.MediaType.PICTURE == type) {
            mediaPathIndex = item.getColumnIndex(Images.Media.DATA);
            mediaDescItem = new PictureDescriptionItem();
        } else if (LatestMediaLoader.MediaType.AUDIO == type) {
            mediaPathIndex = item.getColumnIndex(Audio.Media.DATA);
            mediaDescItem = new SongDescriptionItem();
        } else if (LatestMediaLoader.MediaType.VIDEO == type) {
            mediaPathIndex = item.getColumnIndex(Video.Media.DATA);
            mediaDescItem = new MovieDescriptionItem();
        } else {
            return false;
        }

        if (mediaPathIndex >= 0) {
            mediaDescItem.setLocalFilePath(getColumnString(item, mediaPathIndex));
            return filePathHashtableHandler.containsFilePath(mediaDescItem);
        }
        return false;
    }

    /**
     * Returns null for a null cursor or a negative index, such as -1 from getColumnIndex for a
     * missing column, instead of letting getString fail.
     */
    public final synchronized String getColumnString(Cursor cursor, int cursorIndex) {
        if (cursor != null && cursorIndex >= 0) {
            return cursor.getString(cursorIndex);
        }
        else {
            return null;
        }
    }
}
