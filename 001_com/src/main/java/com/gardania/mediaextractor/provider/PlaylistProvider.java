package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.model.Details;
import com.gardania.mediaextractor.utils.DebugLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Backs up the music playlists as one Details per track: title is the playlist name, url the
 * track's file path, trackNumber its play order, artist and album the track's. A restore creates
 * each missing playlist and adds the tracks found on the device by path.
 */
public class PlaylistProvider extends BaseProvider {

	public PlaylistProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
	}

	public static String getPermission() {
		return Manifest.permission.READ_EXTERNAL_STORAGE;
	}

	@Override
	public Object scan(Date since) {
		Vector<Details> tracks = new Vector<Details>();
		Cursor playlists = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME}, null, null, null);
		try {
			while (playlists != null && playlists.moveToNext() && !cancelled) {
				String name = playlists.getString(1);
				Cursor members = context.getContentResolver().query(
						MediaStore.Audio.Playlists.Members.getContentUri("external", playlists.getLong(0)),
						new String[] {MediaStore.Audio.Playlists.Members.DATA, MediaStore.Audio.Playlists.Members.PLAY_ORDER,
								MediaStore.Audio.Playlists.Members.ARTIST, MediaStore.Audio.Playlists.Members.ALBUM},
						null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
				while (members != null && members.moveToNext()) {
					Details track = new Details();
					track.title = name;
					track.url = members.getString(0);
					track.trackNumber = members.getInt(1);
					track.artist = members.getString(2);
					track.album = members.getString(3);
					tracks.add(track);
				}
				if (members != null) {
					members.close();
				}
			}
		} catch (Exception e) {
			if (listener != null) {
				listener.reportError("Error fetching playlists", e);
			}
			DebugLog.logDebug("PlaylistProvider", "Error while Playlists fetching");
		} finally {
			if (playlists != null) {
				playlists.close();
			}
		}
		return tracks;
	}

	@Override
	public long scanInto(BackupHandler backupHandler) {
		if (backupHandler == null) {
			return 0;
		}
		String path = backupHandler.preparePath(fileType);
		Vector<Details> tracks = (Vector<Details>) scan(null);
		if (listener != null) {
			listener.ExtractStarted(fileType, tracks.size());
		}
		if (!cancelled) {
			backupHandler.writeToFile(tracks, path);
		}
		if (listener != null) {
			listener.ExtractProgress(fileType, tracks.size());
		}
		return cancelled ? 0 : tracks.size();
	}

	/**
	 * Returns the number of tracks added. A track whose file is not in the media store is skipped.
	 */
	@Override
	public int saveItems(Object items) {
		int saved = 0;
		if (items == null) {
			return saved;
		}
		HashMap<String, Long> playlistIds = new HashMap<String, Long>();
		for (Details track : (Vector<Details>) items) {
			if (cancelled) {
				break;
			}
			try {
				Long playlistId = playlistIds.get(track.title);
				if (playlistId == null) {
					playlistId = findOrCreatePlaylist(track.title);
					playlistIds.put(track.title, playlistId);
				}
				long audioId = findAudio(track.url);
				if (playlistId >= 0 && audioId >= 0) {
					ContentValues values = new ContentValues();
					values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, audioId);
					values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, track.trackNumber);
					Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
					if (context.getContentResolver().insert(members, values) != null) {
						saved++;
					}
				}
			} catch (Exception e) {
				if (listener != null) {
					listener.reportError("Error saving playlist " + track.title, e);
				}
			}
		}
		return saved;
	}

	@Override
	public long countItems(Object items) {
		return items != null ? ((Vector<Details>) items).size() : 0;
	}

	private long findOrCreatePlaylist(String name) {
		Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Audio.Playlists._ID}, MediaStore.Audio.Playlists.NAME + " = ?", new String[] {name}, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Playlists.NAME, name);
		Uri uri = context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
		return uri != null ? Long.parseLong(uri.getLastPathSegment()) : -1;
	}

	private long findAudio(String path) {
		Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + " = ?", new String[] {path}, null);
		try {
			return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
