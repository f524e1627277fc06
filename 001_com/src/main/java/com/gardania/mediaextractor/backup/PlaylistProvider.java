package com.gardania.mediaextractor.backup;

import android.content.Context;

import com.gardania.mediaextractor.model.Details;
import com.google.gson.reflect.TypeToken;

import java.util.Vector;

/**
 * Writes and reads the playlist entries the playlist provider batches (title is the playlist, url the track path, trackNumber its place). Each batch is one JSON line {"playlists":[...]} of Details items.
 */
public class PlaylistProvider extends JsonBatchHandler {

    public PlaylistProvider(Context context) {
        super(context, "playlists", new TypeToken<Vector<Details>>() {
        }.getType());
    }
}
