/*
 * Finds document files by walking each storage root recursively and matching file name extensions
 * against a fixed list, optionally keeping only files modified at or after a given date. Matches
 * become FileInfo records with a root-relative target path and collect in the results field, which
 * scan clears and returns, or replaces with null when cancelled. Progress goes to the listener in
 * steps of 10 through the extractedCount field, which the recursive calls share and which resets
 * after each step.
 */
package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.utils.DateUtils2;
import com.gardania.mediaextractor.utils.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * Class to scan documents on local storage
 * 
 */

public class DocumentProvider extends BaseProvider {

	private Vector<String> extensions = new Vector<String>();
	private Vector<FileInfo> results = null;
	private long extractedCount = 0;

	public DocumentProvider(Context context, FileInfo.FileType type,
			MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
		// Extensions are compared after lower-casing the file's suffix, so this list must stay
		// lower case.
		String[] docTypes = "txt,pdf,xls,xlsx,rtf,doc,docx,epub,wps,wpd,ppt,pptx,csv,pps,ods,odt,vcf,ppsx"
				.split(",");
		this.results = new Vector<FileInfo>();
		extensions.addAll(Arrays.asList(docTypes));
	}

	public static String getPermission() {
		return Manifest.permission.READ_EXTERNAL_STORAGE;
	}

	@Override
	public Object scan(Date since) {
		extractedCount = 0;

		if (results != null && results.size() > 0)
			results.clear();

		for (String root : storageRoots) {
			scanDirectory(root, since);
		}

		if (!cancelled) {
			// extractedCount holds only the count since the last step of 10, so this reports the
			// rest; when that is zero, including when nothing matched, ExtractProgress gets 0.
			long extractedCountMod = (extractedCount % 10);
			if (listener != null
					&& (extractedCountMod != 0 || extractedCount == 0)) {
				listener.ExtractProgress(fileType, extractedCountMod);
			}

			return results;
		} else {
			return null;
		}
	}

	public void scanDirectory(String root, Date since) {
		try {
			// 0 means no date filter; otherwise files modified at or after this many seconds are
			// kept.
			long sinceSeconds = 0;
			if (since != null) {
				sinceSeconds = DateUtils2.toUnixSeconds(since);
			}

			// Parent of this app's external files directory; that directory is skipped so the
			// app's own data is not scanned.
			String restoreDataPath = context.getExternalFilesDir(null)
					.getParent();
			DebugLog.logDebug("DocumentProvider", "Document Files extracting...");
			File rootDir = new File(root);
			File[] files = rootDir.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length && !cancelled; i++) {
					File file = files[i];
					if (!file.isHidden()) {
						if (file.isDirectory()) {
							if (!restoreDataPath.equalsIgnoreCase((file
									.getAbsolutePath()))
									&& !isExcluded(file.getAbsolutePath()))
								scanDirectory(file.getAbsolutePath(), since);
						} else {
							String parts[] = file.getName().split("\\.");
							// Last dot-separated part: Report.Final.PDF gives PDF, which matches
							// pdf after lower-casing; a name with no dot is compared whole.
							String fileExtension = parts[parts.length - 1];
							if (extensions.contains(fileExtension
									.toLowerCase())) {
								long modSeconds = file.lastModified() / 1000;
								if (sinceSeconds == 0
										|| modSeconds >= sinceSeconds) {
									FileInfo record = new FileInfo();
									record.fileType = fileType;
									record.path = file.getAbsolutePath();
									record.fileSize = file.length();
									record.lastModified = DateUtils2
											.normalizeLocalDate(file
													.lastModified());
									// the containing folder name is shown as album
									String album = "";
									// For /sdcard/Docs/a.txt the folder part is /sdcard/Docs and
									// the album becomes /Docs, leading slash included.
									if (record.path.contains("/")) {
										String temp = record.path.substring(0,
												record.path.lastIndexOf("/"));
										if (temp.contains("/")) {
											temp = temp.substring(temp
													.lastIndexOf("/"));
											album = temp;
										} else {
											album = "";
										}
									}
									record.albumName = album;
									if (!isExcluded(record.path)) {
										String specificPath = getSpecificPath(record.path);
										if (specificPath != null) {
											record.targetPath = specificPath;
											results.add(record);

											extractedCount++;
										}
									}
								}

							}
						}

						// Runs after each entry, including after a subdirectory's recursion, which
						// may already have reset the shared counter.
						if (extractedCount > 0 && extractedCount % 10 == 0) {
							if (listener != null) {
								listener.ExtractProgress(fileType, 10);
								extractedCount = 0;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			listener.reportError("Error fetching documents", e);
			DebugLog.logDebug("DocumentProvider", "Error while Document Files fetching");
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			listener.reportError("Error fetching documents", new Exception(e));
			e.printStackTrace();
		}

	}

	@Override
	public int saveItems(Object items) {
		// No implementation as of now
		return 0;
	}

	@Override
	public long scanInto(BackupHandler db) {
		return 0;
	}

}
