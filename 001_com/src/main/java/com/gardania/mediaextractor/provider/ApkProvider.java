package com.gardania.mediaextractor.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.utils.ApkInstaller;
import com.gardania.mediaextractor.utils.DateUtils2;
import com.gardania.mediaextractor.utils.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Backs up each installed app that is not a system app as a zip of its APK (ZipUtils.zipApp), and
 * restores one by installing the APK that ApkHandler unpacked.
 */
public class ApkProvider extends BaseProvider {

	public ApkProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
	}

	/**
	 * No permission is needed to read the installed packages' APKs.
	 */
	public static String getPermission() {
		return "";
	}

	@Override
	public Object scan(Date since) {
		Vector<FileInfo> apks = new Vector<FileInfo>();
		PackageManager pm = context.getPackageManager();
		long sinceMillis = since != null ? since.getTime() : 0;
		for (ApplicationInfo app : pm.getInstalledApplications(0)) {
			if (cancelled) {
				break;
			}
			if (app.packageName.equals(context.getPackageName()) || ApkInstaller.isSystemPackage(pm, app.packageName)
					|| app.sourceDir == null || new File(app.sourceDir).lastModified() < sinceMillis) {
				continue;
			}
			String zipPath = ZipUtils.zipApp(context, app.packageName, app.sourceDir, null);
			if (zipPath != null) {
				File zip = new File(zipPath);
				FileInfo record = new FileInfo();
				record.fileType = fileType;
				record.path = zipPath;
				record.targetPath = File.separator + zip.getName();
				record.fileSize = zip.length();
				record.lastModified = DateUtils2.normalizeLocalDate(zip.lastModified());
				apks.add(record);
			}
		}
		if (listener != null) {
			listener.ExtractProgress(fileType, apks.size());
		}
		return cancelled ? null : apks;
	}

	/**
	 * items is the folder ApkHandler unpacked the archive into. Returns 1 when the APK in it was
	 * installed, else 0.
	 */
	@Override
	public int saveItems(Object items) {
		File[] files = new File((String) items).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.getName().toLowerCase().endsWith(".apk")) {
					return ApkInstaller.installSilent(context, file.getAbsolutePath()) == ApkInstaller.INSTALL_SUCC_REBOOT ? 1 : 0;
				}
			}
		}
		return 0;
	}

	@Override
	public long scanInto(BackupHandler db) {
		return 0;
	}
}
