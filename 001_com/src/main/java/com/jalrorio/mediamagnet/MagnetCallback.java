/*
 * Base for the app's provider callbacks: it implements key-value storage and getTypeAndTarget by
 * delegating to the MediaMagnet singleton, gives empty defaults for network logging and error
 * reporting, and leaves the transfer, listing, authentication and UI events abstract for a
 * subclass. Backends such as GoogleDriveBackend call these methods to keep credentials, report
 * progress and map cloud paths to local ones.
 */
package com.jalrorio.mediamagnet;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.ErrorStatus.ErrorCode;
import com.jalrorio.magnetbasics.FileInfo.FileType;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.magnetbasics.TransferType;

import java.util.List;

public abstract class MagnetCallback extends ProviderCallback {

	/**
	 * Status codes numbered from 1001; as non-final statics they aren't compile-time constants and
	 * can't serve as switch case labels.
	 */
	public static int TRANSFER_WAITING_FOR_NETWORK = 1001;           // Network or cloud storage unavailable
	public static int SAVING_FILE_TO_THE_CLOUD = 1002;               // Waiting for cloud
	public static int SAVING_FILE_TO_DEVICE = 1003;                  // Writing to device storage
	public static int WAITING_FOR_EXTRACTING = 1004;

	@Override
	public abstract void errorMessage(ErrorStatus error);
	/**
	 * Network logging and error reporting do nothing by default; subclasses override them as
	 * needed.
	 */
	@Override
	public void logNetworkRequest(String url) {}
	public void reportError(String url, Exception e) {};
	/**
	 * Each storage call looks up the MediaMagnet singleton afresh and returns its result
	 * unchanged.
	 */
	@Override
	public boolean putKeyValue(String key, String value) {
		MediaMagnet mm = MediaMagnet.GetMediaMagnet();
		return mm.PutKeyValue(key, value);
	}

	/**
	 * Encrypted counterpart of putKeyValue; GoogleDriveBackend saves the Drive account name
	 * through it.
	 */
	@Override
	public boolean putEncryptedKeyValue(String key, String value) {
		MediaMagnet mm = MediaMagnet.GetMediaMagnet();
		return mm.PutEncryptedKeyValue(key, value);
	}

	@Override
	public String getKeyValue(String key) {
		MediaMagnet mm = MediaMagnet.GetMediaMagnet();
		return mm.GetKeyValue(key);
	}

	@Override
	public boolean deleteKeyValue(String key) {
		MediaMagnet mm = MediaMagnet.GetMediaMagnet();
		return mm.DeleteKeyValue(key);
	}

	@Override
	public boolean keyValueExists(String key)
	{
		MediaMagnet mm = MediaMagnet.GetMediaMagnet();
		return mm.KeyValueExists(key);
	}
	public abstract void addedMissingFilesForUpload(FileType filetype, int numFiles, ErrorCode error);
	@Override
	public abstract void batchFinished(TransferType transferType, ErrorStatus error);
	@Override
	public abstract void batchStarted(TransferType transferType, int numFiles);
	public abstract void foundFileForBackup(FileType fileType, long fileSize);
	public abstract void deletesFinished(ErrorStatus error);

	public abstract void deletedFile(MagnetFileInfo file, ErrorStatus error);
	@Override
	public abstract void transferFinished(TransferType transferType, String fullPath, FileType fileType, ErrorStatus error, long elapsedMs);
	@Override
	public abstract void performOAuth2Protocol(String baseOAuth2Url, String clientId);
	@Override
	public abstract void getOAuth2AuthorizationGrant(String baseOAuth2Url, String clientId, String scope);
	@Override
	public abstract void fileList(String source, List<MagnetFileInfo> files, ErrorStatus error);
	@Override
	public abstract void subFolderList(String path, List<String> folderList, ErrorStatus error);

	@Override
	public abstract void transferProgress(TransferType transferType, String fullPath, FileType fileType, long fileSize,  long fileTransfered);
	@Override
	public abstract void transferStarted(TransferType transferType, String path, FileType fileType, long fileSize);
	@Override
	public abstract void fileExists(String fullPath, ErrorStatus fileInfo);

	public abstract void appUserMessage(int msgCode, ErrorCode cancelled, String string);
	public abstract void getLocalTargetPath(MagnetFileInfo file);
	public abstract void phonesList(List<MagnetPhoneInfo> phoneList, ErrorStatus error);
	public abstract void fileTypesList(MagnetPhoneInfo phoneInfo,
			                           List<FileType> fileTypeList, 
			                           ErrorStatus error);
	
	/**
	 * Sets fileType from the cloud path first, because the local target path is derived from both
	 * the path and that type; GoogleDriveBackend calls this for each file it lists.
	 */
	@Override
	public void getTypeAndTarget(MagnetFileInfo file) {
		MediaMagnet mm = MediaMagnet.GetMediaMagnet();
		file.fileType = mm.GetCloudFileType(file.path);
		file.targetPath = mm.GetLocalPathFromCloudFolder(file.path, file.fileType);
	}
}
