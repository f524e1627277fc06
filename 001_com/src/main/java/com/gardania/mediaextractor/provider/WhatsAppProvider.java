package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.utils.DateUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Lists the files under the WhatsApp folder of each storage root, changed at or after since.
 */
public class WhatsAppProvider extends BaseProvider {

	private Vector<FileInfo> results = new Vector<FileInfo>();

	public WhatsAppProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
	}

	public static String getPermission() {
		return Manifest.permission.READ_EXTERNAL_STORAGE;
	}

	@Override
	public Object scan(Date since) {
		results = new Vector<FileInfo>();
		long sinceMillis = since != null ? since.getTime() : 0;
		for (String root : storageRoots) {
			scanDirectory(new File(root, "WhatsApp"), sinceMillis);
		}
		if (listener != null) {
			listener.ExtractProgress(fileType, results.size());
		}
		return cancelled ? null : results;
	}

	private void scanDirectory(File dir, long sinceMillis) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length && !cancelled; i++) {
			File file = files[i];
			if (file.isHidden() || isExcluded(file.getAbsolutePath())) {
				continue;
			}
			if (file.isDirectory()) {
				scanDirectory(file, sinceMillis);
			} else if (file.lastModified() >= sinceMillis) {
				String targetPath = getSpecificPath(file.getAbsolutePath());
				if (targetPath != null) {
					FileInfo record = new FileInfo();
					record.fileType = fileType;
					record.path = file.getAbsolutePath();
					record.targetPath = targetPath;
					record.fileSize = file.length();
					record.lastModified = DateUtils2.normalizeLocalDate(file.lastModified());
					record.albumName = file.getParentFile().getName();
					results.add(record);
				}
			}
		}
	}

	@Override
	public int saveItems(Object items) {
		return 0;
	}

	@Override
	public long scanInto(BackupHandler db) {
		return 0;
	}
}
