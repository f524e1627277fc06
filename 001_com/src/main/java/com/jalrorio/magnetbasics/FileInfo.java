/*
 * FileInfo describes one transferable file: its paths, size, modification time, category, media
 * tags and id. serialize flattens those fields into a single separator-joined line and
 * Base64-encodes it. FileType maps the integer categories used in that line to enum values.
 */
package com.jalrorio.magnetbasics;

import android.util.Base64;

import java.text.SimpleDateFormat;

public class FileInfo implements java.io.Serializable
{
	/**
	 * The numbers are not contiguous: 16 to 20 are unused and OTHER is 999. fromInt returns
	 * UNKNOWN for any unlisted value, for example 17.
	 */
	public enum FileType {
		UNKNOWN(0),
		MUSIC(1),
		PHOTO(2),
		VIDEO(3),
		DOCUMENT(4),
		CONTACTS(5),
		EVENTS(6),
		SMS(7),
		MMS(8),
		CALLOG(9),
		PLAYLISTS(10),
		BOOKMARKS(11),
		WALLPAPER(12),
		APK(13),
		APP(14),
		WHATSAPP(15),
		ACCOUNTS(21),
		BLUETOOTH(22),
		WIFI_SETTINGS(23),
		LOCALE(24),
		APP_SPECIFIC_5(25),
		APP_SPECIFIC_6(26),
		APP_SPECIFIC_7(27),
		APP_SPECIFIC_8(28),
		APP_SPECIFIC_9(29),
		APP_SPECIFIC_10(30),
		OTHER(999);

		private final int ft;

		private FileType(int aFt) {
			ft = aFt;
		}

		public int getFileTypeValue() {
			return ft;
		}


		public static FileType fromInt(int i) {
			for (com.jalrorio.magnetbasics.FileInfo.FileType type : com.jalrorio.magnetbasics.FileInfo.FileType.values()) {
				if (type.getFileTypeValue() == i) {
					return type;
				}
			}
			return UNKNOWN;
		}
	}; 

	
	public String path;
	public String accessblePath;
	public long fileSize;
	public java.util.Date lastModified;
	public String targetPath;
	public FileType fileType;
	public String albumName;
	public String artistName;
	public String fileId;
	
	/**
	 * Null strings and a null date are overwritten on the object itself, not only in the output,
	 * so they stay empty or at epoch afterwards. fileType must be set, because its value is read
	 * directly.
	 */
	public String serialize() {
		if (lastModified == null) {
			lastModified = new java.util.Date(0);
		}

		if (path == null) {
			path = "";
		}

		if (accessblePath == null) {
			accessblePath = "";
		}

		if (targetPath == null) {
			targetPath = "";
		}

		if (albumName == null) {
			albumName = "";
		}

		if (artistName == null) {
			artistName = "";
		}

		// The pattern carries no time zone, so the date is written in the device's default zone.
		// For example, a null lastModified becomes epoch and is written as 1970-01-01 00:00:00
		// when the zone is UTC.
		SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The field order is path, accessblePath, size, date, targetPath, type number, album,
		// artist, fileId. Any reader has to split on the same separator and use this order.
		String resultString = path + MagnetConstants.SEPARATOR + accessblePath + MagnetConstants.SEPARATOR + fileSize + MagnetConstants.SEPARATOR + dt.format(lastModified)  + MagnetConstants.SEPARATOR + targetPath + MagnetConstants.SEPARATOR + fileType.getFileTypeValue() + MagnetConstants.SEPARATOR + albumName + MagnetConstants.SEPARATOR + artistName + MagnetConstants.SEPARATOR + fileId;
		// NO_WRAP keeps the encoded result on one line with no line breaks.
		String resultEncodedString = Base64.encodeToString(resultString.getBytes(), Base64.NO_WRAP);
		return  resultEncodedString;
	}
}
