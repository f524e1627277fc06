/*
 * Looks up media store audio data and builds content URIs for artist albums, genre members and
 * playlist members, either on the platform external tables or on the table URI that Storage
 * returns for a table class. Name lookups read a whole artist or genre table, take the first row
 * whose name matches, close the cursor in a finally block through closeCursor, and then append the
 * found id and a sub-path. It also resolves item paths to file paths, reads album art paths, and
 * lists the ids of ignored genres.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalDescriptionHelper implements Constants {

    // Genre names that are treated as no genre.
    public static final String[] ignoredValues = {"", "255"};
    /**
     * Queried on every call rather than cached here; a null URI from it makes the storage methods
     * return null, or an empty string for album art.
     */
    public final Storage storage;

    @Inject
    public LocalDescriptionHelper(Storage storage) {
        this.storage = storage;
    }

    /**
     * True for plain song listings and for the four song variants filtered by album, artist, genre
     * or playlist; any other type, including null, gives false.
     */
    public boolean isSongQuery(ListQueryDto queryDto) {
        return "SONG".equals(queryDto.getTypeOfItem()) || "SONG_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem()) || "SONG_WITH_SPECIFIC_ARTIST".equals(queryDto.getTypeOfItem()) || "SONG_WITH_SPECIFIC_GENRE".equals(queryDto.getTypeOfItem()) || "SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem());
    }

    /**
     * Builds the URI without a lookup: for id 42 it is the storage artists URI followed by
     * /42/albums. Returns null when Storage has no artists URI.
     */
    public Uri getStorageArtistAlbumsUri(long artistId) {
        Uri storageUri = this.storage.getStorageUri(MediaStore.Audio.Artists.class);
        if (storageUri != null) {
            return Uri.parse(storageUri + "/" + artistId + "/albums");
        }
        return null;
    }

    /**
     * Scans every row of the storage artists table, with no selection, comparing names exactly and
     * case-sensitively; the first match wins. Returns null when there is no artists URI, no cursor
     * or no match. artistName must not be null.
     */
    public Uri getStorageArtistAlbumsUri(Context context, String artistName) {
        Uri storageUri = this.storage.getStorageUri(MediaStore.Audio.Artists.class);
        if (storageUri == null) {
            return null;
        }
        Cursor query = context.getContentResolver().query(storageUri, new String[]{"artist", "_id"}, null, null, null);
        if (query == null) {
            return null;
        }
        String artistId = null;
        try {
            // On an empty table isAfterLast is already true, so the loop is skipped and artistId
            // stays null.
            query.moveToFirst();
            while (!query.isAfterLast()) {
                if (artistName.equals(query.getString(query.getColumnIndex("artist")))) {
                    artistId = query.getString(query.getColumnIndex("_id"));
                    break;
                }
                query.moveToNext();
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndex or getString throws.
            closeCursor(query);
        }
        if (artistId == null) {
            return null;
        }
        return Uri.parse(storageUri + "/" + artistId + "/albums");
    }

    /**
     * Same scan over the storage genres table: an exact name match gives the id, and the result is
     * that URI plus /id/members, or null.
     */
    public Uri getStorageGenreMembersUri(Context context, String genreName) {
        Uri storageUri = this.storage.getStorageUri(MediaStore.Audio.Genres.class);
        if (storageUri == null) {
            return null;
        }
        Cursor query = context.getContentResolver().query(storageUri, new String[]{"_id", "name"}, null, null, null);
        if (query == null) {
            return null;
        }
        String genreId = null;
        try {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                if (genreName.equals(query.getString(query.getColumnIndex("name")))) {
                    genreId = query.getString(query.getColumnIndex("_id"));
                    break;
                }
                query.moveToNext();
            }
        } finally {
            closeCursor(query);
        }
        if (genreId == null) {
            return null;
        }
        return Uri.parse(storageUri + "/" + genreId + "/members");
    }

    /**
     * Trims before comparing, so a padded name such as " 255 " counts as ignored. value must not be
     * null.
     */
    public boolean isIgnoredValue(String value) {
        value = value.trim();
        for (String ignoredValue : ignoredValues) {
            if (ignoredValue.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores case, unlike the storage variant, so "rock" finds a genre stored as "Rock"; the URI
     * is always on the platform external genres table.
     */
    public Uri getExternalGenreMembersUri(Context context, String genreName) {
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"}, null, null, null);
        if (query == null) {
            return null;
        }
        String genreId = null;
        try {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                if (genreName.equalsIgnoreCase(query.getString(query.getColumnIndex("name")))) {
                    genreId = query.getString(query.getColumnIndex("_id"));
                    break;
                }
                query.moveToNext();
            }
        } finally {
            closeCursor(query);
        }
        if (genreId == null) {
            return null;
        }
        return Uri.parse(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI + "/" + genreId + "/members");
    }

    /**
     * Reads the external genres table and, when Storage has a genres URI, the storage table too,
     * and keeps each id whose name isIgnoredValue accepts. External ids come before storage ids,
     * and an id value found in both tables is listed twice.
     */
    public Long[] getIgnoredGenreIds(Context context) {
        ArrayList<Long> arrayList = new ArrayList<>(ignoredValues.length);
        String[] strArr = new String[]{"_id", "name"};
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, strArr, null, null, null);
        // With no storage genres URI this cursor is null; MergeCursor skips null members, so only
        // external rows are read.
        Cursor cursor = this.storage.getStorageUri(MediaStore.Audio.Genres.class) != null ? context.getContentResolver().query(this.storage.getStorageUri(MediaStore.Audio.Genres.class), strArr, null, null, null) : null;
        Cursor mergeCursor = new MergeCursor(new Cursor[]{query, cursor});
        try {
            mergeCursor.moveToFirst();
            while (!mergeCursor.isAfterLast()) {
                String string = mergeCursor.getString(mergeCursor.getColumnIndex("name"));
                Long valueOf = Long.valueOf(mergeCursor.getLong(mergeCursor.getColumnIndex("_id")));
                if (isIgnoredValue(string)) {
                    arrayList.add(valueOf);
                }
                mergeCursor.moveToNext();
            }
            // An empty list gives an empty array rather than null.
            Long[] lArr = arrayList.toArray(new Long[arrayList.size()]);
            return lArr;
        } finally {
            closeCursor(mergeCursor);
        }
    }

    /**
     * Direct build from a known id with no name lookup; null when Storage has no genres URI.
     */
    public Uri getStorageGenreMembersUri(String genreId) {
        Uri storageUri = this.storage.getStorageUri(MediaStore.Audio.Genres.class);
        if (storageUri != null) {
            return Uri.parse(storageUri + "/" + genreId + "/members");
        }
        return null;
    }

    /**
     * Always on the platform external playlists table; playlistId is appended as given.
     */
    public Uri getPlaylistMembersUri(String playlistId) {
        return Uri.parse(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI + "/" + playlistId + "/members");
    }

    /**
     * Builds the same URI as getStorageGenreMembersUri(String) for the same id.
     */
    public Uri getGenreMembersUriFromStorage(String genreId) {
        Uri storageUri = this.storage.getStorageUri(MediaStore.Audio.Genres.class);
        if (storageUri != null) {
            return Uri.parse(storageUri + "/" + genreId + "/members");
        }
        return null;
    }

    public Uri getExternalArtistAlbumsUri(long artistId) {
        return Uri.parse(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI + "/" + artistId + "/albums");
    }

    public Uri getExternalArtistAlbumsUri(Context context, String artistName) {
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, new String[]{"artist", "_id"}, null, null, null);
        if (query == null) {
            return null;
        }
        String artistId = null;
        try {
            query.moveToFirst();
            while (!query.isAfterLast()) {
                if (artistName.equals(query.getString(query.getColumnIndex("artist")))) {
                    artistId = query.getString(query.getColumnIndex("_id"));
                    break;
                }
                query.moveToNext();
            }
        } finally {
            closeCursor(query);
        }
        if (artistId == null) {
            return null;
        }
        return Uri.parse(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI + "/" + artistId + "/albums");
    }

    public Uri getExternalGenreMembersUri(String genreId) {
        return Uri.parse(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI + "/" + genreId + "/members");
    }

    public String getFilePath(Context context, String path, String itemType) {
        if (itemType == null || !(itemType.equals("DOCUMENT") || itemType.equals("SONG_GROUP"))) {
            if (!path.contains("content://")) {
                return path.contains("file://") ? Uri.decode(path.substring(7)) : path;
            }
            Uri parse = Uri.parse(path);
            Cursor query = context.getContentResolver().query(parse, new String[]{"_data"}, null, null, null);
            try {
                // A missing cursor or no row gives null, so callers must handle a null path for a
                // content URI.
                if (query == null || query.getCount() <= 0) {
                    path = null;
                } else {
                    query.moveToFirst();
                    path = query.getString(query.getColumnIndex("_data"));
                }
            } finally {
                closeCursor(query);
            }
        }
        return path;
    }

    public String formatDimensions(String width, String height) {
        return width + " x " + height;
    }

    /**
     * Accepts null or an already closed cursor, so the finally blocks can call it without checking
     * how the query went.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * The array must not be null, though its elements may be.
     */
    public void closeCursors(Cursor[] cursorArr) {
        for (Cursor cursor : cursorArr) {
            closeCursor(cursor);
        }
    }

    /**
     * Looks up one album by id, bound as a selection argument, in the external or storage albums
     * table as useExternal chooses. Gives an empty string when there is no storage URI or no
     * match; otherwise the album_art column of the first row, which may be null.
     */
    public String getAlbumArt(Context context, boolean useExternal, String albumId) {
        Uri uri;
        String[] strArr = new String[]{"_id", "album_art"};
        String[] strArr2 = new String[]{albumId};
        if (useExternal) {
            uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        } else {
            uri = this.storage.getStorageUri(MediaStore.Audio.Albums.class);
            if (uri == null) {
                return "";
            }
        }
        Cursor query = context.getContentResolver().query(uri, strArr, "_id =?", strArr2, null);
        try {
            if (query == null || query.getCount() <= 0) {
                return "";
            }
            query.moveToFirst();
            return query.getString(query.getColumnIndex("album_art"));
        } finally {
            closeCursor(query);
        }
    }
}
