/*
 * Receives extraction and restore callbacks and routes each one by MainActivity.state. During
 * backup, media file lists go to the MediaMagnet in two passes, first by date and then a full
 * list, and generated data files are queued for transfer. During restore, extracted lists go to
 * RestoreManager, and start, progress and finish events update the status view and restore
 * counters. Completion messages are posted to a main-looper handler, so incrementCounters runs on
 * the main thread and releases BackupIntentService's semaphore. A media list is acted on only if
 * setSyncMode set ByDate or Full for its type before the list was requested.
 */
package com.jalrorio.mobilemagnet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.magnetbasics.FileInfo.FileType;
import com.jalrorio.mediamagnet.MagnetFileInfo;
import com.jalrorio.mediamagnet.MediaMagnet;
import com.jalrorio.mobilemagnet.BackupCallback.ItemStatus;
import com.gardania.mediaextractor.MediaExtractorListener;
import com.gardania.mediaextractor.constants.ErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MagnetTransferCallback extends MediaExtractorListener {
	
	private Context context;
	private MediaMagnet magnet;
	private BackupCallback statusView;

	/**
	 * Counts every completion message, while the next field counts only file-type ones. Both are
	 * compared with BackupIntentService totals and go back to zero through resetCounters.
	 */
	private int completedTypeCount = 0;
	private int completedFileCount = 0;
	
	/**
	 * These static restore counters are shared by every instance; RestoreFinished increments
	 * restoredFileCount and compares the sum of the counters with totalRestoreFiles.
	 */
	public static int totalRestoreFiles = 0;
    public static int restoredFileCount = 0;
    public static int failedBeforeRestoreCount = 0;

	
	/**
	 * None means no pass is pending for a type, ByDate marks the first list request and Full marks
	 * the second.
	 */
	public enum SyncMode {
		None, ByDate, Full
	};

	private SyncMode photoSyncMode = SyncMode.None; 
	private SyncMode videoSyncMode = SyncMode.None; 
	private SyncMode musicSyncMode = SyncMode.None; 
	private SyncMode documentSyncMode = SyncMode.None; 
	private SyncMode apkSyncMode = SyncMode.None; 

    private final int MSG_FILE_TYPE_DONE = 1;
    private final int MSG_DATA_FILE_DONE = 2;
    /**
     * Bound to the main looper, so counter updates run on the main thread whatever thread delivers
     * the extractor callback. Messages carry no data; only the what code matters.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
    	
        public void handleMessage(Message inputMessage) {
            Bundle data = inputMessage.getData();
            switch (inputMessage.what) {
            case MSG_FILE_TYPE_DONE:
            	incrementCounters(true);
            	break;
            case MSG_DATA_FILE_DONE:
            	incrementCounters(false);
            	break;
            }
        }
	};

	public MagnetTransferCallback (Context context, MediaMagnet magnet,
			BackupCallback callerHandler) { 
		this.context = context;
		this.magnet = magnet;
		this.statusView = callerHandler;
	}

	/**
	 * The release checks use equality, so each fires once, on the message that brings the count
	 * exactly to its total. Example: with mediaCount 3 and totalCount 5, the third file-type
	 * message releases the semaphore, and the fifth message of any kind releases it again only if
	 * MainActivity.paused is set.
	 */
	public synchronized void incrementCounters(boolean isFileFileType) {
		String msg = "in incrementCountersAndReleaseSem and isFileFileType = " + isFileFileType;
		
		completedTypeCount++;
		if (isFileFileType) {
			completedFileCount++;
		}
		
		msg = "incremented count to " + completedTypeCount + " comparing to " + BackupIntentService.totalCount;
		msg = "incremented count to " + completedFileCount + " comparing to " + BackupIntentService.mediaCount;

		if (isFileFileType && (completedFileCount == BackupIntentService.mediaCount)) {
			BackupIntentService.releaseSemaphore();
		}
		
		if (completedTypeCount == BackupIntentService.totalCount) {
			if (MainActivity.paused) {
				BackupIntentService.releaseSemaphore();
			}
		}
	}
	
	public boolean hasPendingFileTypes() {
		String msg = "numfiletypes = " + completedTypeCount + "compared to BackupIntentService.totalCount = " + BackupIntentService.totalCount; 
		// True while fewer completion messages have arrived than BackupIntentService.totalCount.
		return completedTypeCount < BackupIntentService.totalCount; 
	}
	
	public void GotFileList(final FileType type, Vector<FileInfo> fileList, ErrorCode err)
	{
		if (MainActivity.state == MainActivity.SyncState.Backup) {
			// Both EC_SUCCESS and EC_NO_ERROR count as success; any other code ends the type as
			// done and reports the error.
			if (!err.equals(ErrorCode.EC_SUCCESS) && !err.equals(ErrorCode.EC_NO_ERROR) ) {
				String msg = "error in getting filelist for type " + type + " error is " + err; 
				uiHandler.sendEmptyMessage(MSG_FILE_TYPE_DONE);			
				statusView.handleTransferResult(type, err);
			}
			else {
				// In the ByDate pass, each file is offered to the magnet, and only accepted files
				// are counted. For example, 10 listed files with 7 accepted gives
				// addBackupCount(type, 7, false).
				if (getSyncMode(type) == SyncMode.ByDate) {
					int actualSelections = 0;

					String msg = "got file list by date for " + type + " size = " + fileList.size();
					for (FileInfo file : fileList) {

						// Checked per file, so a pause mid-list reports the partial count, marks
						// the type done and reports it as cancelled.
						if (MainActivity.paused)
						{
							statusView.addBackupCount(type, actualSelections, false);
							uiHandler.sendEmptyMessage(MSG_FILE_TYPE_DONE);			
							statusView.handleTransferResult(type, ErrorCode.EC_CANCELLED_BY_USER);
							return;
						}						
						MagnetFileInfo magnetInfo = new MagnetFileInfo(file);
						if (magnet.AddFileForTransfer(magnetInfo))
							actualSelections++;
					}

					statusView.addBackupCount(type, actualSelections, false);
					
					if (MainActivity.paused)
					{
						uiHandler.sendEmptyMessage(MSG_FILE_TYPE_DONE);			
						statusView.handleTransferResult(type, ErrorCode.EC_CANCELLED_BY_USER);
						return;
					}
					
					// The mode is switched before the request, so the resulting callback takes the
					// Full branch even if it is delivered during getFileList.
					this.setSyncMode(type, SyncMode.Full);
					MainActivity.mediaExtractor.getFileList(type, null);			
					
				}
				else if (getSyncMode(type) == SyncMode.Full) {
					
					String msg = "got full file list for " + type + " size = " + fileList.size();
					
					if (MainActivity.paused)
					{
						uiHandler.sendEmptyMessage(MSG_FILE_TYPE_DONE);		
						statusView.handleTransferResult(type, ErrorCode.EC_CANCELLED_BY_USER);
						return;
					}
	
					List<MagnetFileInfo> magnetFileList = new ArrayList<MagnetFileInfo>();
					for (FileInfo file : fileList) {
						magnetFileList.add(new MagnetFileInfo(file));
					}
					
					if (MainActivity.paused)
					{
						uiHandler.sendEmptyMessage(MSG_FILE_TYPE_DONE);		
						statusView.handleTransferResult(type, ErrorCode.EC_CANCELLED_BY_USER);
						return;
					}
	
					final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	
	                // The delete-after-backup choice defaults to false when the preference was
	                // never set.
	                magnet.AddMissingCloudFiles(magnetFileList, type, 
	                		prefs.getBoolean("pref_deleteAfterBackup", false));
					
					// Resetting to None means any later list for this type falls through both
					// branches until a new mode is set.
					this.setSyncMode(type, SyncMode.None);
				}
			}
		} else if (MainActivity.state == MainActivity.SyncState.Restore || 
				(RestoreManager.getInstance() != null && RestoreManager.getInstance().isCancelled())) {
			RestoreManager.getInstance().setExtractedList(type, fileList);
		}
		else if (MainActivity.state == MainActivity.SyncState.Test) {
			if (!err.equals(ErrorCode.EC_SUCCESS) && !err.equals(ErrorCode.EC_NO_ERROR) ) {
				String msg = "error in getting filelist for type " + type + " error is " + err; 
				// In the Test state an error returns the app to Idle; a success queues the missing
				// cloud files without deleting anything.
				MainActivity.state = MainActivity.SyncState.Idle;
			}
			else {
				String msg = "got file list for " + type;
				List<MagnetFileInfo> magnetFileList = new ArrayList<MagnetFileInfo>();
				for (FileInfo file : fileList) {
					magnetFileList.add(new MagnetFileInfo(file));
				}

                magnet.AddMissingCloudFiles(magnetFileList, type, false);
			}
		}
	}
	
	/**
	 * Handles generated data files. Its completion message counts toward completedTypeCount but
	 * not completedFileCount.
	 */
	public void CreatedDataFile(FileType type, FileInfo info, int totalDataFiles, ErrorCode err)
	{
		if (!err.equals(ErrorCode.EC_SUCCESS) && !err.equals(ErrorCode.EC_NO_ERROR) ) {
			String msg = "error in getting datafile for type " + type + " error is " + err; 
			uiHandler.sendEmptyMessage(MSG_DATA_FILE_DONE);
			statusView.handleTransferResult(type, err);

		}
		else 
		{
			String msg = "got data file for " + type; 
			// On success the file's size is subtracted from the remaining total and the file is
			// queued. The done message is posted last, after the result has been reported.
			MainActivity.callback.reduceRemaining((double) info.fileSize);
			MagnetFileInfo magnetInfo = new MagnetFileInfo(info);
			magnet.AddFileForTransfer(magnetInfo);
			statusView.handleTransferResult(type, err);
			uiHandler.sendEmptyMessage(MSG_DATA_FILE_DONE);
		}
	}

	public void resetCounters() {
		completedTypeCount = 0;
		completedFileCount = 0;
	}
	
	@Override 
	public boolean isDuringTransfer() {
		// Delegates to MainActivity.isRestoring().
		return MainActivity.isRestoring();
	}
	
	//Restore related callbacks
	public void RestoreBatchFinished(ErrorCode error) {
		if (RestoreManager.getInstance() != null)
			RestoreManager.getInstance().onDownloadFinished();
	}
	
	@Override
	public boolean GetNextRestoreFile(FileInfo info) {
		// Copies six fields from the next queued restore file into the caller's FileInfo, and
		// returns false once the magnet has nothing left.
		MagnetFileInfo magnetFile = magnet.GetNextFileToRestore();
		if (magnetFile != null) {
			String msg = "file for restore " + magnetFile.path + " target path " + magnetFile.targetPath;
			
			info.accessblePath = magnetFile.accessblePath;
			info.fileSize = magnetFile.fileSize;
			info.fileType = magnetFile.fileType;
			info.lastModified = magnetFile.lastModified;
			info.path = magnetFile.path;
			info.targetPath = magnetFile.targetPath;			
			return true;			
		}
		return false;
	}

	@Override
	public void RestoreStarted(FileInfo file, long total) {
		// Switching to Restore routes later GotFileList calls to RestoreManager.
		MainActivity.state = MainActivity.SyncState.Restore;

		String msg = "restorestarted total= " + total;
		statusView.addRestoreItems(file.fileType, (int)total);
		statusView.setRestoreStatus(file.fileType, ItemStatus.Restoring);
	}

	@Override
	public void RestoreProgress(final FileInfo file, long progress) {
    	// The long progress value is narrowed to int for the status view.
    	statusView.onRestoreItemDone(file.fileType, (int)progress, true, 0L);
		statusView.notifyRefresh();

		String msg = "restoreprogress progress = " + progress;
	}
	
	/**
	 * Sets the count of successfully restored items for a given type 
	 * @param fileType The type whose count to set
	 * @param fileCount The number of successfully restored items for the type
	 */
	private void setProgressCount(FileType fileType, long fileCount) {
		// Only these eleven data types are stored; media types fall through without effect. Counts
		// are narrowed to int.
		switch (fileType) {
		case CONTACTS:
			MainActivity.hasHelper.restoredContactsCount = (int)fileCount;
			break;
		case EVENTS:
			MainActivity.hasHelper.restoredEventsCount = (int)fileCount;
			break;
		case CALLOG:
			MainActivity.hasHelper.restoredCallLogCount = (int)fileCount;
			break;
		case SMS:
			MainActivity.hasHelper.restoredSmsCount = (int)fileCount;			
			break;
		case MMS:
			MainActivity.hasHelper.restoredMmsCount = (int)fileCount;
			break;
		case BOOKMARKS:
			MainActivity.hasHelper.restoredBookmarksCount = (int)fileCount;
			break;
		case ACCOUNTS:
			MainActivity.hasHelper.restoredAccountsCount = (int)fileCount;
			break;
		case BLUETOOTH:
			MainActivity.hasHelper.restoredBluetoothCount = (int)fileCount;
			break;
		case WIFI_SETTINGS:
			MainActivity.hasHelper.restoredWifiSettingsCount = (int)fileCount;
			break;
		case LOCALE:
			MainActivity.hasHelper.restoredLocaleCount = (int)fileCount;
			break;
		case WALLPAPER:
			MainActivity.hasHelper.restoredWallpaperCount = (int)fileCount;
			break;
		}
	}

    @Override
    public void RestoreFinished(final FileInfo file, long succeeded, long total, final ErrorCode errorCode ) {
        MainActivity.state = MainActivity.SyncState.Idle;

		// A partial result adds the shortfall to the failure total; for example, 8 succeeded of 10
		// adds 2. The status becomes Cancelled only for EC_CANCELLED_BY_USER and Error otherwise.
		if (succeeded < total) {
			MainActivity.hasHelper.failedRestoreCount += (total - succeeded);

			// Set status icon according to the result
			if (errorCode.equals(ErrorCode.EC_CANCELLED_BY_USER)) {
				statusView.setRestoreStatus(file.fileType, ItemStatus.Cancelled);
			} else {
				statusView.setRestoreStatus(file.fileType, ItemStatus.Error);
			}
			
		} else {
			statusView.setRestoreStatus(file.fileType, ItemStatus.Restored);
		}
		setProgressCount(file.fileType, succeeded);


        // Incremented once per finished file, not per item restored.
        restoredFileCount++;

        String msg = "numFilesRestored= " + restoredFileCount + "numFilesToRestore= " + totalRestoreFiles + " num files failed before restore " + failedBeforeRestoreCount;                
        // RestoreManager is notified when finished files plus files that failed before restore
        // exactly equal the expected total.
        if (restoredFileCount + failedBeforeRestoreCount == totalRestoreFiles) {
        	RestoreManager.getInstance().onDownloadFinished();
        }

		msg = "restorefinished succeeded = " + succeeded + " total=" + total + " error code = " + errorCode;
    }

    @Override
    public void ExtractStarted(FileType type, long count) {

    	String msg = "extract started for type " + type + " with total " + count;
    	
    	statusView.setRestoreTotal(type, (int)count);
    	statusView.setBackupStatus(type, ItemStatus.Extracting);
    }

    @Override
    public void ExtractProgress(FileType type, long progress) {

    	String msg = "extract progress for type " + type + " with progress " + progress;
    	
    	// Media progress feeds the shared overall callback, while other types accumulate per-type
    	// byte counts and stay in the Extracting status.
    	if (BackupHelper.isMediaType(type)) {
    		MainActivity.callback.addProgress(progress);
    		statusView.notifyRefresh();
    	}
    	else {
    		statusView.addTypeBytes(type, progress);
    		statusView.setBackupStatus(type, ItemStatus.Extracting);
    	}
    }
    
    /**
     * Only the five media types have a mode; this ignores any other type.
     */
    public void setSyncMode(FileType type, SyncMode mode) {
    	switch (type) {
    	case PHOTO:
    		photoSyncMode = mode;
    		break;
    	case VIDEO:
    		videoSyncMode = mode;
    		break;
    	case MUSIC:
    		musicSyncMode = mode;
    		break;
    	case DOCUMENT: 
    		documentSyncMode = mode;
    		break;
    	case APK: 
    		apkSyncMode = mode;
    		break;
    	} 
    	
    }

    public SyncMode getSyncMode(FileType type) {
    	// Any type without a stored mode reads as None.
    	SyncMode mode = SyncMode.None;
    	
    	switch (type) {
    	case PHOTO:
    		mode = photoSyncMode;
    		break;
    	case VIDEO:
    		mode = videoSyncMode;
    		break;
    	case MUSIC:
    		mode = musicSyncMode;
    		break;
    	case DOCUMENT: 
    		mode = documentSyncMode;
    		break;
    	case APK: 
    		mode = apkSyncMode;
    		break;
    	} 
    	
    	return mode;
    }
    
	 //UI interaction callbacks

	@Override
	public void reportError(String problem, Exception e) {
		// A non-null exception is reported together with the message; otherwise only the message
		// is reported.
		if (e != null) {
			BackupHelper.reportException(context, problem, e);
		} else {
			BackupHelper.reportError(context, problem);
		}	}

	@Override
	public void GotDataCount(FileType fileType, int count, ErrorCode err) {
		
	}

	@Override
	public String getString(String id, String defaultString) {
		// The id matches case-insensitively, and the app name is formatted into the localized
		// text; any other id returns defaultString unchanged.
		if (id.equalsIgnoreCase("No_SMS_Now"))
			return String.format(context.getString(R.string.hl_No_SMS_Now), 
			          context.getString(R.string.app_name));

		return defaultString;
	}

}
