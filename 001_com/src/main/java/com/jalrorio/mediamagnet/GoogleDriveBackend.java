/*
 * Connects the app's cloud-provider interface to Google Drive: it signs in a chosen Google
 * account, mirrors local folder paths as Drive folders, uploads and downloads files, and lists
 * folders and files. Authentication comes first: initAuthenticate or finishAuthenticate(int,
 * Intent) builds driveService, which every transfer and listing then uses. Folder lookups go
 * through the folderPaths cache, which loadFolderCache fills from all of the account's folders,
 * getSubFolders and ensureFolder extend, and signout discards. Progress and results go to the
 * MagnetCallback as transferStarted, transferProgress and transferFinished. Transfers, file
 * collection and the cache build stop early once the inherited cancelled flag is set.
 */
package com.jalrorio.mediamagnet;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.ParentReference;
import com.google.api.services.drive.model.Permission;
import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.ErrorStatus.ErrorCode;
import com.jalrorio.magnetbasics.TransferType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class GoogleDriveBackend extends CloudProvider {
	private String authAccount;
	/**
	 * Used to build credentials and, when it is an Activity, to launch the account chooser and the
	 * consent screen.
	 */
	private Context context2;
	private Drive driveService;
	/**
	 * Drive's folder MIME type; the queries filter on it to tell folders from files.
	 */
	public final String GD_FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";
	/**
	 * Request code for the Drive consent screen; its result is expected back through
	 * finishAuthenticate(int, Intent), as is the account chooser's, which uses 20001.
	 */
	public static final int REQUEST_AUTHORIZATION = 12345;
	/**
	 * Set true as soon as a credential check starts, not when it succeeds; the background check
	 * sets it back to false on most failures.
	 */
	private boolean authenticated = false;
	// Maps folder ids to their paths
	private HashMap<String, String> folderPaths;
	
	/**
	 * folderPaths starts null so that the first folder lookup after authentication builds the
	 * whole cache; paths in it carry no leading slash, e.g. DCIM/Camera.
	 */
	public GoogleDriveBackend(Context context, MagnetCallback _callback) {
		context2 = context;
		callback = _callback;
		folderPaths = null;
	}

	@Override
	protected boolean isReady() {
		return false;
	}

	@Override
	protected boolean initAuthenticate(ErrorStatus errorStatus) {
		// When this stored account name is empty or absent, startAuthentication asks the user to
		// pick an account.
		authAccount = callback.getKeyValue("GoogleDrive_auth");

		return startAuthentication();
	}
	
	/**
	 * Either launches the account chooser (no account set) or builds the service and verifies it
	 * in the background. Returns false only when no account is set and the context isn't an
	 * Activity; otherwise it returns true before the check has finished.
	 */
	private boolean startAuthentication() {
		if(authAccount == null || authAccount.length() == 0) {
			List<String> scopes = new ArrayList<String>();
			scopes.add(DriveScopes.DRIVE);
			GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context2, scopes);
			// The chooser's result arrives in the Activity and is expected to be handed to
			// finishAuthenticate(int, Intent), with the account name in its extras.
			Intent intent = credential.newChooseAccountIntent();
			if(context2 instanceof Activity)
				((Activity)context2).startActivityForResult(intent, 20001);
			else return false;
		} else {
			driveService = buildDriveService();
			if(driveService != null) {
				// The about() request is a small authenticated call; running it on its own thread
				// keeps network I/O off the caller's thread, which Android forbids on the main
				// thread.
				Runnable r = new Runnable() {
				     @Override
				     public void run() {
						try {
							driveService.about().get().execute();
						} catch(IOException e) {
						      // This should be what comes back if user has to approve this app. So,
							// pop up the approval dialog and start activity
						      if(e instanceof UserRecoverableAuthIOException) {
						        ((Activity) context2).startActivityForResult(((UserRecoverableAuthIOException) e).getIntent(), REQUEST_AUTHORIZATION);
								// The consent screen's result returns through
								// finishAuthenticate(int, Intent); authenticated stays true
								// meanwhile.
								e.printStackTrace();
							 } else {
								// Other I/O errors, such as no network, only clear the flag and
								// keep the stored account.
								authenticated = false;
								e.printStackTrace();
							 }
						} 
						catch (Exception e)
						{
							// Any non-I/O failure signs out, which also erases the stored account,
							// so the next attempt opens the chooser again.
							authenticated = false;
							signout(); // Reset the auth account
							e.printStackTrace();
						}
				     }
				};
				
				Thread t = new Thread(r);
				t.start();
				// Runs right after start(), so it normally takes effect before the check's
				// outcome; a failing check later overwrites it with false.
				authenticated = true;
			}	
		}

		return true;
	}

	/**
	 * Builds a Drive client for authAccount with the full Drive scope; no request is sent here, so
	 * a bad account only shows up on the first call.
	 */
	private Drive buildDriveService() {
		List<String> scopes = new ArrayList<String>();
		scopes.add(DriveScopes.DRIVE);
		
		GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context2, scopes);
		credential.setSelectedAccountName(authAccount);
    	
    	// The application name comes from the app_name string resource and is sent with each
    	// request.
    	Drive drive =  new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential).setApplicationName(context2.getResources().getString(R.string.app_name)).build();

       	return drive;
	}

	@Override
	protected boolean finishAuthenticate() {
		return false;
	}

	/*
	 * This is called to finish the authentication process. It is called both if the user has to 
	 * pick the account to authenticate with or if the user has to approve this application
	 * to share his data with mobilemagnet. Returns true if the account was set up or a new
	 * authentication attempt was started, false otherwise.
	 */
	@Override
	public boolean finishAuthenticate(int resultCode, Intent data) {
		// Stays false when data or its extras are missing, since neither branch below runs then.
		boolean authenticating = false;

		if(data != null) {
			Bundle extras = data.getExtras();
			if(extras != null) {
				if(resultCode == android.app.Activity.RESULT_OK) {
					// If we are here, the user has successfully picked which account to authenticate with
					authAccount = extras.getString(AccountManager.KEY_ACCOUNT_NAME);
					// Builds and verifies the service just as startAuthentication does, but also
					// saves the picked account encrypted under GoogleDrive_auth.
					driveService = buildDriveService();
					if(driveService != null) {
						Runnable r = new Runnable() {
						     @Override
						     public void run() {
								try {
									driveService.about().get().execute();
								} catch(IOException e) {
								      // This should be what comes back if user has to approve this app. So,
									// pop up the approval dialog and start activity
								      if(e instanceof UserRecoverableAuthIOException) {
								        ((Activity) context2).startActivityForResult(((UserRecoverableAuthIOException) e).getIntent(), REQUEST_AUTHORIZATION);
										e.printStackTrace();
									 } else {
										authenticated = false;
										e.printStackTrace();
									 }
								} 
								catch (Exception e)
								{
									authenticated = false;
									signout(); // Reset the auth account
									e.printStackTrace();
								}
						     }
						};
						
						Thread t = new Thread(r);
						t.start();

						authenticated = true;
						// Saved once the check thread has started, so a later failure in that
						// thread leaves this account stored unless it reaches signout.
						callback.putEncryptedKeyValue("GoogleDrive_auth", authAccount);
						return true;
					} else {
						driveService = null; authAccount = null; // will force user to re-enter auth credentials
					}
				} else {
					// A result other than RESULT_OK, e.g. the user backing out of the chooser or
					// consent screen, lands here.
					driveService = null; authAccount = null; // will force user to re-enter auth credentials
				}

				// Preparation of service failed, so delete google drive auth key value
				callback.putKeyValue("GoogleDrive_auth", "");
				// With authAccount null, startAuthentication reopens the account chooser, and its
				// result becomes this method's return value.
				authenticating = startAuthentication();
			}
		}
		return authenticating;
	}

	@Override
	protected boolean isAuthenticated() {
		return authenticated;
	}

	@Override
	protected boolean logout() {
		return false;
	}

	@Override
	protected boolean signout() {
		// An empty account makes the next startAuthentication open the chooser again.
		authenticated = false;
		authAccount = "";
		callback.putEncryptedKeyValue("GoogleDrive_auth", authAccount);
		// Dropping the cache makes loadFolderCache rebuild it for whichever account signs in next.
		if(folderPaths != null) {
			folderPaths.clear();
			folderPaths = null;
		}
		return true;
	}

	@Override
	protected String getRootPath() {
		// The account name doubles as the root path; it is reported to the callback and is never
		// returned as null.
		if(authAccount == null) authAccount = "";
		if(callback != null) callback.gotUserName(authAccount, new ErrorStatus());
		return authAccount;
	}

	@Override
	protected ErrorStatus uploadFileNoCallbacks(MagnetFileInfo file) {
		// The no-callback variants return their status instead of a boolean; the same upload runs
		// with progress reporting turned off.
		ErrorStatus error = new ErrorStatus();
		uploadToDrive(file, error, false);
		return error;
	}
	
	@Override
	protected boolean uploadFile(MagnetFileInfo file, ErrorStatus e) {
		return uploadToDrive(file, e, true);
	}

	/**
	 * Uploads file.accessblePath, titled with the name of file.targetPath, into a Drive folder
	 * that mirrors targetPath's parent directory, creating that folder chain first. Returns true
	 * with NoError on success; otherwise false with Cancelled when the cancelled flag is set, else
	 * GeneralError (folder creation failing, a null insert result or any exception). With
	 * alertCallback set, every path ends in a transferFinished call.
	 */
	private boolean uploadToDrive(MagnetFileInfo file, ErrorStatus e, boolean alertCallback) {
		File fileToBackup = new File(file.targetPath);

		try {
			if(alertCallback && callback != null) {
				// Reported before folder creation, so a failure there still pairs this start with
				// a finished call carrying GeneralError.
				callback.transferStarted(TransferType.UPLOAD, file.targetPath, file.fileType, file.fileSize);
			}
			// Example: targetPath /sdcard/DCIM/a.jpg looks up or creates the Drive folders sdcard
			// and sdcard/DCIM and returns the id of the latter.
			String googleDriveFolderId = ensureFolder(fileToBackup.getParentFile());

			if(googleDriveFolderId != null) {
				ParentReference parent = new ParentReference();
				parent.setId(googleDriveFolderId);
				List<ParentReference> parentList = new ArrayList();
				parentList.add(parent);
				
				String fileName = fileToBackup.getName();
				String mime = file.getMimeType();
				// Content is read from accessblePath, which may differ from targetPath; the stream
				// is final so that the progress listener can close it.
				final FileInputStream fileStream = new FileInputStream(file.accessblePath);
				InputStreamContent content = new InputStreamContent(mime, fileStream);

				com.google.api.services.drive.model.File f = new com.google.api.services.drive.model.File();
				f.setTitle(fileName);
				f.setMimeType(mime);
				f.setParents(parentList);
				String description = "";
				f.setDescription(description);

				Drive.Files.Insert i = driveService.files().insert(f, content);
				// Disabling direct upload selects the resumable protocol, sent here in 256 KiB
				// chunks; the library requires chunk sizes that are multiples of 256 KiB.
				i.getMediaHttpUploader().setChunkSize(256*1024).setDirectUploadEnabled(false);
				i.getMediaHttpUploader().setProgressListener(new MediaHttpUploaderProgressListener()
				{
					public void progressChanged(MediaHttpUploader uploader) throws IOException
					{
						// Cancelling closes the source stream, so the next chunk read fails and
						// execute() throws, which ends in the catch below and reports Cancelled.
						if(cancelled) {
							fileStream.close();
						} else if(alertCallback && callback != null) {
							String status = "Uploading " + file.targetPath + ", progress = " + uploader.getNumBytesUploaded();
	                    	// Reports the cumulative bytes uploaded; the last argument is always
	                    	// 0.
	                    	callback.transferProgress(TransferType.UPLOAD, file.targetPath, file.fileType, uploader.getNumBytesUploaded(), 0);
						}
					}
				});

				com.google.api.services.drive.model.File driveFile = i.execute();

				// A cancel that arrives after the last chunk still reports Cancelled, even though
				// the file was created.
				if(driveFile != null && !cancelled) {
					e.code = ErrorStatus.ErrorCode.NoError;
					if(alertCallback && callback != null) {
						callback.transferFinished(TransferType.UPLOAD, file.targetPath, file.fileType, e, 0);
					}
					return true;
				} else if(cancelled) {
					e.code = ErrorStatus.ErrorCode.Cancelled;
					if(alertCallback && callback != null) {
						callback.transferFinished(TransferType.UPLOAD, file.targetPath, file.fileType, e, 0);
					}
					return false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		e.code = cancelled ? ErrorStatus.ErrorCode.Cancelled : ErrorStatus.ErrorCode.GeneralError;
		if(alertCallback && callback != null) {
			callback.transferFinished(TransferType.UPLOAD, file.targetPath, file.fileType, e, 0);
		}
		return false;
	}

	@Override
	protected boolean downloadFile(MagnetFileInfo fileInfo, ErrorStatus status) {
		return (this.downloadFromDrive(fileInfo, status, true));
	}

	@Override
	protected ErrorStatus downloadFileNoCallbacks(MagnetFileInfo fileInfo) {
		ErrorStatus status = new ErrorStatus();
		downloadFromDrive(fileInfo, status, false);
		return status;
	}

	/**
	 * Downloads the Drive file with id fileInfo.fileId to fileInfo.targetPath, overwriting any
	 * local file. It first fetches the metadata to get downloadUrl; a file without one, an I/O
	 * error or a non-success reply gives GeneralError. A cancel during copying stops the loop,
	 * keeps the partial file, sets Cancelled and still returns true.
	 */
	private boolean downloadFromDrive(MagnetFileInfo fileInfo, ErrorStatus e, boolean alertCallback) {
		String status = "In downloadFileFromDrive for " + fileInfo.path;
		
		try {
			Drive.Files.Get getHandle = driveService.files().get(fileInfo.fileId);
			com.google.api.services.drive.model.File driveFile = getHandle.execute();

			if(driveFile != null && driveFile.getDownloadUrl() != null) {
				GenericUrl dlUrl = new GenericUrl(driveFile.getDownloadUrl());
				// Built from driveService's request factory so that the same credential authorizes
				// the raw download request.
				HttpResponse resp =
					driveService.getRequestFactory()
						.buildGetRequest(dlUrl)
						.execute();

				// transferStarted is sent only once the reply is successful, so failure paths
				// report transferFinished without a matching start.
				if (resp.isSuccessStatusCode()) {
					if(alertCallback && callback != null) {
						callback.transferStarted(TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, fileInfo.fileSize);
					}

					InputStream dis = resp.getContent();
					FileOutputStream fos = new FileOutputStream(new File(fileInfo.targetPath));
					// Copies in reads of up to 1 KiB and reports the running total after each
					// write, e.g. reads of 1024, 1024 and 452 bytes report 1024, 2048 and 2500.
					byte[] buffer = new byte[1024];
					int bytesRead = dis.read(buffer);
					int totalBytes = 0;
					while (bytesRead != -1 && cancelled == false) {
						fos.write(buffer, 0, bytesRead);
						totalBytes += bytesRead;
						if(alertCallback && callback != null) {
							status = "Downloading " + fileInfo.targetPath + ", progress = " + totalBytes;
							callback.transferProgress(TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, totalBytes, 0);
						}
						bytesRead = dis.read(buffer);
					}
					dis.close();
					fos.close();

					if(cancelled) {
						e.code = ErrorStatus.ErrorCode.Cancelled;
					} else {
						e.code = ErrorStatus.ErrorCode.NoError;
					}
				    if(alertCallback && callback != null) {
				    	callback.transferFinished(TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, e, 0);
				    }
					return true;
				} else {
	    			e.code = ErrorStatus.ErrorCode.GeneralError;
					// The HTTP status message becomes the error text.
					e.msg =resp.getStatusMessage();
				    if(alertCallback && callback != null) {
				    	callback.transferFinished(TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, e, 0);
				    }
				    return false;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	
	    e.code = ErrorStatus.ErrorCode.GeneralError;
	    if(alertCallback && callback != null) {
	    	callback.transferFinished(TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, e, 0);
	    }
	    return false;
	}
	
	@Override
	protected boolean isAvailable() {
		return true;
	}

	@Override
	protected void cancelAllOperations() {
		this.cancelled = true;
	}

	/**
	 * Same lookup as listAllSubfolders, but the result goes to subFolderList instead of being
	 * returned.
	 */
	@Override
	protected void listSubfolders(String folderPath) {
		List<String> folders = new ArrayList();
		ErrorStatus e = getSubFolders(folderPath, folders);
		if(callback != null) callback.subFolderList(folderPath, folders, e);
	}

	@Override
	protected ErrorStatus listAllSubfolders(String folderPath, List<String> folders) {
		return getSubFolders(folderPath, folders);
	}

	/**
	 * Clears folders, then fills it with the direct subfolders of folderPath as slash-joined paths
	 * without a leading slash, e.g. DCIM gives DCIM/Camera. Only non-trashed folders owned by
	 * authAccount count. Returns GeneralError when folderPath isn't in the cache or the query
	 * fails; folders seen for the first time are added to the cache.
	 */
	private ErrorStatus getSubFolders(String folderPath, List<String> folders) {
		try {
			loadFolderCache();
			String status = "In getSubFoldersInFolder for " + folderPath;
			folders.clear();

			Entry<String, String> e = findFolderEntry(folderPath);
			if(e != null) {
				String query = "trashed = false and '" + authAccount + "' in owners and '" + e.getKey() + "' in parents and mimeType = '" + GD_FOLDER_MIME_TYPE + "'";
				List<com.google.api.services.drive.model.File> folderData = driveService.files().list().setQ(query).execute().getItems();
				for(com.google.api.services.drive.model.File folder : folderData) {
					String folderName = e.getValue() + "/" + folder.getTitle();
					status = "Adding folder: " + folderName;
					folders.add(folderName);
					// Existing cache entries are kept, so a folder resolved earlier keeps its
					// first path.
					if(folderPaths.get(folder.getId()) == null) {
						folderPaths.put(folder.getId(), folderName);
					}
				}
				
				return new ErrorStatus(ErrorCode.NoError);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return new ErrorStatus(ErrorCode.GeneralError);
	}

	@Override
	protected void listFiles(String folderPath, boolean recursive) {
		String status = "In listFiles for " + folderPath;
		
		// When folderPath isn't found, no fileList callback is made at all; an exception reports a
		// null list with GeneralError.
		try {
			loadFolderCache();
			List<MagnetFileInfo> files = new ArrayList();
			Entry<String, String> e = findFolderEntry(folderPath);
			if(e != null) {
				collectFiles(e.getKey(), files, recursive);
			    if(callback != null) callback.fileList(folderPath, files, new ErrorStatus(ErrorCode.NoError));
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			callback.fileList(folderPath, null, new ErrorStatus(ErrorCode.GeneralError));
		}
	}

	/**
	 * Normalizes folderPath by dropping one leading and one trailing slash or backslash, then
	 * scans the cache for a path equal to it ignoring case, e.g. /DCIM/Camera/ matches
	 * DCIM/Camera. The scan is linear in the number of cached folders; when paths repeat,
	 * whichever entry the HashMap yields first wins.
	 */
	private Entry<String, String> findFolderEntry(String folderPath) {
		loadFolderCache();
		if(folderPath.startsWith("/") || folderPath.startsWith("\\")) {
			folderPath = folderPath.substring(1);
		}
		if(folderPath.endsWith("/") || folderPath.endsWith("\\")) {
			folderPath = folderPath.substring(0, folderPath.length()-1);
		}

		String status = "Search in hash table for path: " + folderPath;
		Set<Entry<String, String>> set = folderPaths.entrySet();
		Iterator i = set.iterator();
		while(i.hasNext()) {
			Map.Entry<String, String> entry = (Map.Entry<String, String>)i.next();
			String path = entry.getValue();
			status = "Path: " + path;
			if(path.equalsIgnoreCase(folderPath)) {
				return entry;
			}
		}

		return null;
	}
	
	private String findFolderId(String folderPath) {
		Entry<String, String> f = findFolderEntry(folderPath);
		return f != null ? f.getKey() : null;
	}

	/**
	 * Builds folderPaths once, and only while authenticated: one query fetches every non-trashed
	 * folder the account owns, then their paths are resolved in passes. A folder whose parent is
	 * the Drive root gets its title as path; any other gets its parent's path plus /title once the
	 * parent is resolved. An exception keeps whatever was resolved so far, and since folderPaths
	 * is then no longer null, the build isn't repeated.
	 */
	private void loadFolderCache() {
		if(folderPaths == null) {
			if(isAuthenticated()) {
				// We have not done any folder look ups yet. First make sure that we can find ourselves
				folderPaths = new HashMap();
				 
				try {
					List<com.google.api.services.drive.model.File> result;
					String query = "trashed = false and '" + authAccount + "' in owners and mimeType = '" + GD_FOLDER_MIME_TYPE + "'";
					Drive.Files.List fileList = driveService.files().list().setQ(query);
					FileList items = fileList.execute();
					result = items.getItems();
					
					// Resolve folder paths level by level until every folder has a path
					while(folderPaths.size() < result.size() && cancelled == false) {
						// Example: for root/A/B listed in the order B, A, pass one resolves only A
						// and pass two resolves B. A pass that adds nothing means the remaining
						// parents aren't in the result, so looping further cannot help.
						int resolvedBefore = folderPaths.size();
						for(com.google.api.services.drive.model.File f: result) {
							if(cancelled) break;
							if(folderPaths.get(f.getId()) == null) {
								String parentId = null;
								boolean isRoot = false;
								if(f.containsKey("parents")) {
									// With several parents, the last one listed decides both
									// parentId and isRoot.
									for(ParentReference p: f.getParents()) {
										parentId = p.getId();
										isRoot = p.getIsRoot();
									}
								}
								if(isRoot) {
									folderPaths.put(f.getId(), f.getTitle());
									String status = "Add first-level folder to hash table: " + f.getId() + ", title: " + f.getTitle();
								} else {
									if(parentId != null) {
										String parentPath = folderPaths.get(parentId);
										if(parentPath != null) {
											String newPath = parentPath + "/" + f.getTitle();
											folderPaths.put(f.getId(), newPath);
											String status = "Add folder to hash table: " + f.getId() + ", title: " + newPath;
										}
									}
								}								
							}
						}
						// Stop when a pass resolves no further folders
						if(folderPaths.size() == resolvedBefore) break;
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected ErrorStatus listFolderContents(String folderPath, List<MagnetFileInfo> files) {
		String status = "In listAllFiles for " + folderPath;
		
		// Starts as GeneralError and becomes NoError only when the folder is found; files are
		// appended, not cleared, and always collected recursively.
		ErrorStatus e = new ErrorStatus(ErrorCode.GeneralError);
		loadFolderCache();
		Entry<String, String> folder = findFolderEntry(folderPath);

		if(folder != null) {
			collectFiles(folder.getKey(), files, true);
		    e = new ErrorStatus(ErrorCode.NoError);
		}
		
		return e;
	}

	/**
	 * Lists every non-trashed item the account owns directly in folderId and appends them to
	 * files. Subfolders are descended into when recursive, otherwise added as entries themselves.
	 * Each entry's path is / plus the cached folder path plus the title, e.g. /DCIM/Camera/a.jpg,
	 * and the callback fills in fileType and targetPath. An exception stops only this level and
	 * keeps the entries already added.
	 */
	private void collectFiles(String folderId, List<MagnetFileInfo> files, boolean recursive) {
		try {
			String query = "trashed = false and '" + authAccount + "' in owners and '" + folderId + "' in parents";
			List<com.google.api.services.drive.model.File> folderData = driveService.files().list().setQ(query).execute().getItems();
			for(com.google.api.services.drive.model.File f: folderData) {
				if(cancelled) break;
				if(f.getMimeType().equalsIgnoreCase(this.GD_FOLDER_MIME_TYPE) && recursive) {
					collectFiles(f.getId(), files, recursive);
				} else {
					MagnetFileInfo fi = new MagnetFileInfo();
					fi.fileId = f.getId();
					fi.fileSize = f.getFileSize();
					fi.path = "/" + folderPaths.get(folderId) + "/" + f.getTitle();
					// Drive's modified time is in milliseconds since the epoch, the same unit
					// java.util.Date takes.
					fi.lastModified = new Date(f.getModifiedDate().getValue());
					callback.getTypeAndTarget(fi);
					files.add(fi);
					String status = "Listed file: " + fi.targetPath;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}

	@Override
	protected boolean createFolder(String folderPath) {
		try {
			findFolderId(folderPath);
		} catch(Exception e1) {
			e1.printStackTrace();
		}
		
		return false;
	}

	/**
	 * Returns the Drive id of the folder mirroring a local directory, creating missing ancestors
	 * first by recursion. A directory whose parent is / is created without a parent reference;
	 * deeper ones are attached to the id returned for their parent. New folders are cached under
	 * their absolute path minus the leading slash, the form findFolderEntry compares against.
	 * Returns null on any failure, which makes the upload fail.
	 */
	protected String ensureFolder(File fodlerToFind) {
		try {
			String folderId = findFolderId(fodlerToFind.getAbsolutePath());

			if(folderId != null) {
				return folderId;
			} else {
				String status = "Going to create " + fodlerToFind.getAbsolutePath();
				String newFolderParentId = null;
				if(fodlerToFind.getParent().equalsIgnoreCase("/") && !fodlerToFind.getParent().equalsIgnoreCase("\\")) {
					// Folder directly under the root: no parent reference
				} else {
					// This is not the root folder,
					// So call in recursion and attach new id
					newFolderParentId = ensureFolder(fodlerToFind.getParentFile());
				}

				com.google.api.services.drive.model.File f = new com.google.api.services.drive.model.File();
				f.setTitle(fodlerToFind.getName());
				f.setMimeType("application/vnd.google-apps.folder");
				
				if(newFolderParentId != null) {
					ParentReference parent = new ParentReference();
					parent.setId(newFolderParentId);
					List<ParentReference> parentList = new ArrayList();
					parentList.add(parent);
					f.setParents(parentList);
				}
				Permission perm = new Permission();
				perm.set("visibility", "PRIVATE");
				f.setUserPermission(perm);
				f.setDescription("MobileMagnet backup folder");
	
				f = driveService.files().insert(f).execute();
				if(f != null) {
					String folderPath = fodlerToFind.getAbsolutePath();
					if(folderPath.startsWith("/") || folderPath.startsWith("\\")) {
						folderPath = fodlerToFind.getAbsolutePath().substring(1);
					}
					folderPaths.put(f.getId(), folderPath);
					status = "Created new folder: " + folderPath + ", id: " + f.getId();
					return f.getId();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	@Override
	protected boolean fileExists(String filePath) {
		return false;
	}

	@Override
	protected boolean deleteFile(String filePath) {
		return false;
	}
	
	@Override
	protected boolean isFolder(String absolutePath) {
		return false;
	}
}
