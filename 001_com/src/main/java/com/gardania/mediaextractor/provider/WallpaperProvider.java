package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.backup.BackupHandler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * Backs up the home screen wallpaper as PNG bytes and sets it back on restore.
 */
public class WallpaperProvider extends BaseProvider {

	public WallpaperProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
	}

	/**
	 * Reading the wallpaper image needs this permission.
	 */
	public static String getPermission() {
		return Manifest.permission.READ_EXTERNAL_STORAGE;
	}

	/**
	 * Returns the PNG bytes, or null when there is no wallpaper image.
	 */
	@Override
	public Object scan(Date since) {
		try {
			Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
			if (wallpaper == null) {
				return null;
			}
			int width = Math.max(1, wallpaper.getIntrinsicWidth());
			int height = Math.max(1, wallpaper.getIntrinsicHeight());
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			wallpaper.setBounds(0, 0, width, height);
			wallpaper.draw(new Canvas(bitmap));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return out.toByteArray();
		} catch (Exception e) {
			if (listener != null) {
				listener.reportError("Error reading wallpaper", e);
			}
			return null;
		}
	}

	@Override
	public long scanInto(BackupHandler backupHandler) {
		if (backupHandler == null) {
			return 0;
		}
		String path = backupHandler.preparePath(fileType);
		if (listener != null) {
			listener.ExtractStarted(fileType, 1);
		}
		byte[] image = (byte[]) scan(null);
		long count = 0;
		if (image != null && !cancelled && !backupHandler.writeToFile(image, path)) {
			count = 1;
		}
		if (listener != null) {
			listener.ExtractProgress(fileType, count);
		}
		return count;
	}

	@Override
	public int saveItems(Object items) {
		if (items == null) {
			return 0;
		}
		byte[] image = (byte[]) items;
		try {
			WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
			return 1;
		} catch (Exception e) {
			if (listener != null) {
				listener.reportError("Error setting wallpaper", e);
			}
			return 0;
		}
	}

	@Override
	public long countItems(Object items) {
		return items != null ? 1 : 0;
	}
}
