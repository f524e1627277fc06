/*
 * Fills the bookmarks slot of the provider factory: scan yields null, saveItems and scanInto
 * report zero items, and only countItems does work. Its permission is the empty string, so
 * permissionFor reports no permission for bookmarks.
 */
package com.gardania.mediaextractor.provider;

import android.content.Context;
import android.net.Uri;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.model.Details;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class BookmarksProvider extends BaseProvider {

    private String[] paths = {
    };
    private String filter = "";
    private Uri bookmarkUri = null;

    public BookmarksProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
        super (context, type, listener, excludedPaths);
    }

    public static String getPermission() {
    	return "";
    }

    @Override
    public Object scan(Date since) {
        return null;
    }

    @Override
    public int saveItems(Object items) {
        return 0;
    }

    @Override
    public long countItems(Object items) {
        // Unchecked cast: a non-Vector argument throws ClassCastException, while null counts as
        // zero.
        Vector<Details> bookmarks = (Vector<Details>) items;
        return (bookmarks != null) ? bookmarks.size() : 0;
    }

	@Override
	public long scanInto(BackupHandler db) {
		return 0;
	}
}
