/*
 * Extends FileInfo with a backed-up flag and a numeric id, and picks the MIME type used when
 * uploading. The default constructor fills every field with a non-null placeholder (empty strings,
 * the epoch date, id -1), while the FileInfo constructor copies the shared fields and resets
 * backedUp and id.
 */
package com.jalrorio.mediamagnet;

import com.jalrorio.magnetbasics.FileInfo;

import java.util.Date;

public class MagnetFileInfo extends FileInfo{

	public boolean backedUp;
	public long id;

	public MagnetFileInfo() {
		fileType = FileType.UNKNOWN;
		path = "";
		fileSize = 0;
		lastModified = new Date(0);
		backedUp = false;
		id = -1;
		targetPath = "";
		accessblePath = "";
	}
	
	/**
	 * Copies field by field; lastModified refers to the same Date object as the source.
	 */
	public MagnetFileInfo(MagnetFileInfo mFileInfo) {
		this.path = mFileInfo.path;
		this.fileSize = mFileInfo.fileSize;
		this.lastModified = mFileInfo.lastModified;
		this.backedUp = mFileInfo.backedUp;
		this.id = mFileInfo.id;
		this.targetPath = mFileInfo.targetPath;
		this.fileType = mFileInfo.fileType;
		this.accessblePath = mFileInfo.accessblePath;
	}

	public MagnetFileInfo(FileInfo file) {
		this.path = file.path;
		this.fileSize = file.fileSize;
		this.lastModified = file.lastModified;
		this.backedUp = false;
		this.id = -1;
		this.targetPath = file.targetPath;
		this.fileType = file.fileType;
		this.accessblePath = file.accessblePath;
	}
	
	/**
	 * PHOTO, MUSIC and VIDEO resolve from path through MimeTypeUtils; every other type uploads as
	 * text/plain.
	 */
	public String getMimeType() {
		String mimeType;
		switch(fileType) {
		case PHOTO:
			mimeType = MimeTypeUtils.getImageMimeType(path);
			break;

		case MUSIC:
			mimeType = MimeTypeUtils.getAudioMimeType(path);
			break;

		case VIDEO:
			mimeType = MimeTypeUtils.getVideoMimeType(path);
			break;

		default:
			mimeType = "text/plain";
			break;
		}

		return mimeType;
	}
}
