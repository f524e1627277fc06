package com.gardania.mediaextractor.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.ApplicationStore;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.model.Record;
import com.gardania.mediaextractor.utils.ApkInstaller;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Backs up the list of installed apps that are not system apps (name, package and icon, as
 * AppsHandler writes them), and restores it into ApplicationStore, the list of apps to reinstall.
 */
public class AppProvider extends BaseProvider {

	public AppProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
	}

	/**
	 * No permission is needed to list the installed apps.
	 */
	public static String getPermission() {
		return "";
	}

	@Override
	public Object scan(Date since) {
		Vector<Record> apps = new Vector<Record>();
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> installed = pm.getInstalledApplications(0);
		for (ApplicationInfo app : installed) {
			if (cancelled) {
				break;
			}
			if (app.packageName.equals(context.getPackageName()) || ApkInstaller.isSystemPackage(pm, app.packageName)) {
				continue;
			}
			Record record = new Record();
			record.title = String.valueOf(pm.getApplicationLabel(app));
			record.notes = record.title;
			record.description = app.packageName;
			record.payload = toPng(pm.getApplicationIcon(app));
			apps.add(record);
		}
		return apps;
	}

	@Override
	public long scanInto(BackupHandler backupHandler) {
		if (backupHandler == null) {
			return 0;
		}
		String path = backupHandler.preparePath(fileType);
		Vector<Record> apps = (Vector<Record>) scan(null);
		if (listener != null) {
			listener.ExtractStarted(fileType, apps.size());
		}
		if (!cancelled) {
			backupHandler.writeToFile(apps, path);
		}
		if (listener != null) {
			listener.ExtractProgress(fileType, apps.size());
		}
		return cancelled ? 0 : apps.size();
	}

	@Override
	public int saveItems(Object items) {
		int saved = 0;
		if (items == null) {
			return saved;
		}
		ApplicationStore store = new ApplicationStore(context);
		for (Record record : (Vector<Record>) items) {
			if (cancelled) {
				break;
			}
			store.insertApplication(record);
			saved++;
		}
		return saved;
	}

	@Override
	public long countItems(Object items) {
		return items != null ? ((Vector<Record>) items).size() : 0;
	}

	private static byte[] toPng(Drawable icon) {
		if (icon == null) {
			return null;
		}
		int width = Math.max(1, icon.getIntrinsicWidth());
		int height = Math.max(1, icon.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		icon.setBounds(0, 0, width, height);
		icon.draw(canvas);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
