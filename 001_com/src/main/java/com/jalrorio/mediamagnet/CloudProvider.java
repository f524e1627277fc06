package com.jalrorio.mediamagnet;

import android.content.Context;
import android.content.Intent;

import com.jalrorio.magnetbasics.ErrorStatus;

import java.util.List;

/**
 * Responsible for authentication and cloud storage access
 */
public abstract class CloudProvider {

	protected Context context;
	
	protected ProviderCallback callback;

  protected boolean cancelled = false;

  public void setCancel(boolean val) {
    cancelled = val;
  }
	protected MagnetType type;

	protected abstract boolean initAuthenticate(ErrorStatus errorCode);
	protected abstract boolean finishAuthenticate();
  public boolean isAuthenticating() {
    return false;
  }
  public boolean finishAuthenticate(int resultCode, Intent data) {
    return false;
  }

	protected abstract boolean isReady();
	protected abstract boolean isAvailable();
	protected abstract boolean isAuthenticated();
	protected abstract boolean signout();
	protected abstract boolean logout();

	protected abstract void cancelAllOperations();

	protected abstract boolean isFolder(String id);
	protected abstract boolean createFolder(String path);
	protected abstract boolean deleteFile(String path);

	protected abstract boolean fileExists(String path);
	protected abstract ErrorStatus listFolderContents(String path, List<MagnetFileInfo> fileInfo);
	protected abstract boolean uploadFile(MagnetFileInfo fileInfo, ErrorStatus errorCode);
	public boolean resumeUploadFile(MagnetFileInfo fileInfo, ErrorStatus errorCode) {

		return uploadFile(fileInfo, errorCode);
	}

	protected abstract ErrorStatus uploadFileNoCallbacks(MagnetFileInfo fileInfo);

	protected abstract boolean downloadFile(MagnetFileInfo fileInfo, ErrorStatus errorCode);
	public boolean resumeDownloadFile(MagnetFileInfo fileInfo, ErrorStatus errorCode) {

		return downloadFile(fileInfo, errorCode);
	}

	protected abstract ErrorStatus downloadFileNoCallbacks(MagnetFileInfo fileInfo);

	/**
	 * @return the root path in the cloud storage.
	 */
	protected abstract String getRootPath();

	/**
	 *
	 * @param folderId the directory whose subfolders are listed.
	 * @param directoryNames receives the names of the subfolders.
	 * @return the status of the listing.
	 */
	protected abstract ErrorStatus listAllSubfolders(String folderId, List<String> directoryNames);

	/**
	 * List the files in a directory
	 * @param oldestFirst true if oldest file first, otherwise latest file first
	 */
	protected abstract void listFiles(String folderId, boolean oldestFirst);


	/**
	 * list subfolders of a folder.
	 */
	protected abstract void listSubfolders(String path);

  protected boolean shouldRetry(ErrorStatus errorStatus) {
    return false;
  }


  public int oauth2Handler(String assertionType, String assertion, String credential_type) {
    return 1;
  }



}
