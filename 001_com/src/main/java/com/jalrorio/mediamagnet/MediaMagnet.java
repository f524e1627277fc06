/*
 * Coordinates backing up device files to a chosen cloud backend and bringing them back. One shared
 * instance holds the Android context, a local MagnetDatabase, a CloudProvider built by
 * CreateBackend, and the callback that receives progress. The database keeps queues of uploads,
 * restores and deletes. Files are queued under cloud paths made of the cloud root, then a phone
 * folder "<folderuuid>_<type>", then a per-file-type folder taken from string resources.
 * TransferManager works through a batch, while the path helpers turn cloud paths back into file
 * types and local paths. Slow backend calls run on new threads and report through the callback,
 * and a volatile cancelled flag set by CancelAllOperations and cleared by InitializeOperations
 * stops their loops.
 */
package com.jalrorio.mediamagnet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.jalrorio.haslibjni.HasJava;
import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.ErrorStatus.ErrorCode;
import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.magnetbasics.FileInfo.FileType;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.magnetbasics.PhoneType;
import com.jalrorio.magnetbasics.TransferType;
import com.gardania.mediaextractor.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Main class for magneting user files
 *
 */
public class MediaMagnet {

  public static final String TAG = "MediaMagnet";
  protected Context context;
  /**
   * Receives progress and results from the worker threads; most reporting below is skipped when it
   * is null, so a null callback silences those results.
   */
  protected MagnetCallback callback;

  /**
   * Holds the last constructed instance, which GetMediaMagnet returns; each constructor call
   * replaces it and releaseMediaMagnet clears it.
   */
  private static MediaMagnet instance = null;
  /**
   * Set on the cancel thread and polled by the restore and compare loops on their own threads,
   * hence volatile; only InitializeOperations sets it back to false, so after a cancel those loops
   * stop at their first check until that call.
   */
  protected volatile boolean cancelled = false;
  /**
   * Opened in the constructor and closed by Close; holds the upload, restore and delete queues
   * plus key/value settings and error stats.
   */
  protected MagnetDatabase backupDatabase;
  /**
   * Phone whose folder prefixes uploaded paths; while it is null, getPhoneFolder yields "" and
   * paths begin with the file-type folder alone.
   */
  protected MagnetPhoneInfo uploadPhone = null;

  public DictionaryLoader onlineDictionary;

  /**
   * Null until CreateBackend builds a supported type; most calls below use it without a null
   * check, so CreateBackend must run first.
   */
  private CloudProvider backend = null;
  /**
   * Prefix of every cloud path; the parsing helpers search for '_' and '/' from just past its
   * length.
   */
  private String cloudRoot = "/";
  private boolean retrying = false;

  /**
   * Non-null while a batch runs; transferManagerFinished sets it back to null, after which
   * needsRetry returns false.
   */
  public TransferManager transferManager = null;
  protected MagnetType backendType;
  private int retryLimit = 10;

  /**
   * When set, the phone list and any empty device folder ids come from it instead of from listing
   * cloud folders, and updateHAS reports usage to it.
   */
  public static HasJava hasData = null;
  public final static int OWN_AUTH_ACTIVITY = 20001;

  /**
   * Opens the database at once, so Close is needed to release it; the new object becomes the
   * shared instance, and its backend type stays UNKNOWN until CreateBackend.
   */
  public MediaMagnet(Context thecontext) {
    context = thecontext;
    onlineDictionary = new DictionaryLoader(context);
    backupDatabase = new MagnetDatabase(context);
    backupDatabase.open();
    instance = this;
    backendType = MagnetType.UNKNOWN;

  }

  /**
   * Callback and type are stored even when no backend is made; a null root keeps the previous
   * cloud root, and a non-null one is stored as given, without the trailing '/' that SetCloudRoot
   * adds. Types not listed below return false and leave any earlier backend in place.
   */
  public boolean CreateBackend(MagnetType magnettype, String root, MagnetCallback cb) {

    this.callback = cb;
    this.backendType = magnettype;
    if (root != null) {
      cloudRoot = root;
    }
    boolean created = false;
    if (magnettype == MagnetType.AMAZON_S3)
    {
      backend = new S3Backend();
      ((S3Backend) backend).initialize(cb, this, context);
      created = true;
    } else if (magnettype == MagnetType.ADrive || magnettype == MagnetType.GOOGLE_DRIVE
        || magnettype == MagnetType.ONE_DRIVE || magnettype == MagnetType.DROP_BOX
        || magnettype == MagnetType.AMAZON_CLOUD) {

      backend = new CloudWrappersApi(context, magnettype, cb);
      created = true;
    }
    // For this type the result depends on hasNativeHandle, so a wrapper can be assigned and still
    // be reported as not created.
    if (magnettype == MagnetType.ADrive) {
      created = ((CloudWrappersApi) backend).hasNativeHandle();
    }
    return created;
  }

  /**
   * Uses the upload phone, so SetUploadPhone must run first; with none set, the dictionary root
   * becomes "".
   */
  public void InitAndLoadOnlineDictionary() {
    String phonefolder = getPhoneFolder(uploadPhone);
    onlineDictionary.setRootPath(phonefolder);
    onlineDictionary.loadDictionary();
  }
  /**
   * Same as above for an explicit phone; getPhoneFolder may fill an empty folderuuid on pi from
   * hasData.
   */
  public void InitAndLoadOnlineDictionary(MagnetPhoneInfo pi) {
    String phonefolder = getPhoneFolder(pi);
    onlineDictionary.setRootPath(phonefolder);
    onlineDictionary.loadDictionary();
  }

  public void Close() {
    backupDatabase.closeDatabase();
  }

  public static MediaMagnet GetMediaMagnet() {
    return instance;
  }

  /**
   * Cancellation runs on its own thread, so operations may still be stopping after this returns;
   * the database is not closed here.
   */
  public static void releaseMediaMagnet() {
    if (instance != null) {
      instance.CancelAllOperations();
    }
    instance = null;
  }

  public boolean hasDirectLogin()
  {
      // This check and isAuthenticating both report false while no backend exists.
      return (backend == null) ? false : backend.isReady();
  }

  public boolean isAuthenticating()
  {
      return (backend != null) && backend.isAuthenticating();
  }

  /**
   * Unlike the checks above, these calls go straight to the backend and need CreateBackend to have
   * built one first.
   */
  public boolean InitAuthenticate(ErrorStatus e) {
    return backend.initAuthenticate(e);

  }


  public boolean FinishAuthenticate() {
    return backend.finishAuthenticate();
  }

  public boolean FinishAuthenticate(int requestcode, Intent data) {
    return backend.finishAuthenticate(requestcode, data);
  }

  public boolean IsAuthenticated() {
    boolean isAuth = false;
    if (backend != null && backend.isAuthenticated()) {
      isAuth = true;
    }
    String str = "in IsAuthenticated with result " + isAuth;
    return isAuth;
  }

  public MagnetType getBackendType() {
    return backendType;
  }

  public MagnetCallback GetCallback() {
    return callback;
  }

  public void SetCallback(MagnetCallback cb) {
    this.callback = cb;
  }

  public void RecreateBackupTable() {
    backupDatabase.recreateFileToBackupTable();
  }

  /**
   * Saves the last backup date for the given file type in preferences
   *
   * @param ft = FileType
   * @return Java date of saved value
   */
  public Date SaveLastBackupDate(FileInfo.FileType ft) {
    // Only the four media types are stored; for any other type nothing is written, but the current
    // time is still returned. commit writes synchronously before the date is returned.
    SharedPreferences sharedpref = context.getSharedPreferences("lastbackup", Context.MODE_PRIVATE);
    Calendar mycal = Calendar.getInstance();
    Date returnvalue;
    SharedPreferences.Editor preferenceeditor = sharedpref.edit();

    switch (ft) {
      case PHOTO:
        preferenceeditor.putLong("photomilliseconds", mycal.getTimeInMillis());
        break;
      case MUSIC:
        preferenceeditor.putLong("musicmilliseconds", mycal.getTimeInMillis());
        break;
      case VIDEO:
        preferenceeditor.putLong("videomilliseconds", mycal.getTimeInMillis());
        break;
      case DOCUMENT:
        preferenceeditor.putLong("docmilliseconds", mycal.getTimeInMillis());
        break;
      default:
        break;
    }
    preferenceeditor.commit();
    returnvalue = mycal.getTime();
    return returnvalue;
  }

  /**
   * A stored 0 and a missing key look the same, so both give null, as does every non-media type.
   */
  public Date GetLastBackupDate(FileInfo.FileType ft) {
    SharedPreferences sharedpref = context.getSharedPreferences("lastbackup", Context.MODE_PRIVATE);
    Date returnvalue = null;
    long milliseconds = 0;
    switch (ft) {
      case PHOTO:
        milliseconds = sharedpref.getLong("photomilliseconds", 0);
        break;
      case MUSIC:
        milliseconds = sharedpref.getLong("musicmilliseconds", 0);
        break;
      case VIDEO:
        milliseconds = sharedpref.getLong("videomilliseconds", 0);
        break;
      case DOCUMENT:
        milliseconds = sharedpref.getLong("docmilliseconds", 0);
        break;
      default:
        milliseconds = 0;
        break;
    }

    if (milliseconds != 0) {
      Calendar mycal = Calendar.getInstance();
      mycal.setTimeInMillis(milliseconds);
      returnvalue = mycal.getTime();
    }

    return returnvalue;
  }

  public long GetTotalBackupSize() {
    return backupDatabase.getTotalSize();
  }

  public long GetBackupSizeByType(FileInfo.FileType fileType) {
    return backupDatabase.getSizeByType(fileType);
  }

  /**
   * add a file for transfer
   *
   * @param mfi - MagnetFileInfo to add for transfer
   * @return true on success, false on any error
   */
  public boolean AddFileForTransfer(MagnetFileInfo mfi) {
    // The copy leaves the caller's object unchanged; only the copy's target path gets the prefix,
    // e.g. "/DCIM/a.jpg" becomes "/abc_X/Photos/DCIM/a.jpg" for phone folder "/abc_X" and folder
    // string "/Photos/".
    MagnetFileInfo mmf = new MagnetFileInfo(mfi);
    mmf.targetPath = PrefixCloudFolder(mmf.targetPath, mmf.fileType);
    if (callback != null) {
      // Reported before the insert, so the found count goes up by one even when addFileToBackup
      // fails.
      callback.foundFileForBackup(mfi.fileType, 1L);
    }

    return backupDatabase.addFileToBackup(mmf);
  }

  /**
   * get count of files of a type that need to be transferred
   *
   * @return integer corresponding to count
   */
  public int BackupCount(FileInfo.FileType filetype) {
    return backupDatabase.countFilesToBackupByType(filetype);
  }

  public int DeleteCount() {
    return backupDatabase.countFilesToDelete();
  }

  /**
   * removes all file pending to be transferred
   *
   * @return true on success, false on failure
   */
  public boolean RemoveAllFilesForTransfer() {
    return backupDatabase.deletePendingBackupFiles();
  }

  /**
   * removes files of a type pending to be transferred
   *
   * @return true on success, false on failure
   */
  public boolean RemoveFilesForTransferByType(FileType filetype) {
    return backupDatabase.deletePendingBackupByType(filetype);
  }

  public boolean UpdateNetworkErrorBackupRowsByType(FileType filetype) {
    return backupDatabase.resetNetworkErrorsByType(filetype);
  }

  /**
   * Removes files for the restore of a certain type from restore table of backup database
   *
   * @param filetype
   * @return true on success, false on failure
   */
  public boolean RemoveFilesForRestoreByType(FileType filetype) {
    return backupDatabase.deleteRestoreFilesByType(filetype);
  }

  /**
   * removes all files pending to be restored
   *
   * @return true on success, false on failure
   */
  public boolean RemoveFilesForRestore() {
    return backupDatabase.deleteAllRestoreFiles();
  }

  public boolean RemoveFilesForDelete() {
    return backupDatabase.deleteFilesToDelete();
  }
  public boolean UploadFiles() {

    // With a callback and an empty queue, the batch starts and finishes at once with
    // NoFilesToTransfer and no manager is made; without a callback, a manager starts even for zero
    // files.
    int foundfiles = backupDatabase.countFilesToBackup();
    if (callback != null) {
      callback.batchStarted(TransferType.UPLOAD, foundfiles);
      ErrorStatus es = new ErrorStatus();
      if (foundfiles == 0) {
        es.code = ErrorCode.NoFilesToTransfer;
        callback.batchFinished(TransferType.UPLOAD, es);
        return true;
      }
    }



    // Upload passes null for both lists that DownloadFiles fills; the new manager replaces any
    // earlier one held in transferManager.
    transferManager = new TransferManager(context, TransferType.UPLOAD, callback, backupDatabase, backend, null, null);
    transferManager.startTasks();
    return true;

  }

  public void UploadFileNoCallbacks(final MagnetFileInfo mfi) {
    backend.uploadFileNoCallbacks(mfi);
  }

  /**
   * Returns false only for a null list; an empty list with a callback ends the batch at once with
   * NoFilesToTransfer, and otherwise batchStarted gets the list size before the manager starts.
   */
  public boolean DownloadFiles(List<MagnetFileInfo> mfi, List<FileInfo> fi) {
    boolean result = false;
    if (mfi == null) {
      return false;
    }
    int filestotal = mfi.size();
    if (callback != null) {
      ErrorStatus es = new ErrorStatus();
      if (filestotal == 0) {
        callback.batchStarted(TransferType.DOWNLOAD, filestotal);
        es.code = ErrorCode.NoFilesToTransfer;
        callback.batchFinished(TransferType.DOWNLOAD, es);
        return true;
      }
    }
    int foundfiles = mfi.size();
    if (callback != null) {
      callback.batchStarted(TransferType.DOWNLOAD, foundfiles);
      ErrorStatus e = new ErrorStatus();
      if (foundfiles == 0) {
        e.code = ErrorCode.FileAlreadyExists;
        callback.batchFinished(TransferType.DOWNLOAD, e);
        return true;
      }
    }
    result = true;
    transferManager = new TransferManager(context, TransferType.DOWNLOAD, callback, backupDatabase, backend, mfi, fi);
    transferManager.startTasks();

    return result;

  }

  /**
   * Returns true at once; the listing and downloads run on a new thread, and all results arrive
   * through the callback.
   */
  public boolean DownloadFilesForRestore(FileInfo.FileType fi) {

    final FileInfo.FileType fiparam = fi;
    // The folder is built from the upload phone at call time, not when the thread runs.
    final String cloudFolder = String.format("%s%s", getPhoneFolder(uploadPhone), GetCloudFolder(fiparam));
    Runnable restorestuff = new Runnable() {
      public void run() {

        List<MagnetFileInfo> cloudFiles = new ArrayList<MagnetFileInfo>();
        ErrorStatus filelistStatus = backend.listFolderContents(cloudFolder, cloudFiles);
        if (callback != null) {
          callback.batchStarted(TransferType.DOWNLOAD, cloudFiles.size());
        }
        if (filelistStatus.getCode().equals(ErrorCode.NoError)) {
          for (MagnetFileInfo mfi : cloudFiles) {
            // A cancel stops further downloads, but batchFinished still runs with the status so
            // far.
            if (cancelled) {
              break;
            }
            // Reset before each download so one failed file does not stop later ones from being
            // queued; batchFinished then carries the status of the last download, or NoError if
            // the list was empty.
            filelistStatus.code = ErrorCode.NoError;

            backend.downloadFile(mfi, filelistStatus);
            // Only types with a restore step are queued for restore; media files downloaded here
            // are not queued.
            if (filelistStatus.getCode().equals(ErrorCode.NoError) && fileTypeNeedsRestore(mfi.fileType)) {
              backupDatabase.addFileToRestore(mfi);
            }
          }
          if (callback != null) {
            callback.batchFinished(TransferType.DOWNLOAD, filelistStatus);
          }
        } else {
          if (callback != null) {
            callback.errorMessage(filelistStatus);
            callback.batchFinished(TransferType.DOWNLOAD, filelistStatus);
          }
        }
      }

    };

    Thread t = new Thread(restorestuff);
    t.start();

    return true;

  }

  public void DownloadFileNoCallbacks(final MagnetFileInfo mfi) {
    backend.downloadFileNoCallbacks(mfi);

  }

  /**
   * The list, create, delete and exists calls below each start a new thread per call and return at
   * once; the backend's return value is dropped here.
   */
  public void ListSubfolders(final String parentFolderPath) {
    Runnable subfoldersrun = new Runnable() {
      public void run() {
        backend.listSubfolders(parentFolderPath);
      }
    };
    Thread t = new Thread(subfoldersrun);
    t.start();
  }

  public void ListFiles(final String folderPath, final boolean includeHidden) {
    Runnable folderlistrun = new Runnable() {
      public void run() {
        String str = "ListFiles for path "+folderPath;
        backend.listFiles(folderPath, includeHidden);
      }
    };
    Thread t = new Thread(folderlistrun);
    t.start();
  }

  /**
   * The folder is the phone folder plus the type folder, as in PrefixCloudFolder with no file
   * part.
   */
  public void ListFilesByType(MagnetPhoneInfo phone, FileType ft, boolean recursive) {
    String folder = String.format("%s%s", getPhoneFolder(phone), GetCloudFolder(ft));
    ListFiles(folder, recursive);
  }

  public void CreateFolder(final String folderPath) {
    Runnable folderlistrun = new Runnable() {
      public void run() {
        backend.createFolder(folderPath);
      }
    };
    Thread t = new Thread(folderlistrun);
    t.start();
  }

  public void DeleteFolder(final String folderPath) {

    Runnable deletefolderrun = new Runnable() {
      public void run() {
        String str = "delete folder for path "+folderPath;
        backend.isFolder(folderPath);

      }
    };
    Thread t = new Thread(deletefolderrun);
    t.start();
  }

  public void DeleteFile(final String filePath) {

    Runnable deletefilerun = new Runnable() {
      public void run() {
        backend.deleteFile(filePath);
      }
    };
    Thread t = new Thread(deletefilerun);
    t.start();
  }

  public void FileExists(final String filePath) {
    Runnable fileexistsrun = new Runnable() {
      public void run() {
        backend.fileExists(filePath);
      }
    };
    Thread t = new Thread(fileexistsrun);
    t.start();
  }
  
  /**
   * Performs the deletes queued by AddMissingCloudFiles on a new thread and returns true at once;
   * success or failure reaches the callback through deletedFile and deletesFinished.
   */
  public boolean DeleteExtraneousCloudFiles() {
    boolean result = true;
    Runnable deleteCloudStuff = new Runnable() {
      public void run() {
        // es is shared and never reset. After the first failed delete, the final deletesFinished
        // carries GeneralError. Each deletedFile call gets the status of its own file.
        ErrorStatus es = new ErrorStatus();
        MagnetFileInfo deletefile = backupDatabase.getNextFileToDelete();
        while (deletefile != null) {
          String str = "deleting file " + deletefile.path;
          ErrorStatus fileStatus = new ErrorStatus();
          if (!backend.deleteFile(deletefile.path)) {
            fileStatus.code = ErrorCode.GeneralError;
            es.code = ErrorCode.GeneralError;
          }
          // The row is marked whether or not the cloud delete succeeded, then the next row is
          // fetched; this loop does not check the cancelled flag.
          backupDatabase.markDeleted(deletefile);
          if (callback != null) {
            callback.deletedFile(deletefile, fileStatus);
          }
          deletefile = backupDatabase.getNextFileToDelete();
        }
        if (callback != null) {
          callback.deletesFinished(es);
        }
      }
    };
    Thread t = new Thread(deleteCloudStuff);
    t.start();

    return result;
  }

  /**
   * On a new thread, compares device files with one cloud type folder. It queues missing or
   * size-changed files for upload and, if asked, queues cloud-only files for deletion; the added
   * count arrives through addedMissingFilesForUpload.
   */
  public boolean AddMissingCloudFiles(List<MagnetFileInfo> devicefiles, FileInfo.FileType ft, boolean deleteExtraneousFiles) {
    final List<MagnetFileInfo> deviceFiles = devicefiles;
    final FileType fileType = ft;
    final String folder = String.format("%s%s", getPhoneFolder(uploadPhone), GetCloudFolder(ft));

    Runnable compareStuff = new Runnable() {
      public void run() {
        List<MagnetFileInfo> cloudFiles = new ArrayList<MagnetFileInfo>();
        String str = "starting AddMissingCloudFiles, deviceFiles size = " + deviceFiles.size();
        String foldertofind = folder;
        // Trims one trailing '/' before listing; folder and foldertofind have the same length at
        // this point.
        if (foldertofind.endsWith("/")) {
          foldertofind = foldertofind.substring(0, folder.length() - 1);
        }
        ErrorStatus es = backend.listFolderContents(foldertofind, cloudFiles);
        // A cancel during listing reports 0 added with the listing's own code, not Cancelled.
        if (cancelled) {
          if (callback != null) {
            callback.addedMissingFilesForUpload(fileType, 0, es.getCode());
          }
          return;
        }
        str = "after listAllFiles, cloudFiles size = " + cloudFiles.size() + " status = " + es.getCode();
        // FileNotFound lets the run continue like success; if nothing was listed, every device
        // file is queued.
        if (es.getCode() != ErrorCode.NoError && es.getCode() != ErrorCode.FileNotFound) {
          if (callback != null) {
            callback.addedMissingFilesForUpload(fileType, 0, es.getCode());
          }
          return;
        }

        CaseInsensitiveList cloudFilePaths = new CaseInsensitiveList();
        for (MagnetFileInfo mi : cloudFiles) {

          // Paths are added in cloudFiles order, so an index into cloudFilePaths is also an index
          // into cloudFiles, which the size check below relies on.
          cloudFilePaths.add(mi.path);
          if (cancelled) {
            if (callback != null) {
              callback.addedMissingFilesForUpload(fileType, 0, ErrorCode.Cancelled);
            }
            return;
          }
        }
        CaseInsensitiveList devFilePaths = new CaseInsensitiveList();
        int addedFiles = 0;
        for (MagnetFileInfo mi : deviceFiles) {
          if (cancelled) {
            if (callback != null) {
              callback.addedMissingFilesForUpload(fileType, addedFiles, ErrorCode.Cancelled);
            }
            return;
          }
          String deviceFileTargetPath = mi.targetPath;
          // Device paths are prefixed the same way AddFileForTransfer does, so they can be matched
          // against the full cloud paths.
          deviceFileTargetPath = PrefixCloudFolder(deviceFileTargetPath, mi.fileType);

          if (cloudFilePaths.size() == 0) {
            if (AddFileForTransfer(mi)) {
              addedFiles++;
            }
          } else {
            // upload when missing in the cloud or the sizes differ
            int ind = cloudFilePaths.indexOfIgnoreCase(deviceFileTargetPath);
            // E.g. a 2048-byte device file whose cloud copy has 1024 bytes is queued again, while
            // a found path with equal sizes is skipped; the original mi is passed, so
            // AddFileForTransfer adds its own prefix.
            if ((ind == -1 || cloudFiles.get(ind).fileSize != mi.fileSize) && AddFileForTransfer(mi)) {
              addedFiles++;
            }

          }
          // Collected for the delete pass below, including files that were not queued.
          devFilePaths.add(deviceFileTargetPath);
        }
        if (deleteExtraneousFiles) {
          // Cloud paths with no matching device path are only queued in the database;
          // DeleteExtraneousCloudFiles does the deleting.
          for (String cloudFilePath : cloudFilePaths) {
            if (devFilePaths.contains(cloudFilePath) == false) {
              MagnetFileInfo missingfi = new MagnetFileInfo();
              missingfi.path = cloudFilePath;
              missingfi.fileType = fileType;
              backupDatabase.addFileToDelete(missingfi);
            }
          }
        }
        if (callback != null) {
          // The final code is the listing status, which can be FileNotFound even when files were
          // added.
          callback.addedMissingFilesForUpload(fileType, addedFiles, es.getCode());
        }
      }
    };
    Thread t = new Thread(compareStuff);
    t.start();

    return true;
  }

  /**
   * Runs on a new thread and returns before the flag is set, so a caller that checks cancelled
   * right after may still see false.
   */
  public void CancelAllOperations() {
    Runnable cancelrun = new Runnable() {
      public void run() {
        // The flag is set before the transfer and backend cancels, so loops that poll it stop even
        // while those calls are still running. Without a backend, only the flag and transfer are
        // cancelled.
        cancelled = true;
        if (transferManager != null) {
          transferManager.cancel();
        }
        if (backend != null) {
          backend.setCancel(true);
          backend.cancelAllOperations();
        }
      }
    };
    Thread t = new Thread(cancelrun);
    t.start();
  }

  /**
   * Clears a previous cancel only when the backend reports it is available; otherwise the flags
   * stay as they were and false is returned. Needs a backend from CreateBackend.
   */
  public boolean InitializeOperations() {
    boolean isInit = false;

    if (backend.isAvailable()) {

      isInit = true;
      cancelled = false;
      backend.setCancel(false);
    }

    return isInit;
  }

  /**
   * Maps each type to its folder string resource; any type not listed, such as UNKNOWN, gives "",
   * which RemoveCloudFolder and GetLocalPathFromCloudFolder replace with the cloud root.
   */
  public String GetCloudFolder(FileInfo.FileType targetType) {
    String result = "";

    Resources res = context.getResources();
    switch (targetType) {
      case PHOTO:
        result = res.getString(R.string.folder_photos);
        break;
      case VIDEO:
        result = res.getString(R.string.folder_videos);
        break;
      case MUSIC:
        result = res.getString(R.string.folder_music);
        break;
      case DOCUMENT:
        result = res.getString(R.string.folder_documents);
        break;
      case CONTACTS:
        result = res.getString(R.string.folder_contacts);
        break;
      case EVENTS:
        result = res.getString(R.string.folder_events);
        break;
      case SMS:
        result = res.getString(R.string.folder_sms);
        break;
      case MMS:
        result = res.getString(R.string.folder_mms);
        break;
      case CALLOG:
        result = res.getString(R.string.folder_callog);
        break;
      case PLAYLISTS:
        result = res.getString(R.string.folder_playlists);
        break;
      case BOOKMARKS:
        result = res.getString(R.string.folder_bookmarks);
        break;
      case APK:
        result = res.getString(R.string.folder_apks);
        break;

      case ACCOUNTS:
        result = res.getString(R.string.folder_accounts);
        break;
      case BLUETOOTH:
        result = res.getString(R.string.folder_bluetooth);
        break;
      case WIFI_SETTINGS:
        result = res.getString(R.string.folder_wifisettings);
        break;
      case LOCALE:
        result = res.getString(R.string.folder_locale);
        break;
      case WALLPAPER:
        result = res.getString(R.string.folder_wallpaper);
        break;
    }

    return result;

  }
  /**
   * Maps a cloud path to a device path. Restore-step types go to the cache directory by file name;
   * other types go under external storage, or the cache when storage is missing, with the phone
   * folder and usually the type folder removed. A path outside the cloud root comes back
   * unchanged.
   */
  public String GetLocalPathFromCloudFolder(String targetPath, FileInfo.FileType ft) {
    if (fileTypeNeedsRestore(ft))
    {
      String cacheDir = FileUtils.getCachePath(context);
      String str = "getting local path for data type in cachedir "+cacheDir;
      // Keeps only the last segment, e.g. "/abc_X/Contacts/c.vcf" gives "c.vcf", which is appended
      // to the cache path with no separator added.
      String fileName = removeDotSegments(targetPath.substring(targetPath.lastIndexOf("/")+1));
      String targetpathstr = "targetpath for type "+ft+" is "+cacheDir+fileName;
      // data types that need a restore step go to the application cache directory
      targetPath = cacheDir+fileName;
    }
    else
    {

      String rootToLookFor = GetCloudFolder(ft);
      if (rootToLookFor.isEmpty()) {
        String problemstring = "problem getting fileType " + ft + " for path " + targetPath;
        rootToLookFor = cloudRoot;
      }
      if (!targetPath.startsWith(cloudRoot)) {
        String badprefix = "RemoveCloudFolder: does not start with cloud prefix " + targetPath;
      } else {
        // extract phone uuid
        int endRoot = -1;
        int rootlen = cloudRoot.length();
        int uuidstart = -1;
        int uuidend = -1;
        String uniqueDeviceId = "";
        if (rootlen > -1) {
          // uniqueDeviceId is the text between the first '_' after the root and the next '/'; e.g.
          // root "/" and "/abc_X/Photos/DCIM/a.jpg" give '_' at 4, '/' at 6 and "X".
          uuidstart = targetPath.indexOf('_', rootlen + 1);
          uuidend = targetPath.indexOf('/', uuidstart + 1);
          if (uuidstart + 1 < uuidend) {
            uniqueDeviceId = targetPath.substring(uuidstart + 1, uuidend);
          }
          endRoot = uuidend;
        }
        String directoryAdd = "";
        // External storage is used only when it is mounted and its directory is known; every other
        // case falls back to the app cache path.
        if (FileUtils.isExternalStorageMounted()) {
          File externalDir = FileUtils.getExternalStorageDir();
          if (externalDir != null) {
            directoryAdd = externalDir.getAbsolutePath();
          } else {
            directoryAdd = FileUtils.getCachePath(context);
          }
        } else {
          directoryAdd = FileUtils.getCachePath(context);
        }
        if (endRoot > -1) {
          // Skips the phone folder and all but the last character of the type folder; in the
          // example, 6 + 8 - 1 = 13 leaves "/DCIM/a.jpg" for a "/Photos/" folder string.
          String candidate = targetPath.substring((endRoot + rootToLookFor.length() - 1));
          // The short form is used when the rest already starts with the type folder or the phone
          // type is Android; otherwise only the phone folder is dropped, giving
          // "/Photos/DCIM/a.jpg" under the base directory.
          if (candidate.startsWith(rootToLookFor) || MagnetPhoneInfo.GetPhoneType(uniqueDeviceId) == PhoneType.ANDROID) {
            targetPath = directoryAdd + removeDotSegments(targetPath.substring((endRoot + rootToLookFor.length() - 1)));
          } else {
            targetPath = directoryAdd + removeDotSegments(targetPath.substring(endRoot));
          }
        } else {
          // With no '/' after the phone folder, the whole path is appended to the base directory.
          targetPath = directoryAdd + removeDotSegments(targetPath);
        }
      }
    }
    return targetPath;
  }

  /**
   * Drops "." and ".." segments without resolving them against the parent, so "a/../b" becomes
   * "a/b"; the -1 limit keeps empty segments, so a leading or trailing '/' and "//" survive.
   */
  private static String removeDotSegments(String path) {
    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (String part : path.split("/", -1)) {
      if (part.equals(".") || part.equals("..")) {
        continue;
      }
      if (!first) {
        sb.append('/');
      }
      sb.append(part);
      first = false;
    }
    return sb.toString();
  }

  /**
   * Returns the path relative to the phone folder, or to the type folder for Android phones; a
   * path outside the cloud root comes back unchanged. Unlike GetLocalPathFromCloudFolder, it takes
   * the first '/' after the root as endRoot.
   */
  public String RemoveCloudFolder(String targetPath, FileInfo.FileType ft) {
    String rootToLookFor = GetCloudFolder(ft);
    if (rootToLookFor.isEmpty()) {
      String problemstring = "problem getting fileType " + ft + " for path " + targetPath;
      rootToLookFor = cloudRoot;
    }
    if (!targetPath.startsWith(cloudRoot)) {
      String badprefix = "RemoveCloudFolder: does not start with cloud prefix " + targetPath;
    } else {
      // extract phone uuid
      int endRoot = -1;
      int rootlen = cloudRoot.length();
      int uuidstart = -1;
      String uniqueDeviceId = "";
      if (rootlen > -1) {
        uuidstart = targetPath.indexOf('_', rootlen + 1);
        endRoot = targetPath.indexOf('/', rootlen + 1);

        // For "/abc_X/Photos/DCIM/a.jpg" with root "/", the '_' is at 4 and the '/' at 6, so
        // uniqueDeviceId is "X".
        uniqueDeviceId = targetPath.substring(uuidstart + 1, endRoot);

      }
      if (endRoot > -1) {
        if (MagnetPhoneInfo.GetPhoneType(uniqueDeviceId) == PhoneType.ANDROID) {
          // Android gives substring(6 + 8 - 1) = "/DCIM/a.jpg" for a "/Photos/" folder string;
          // other phone types keep "/Photos/DCIM/a.jpg".
          targetPath = targetPath.substring((endRoot + rootToLookFor.length() - 1));
        } else {
          targetPath = targetPath.substring((endRoot));
        }
      }
    }
    return targetPath;
  }

  /**
   * Builds phone folder + type folder + target, dropping one leading '/' from the target; a null
   * target gives the folder prefix alone, and with no upload phone the phone part is empty.
   */
  public String PrefixCloudFolder(String targetPath, FileInfo.FileType ft) {

    String tempPath = getPhoneFolder(uploadPhone) + GetCloudFolder(ft);
    if (targetPath != null) {
      if (targetPath.startsWith("/")) {
        tempPath += targetPath.substring(1);
      } else {
        tempPath += targetPath;
      }
    }
    return tempPath;
  }

  /**
   * Finds the type from the folder right after the phone folder; the first resource string the
   * candidate starts with wins, so the check order matters if one folder string begins with
   * another. Paths outside the root, or with no '/' after the phone folder, give UNKNOWN.
   */
  public FileType GetCloudFileType(String filepath) {

    FileType result = FileType.UNKNOWN;
    if (!filepath.startsWith(cloudRoot)) {
      String badprefix = "getcloudfiletype: does not start with cloud prefix " + filepath;
      return result;
    }

    // skip the phone folder
    int endRoot = -1;
    int rootlen = cloudRoot.length();
    if (rootlen > -1) {
      endRoot = filepath.indexOf('/', rootlen + 1);

    }

    if (endRoot > -1) {
      // E.g. "/abc_X/Photos/" yields "/Photos/"; the added slashes let a bare folder name match a
      // folder string that begins and ends with '/'.
      String candidate = filepath.substring(endRoot);
      if (!candidate.startsWith("/")) {
        candidate = "/" + candidate;
      }
      if (!candidate.endsWith("/")) {
        candidate = candidate + "/";
      }
      Resources res = context.getResources();
      if (candidate.startsWith(res.getString(R.string.folder_music))) {
        result = FileType.MUSIC;
      } else if (candidate.startsWith(res.getString(R.string.folder_photos))) {
        result = FileType.PHOTO;
      } else if (candidate.startsWith(res.getString(R.string.folder_videos))) {
        result = FileType.VIDEO;
      } else if (candidate.startsWith(res.getString(R.string.folder_documents))) {
        result = FileType.DOCUMENT;
      } else if (candidate.startsWith(res.getString(R.string.folder_contacts))) {
        result = FileType.CONTACTS;
      } else if (candidate.startsWith(res.getString(R.string.folder_events))) {
        result = FileType.EVENTS;
      } else if (candidate.startsWith(res.getString(R.string.folder_sms))) {
        result = FileType.SMS;
      } else if (candidate.startsWith(res.getString(R.string.folder_mms))) {
        result = FileType.MMS;
      } else if (candidate.startsWith(res.getString(R.string.folder_callog))) {
        result = FileType.CALLOG;
      } else if (candidate.startsWith(res.getString(R.string.folder_playlists))) {
        result = FileType.PLAYLISTS;
      } else if (candidate.startsWith(res.getString(R.string.folder_bookmarks))) {
        result = FileType.BOOKMARKS;
      } else if (candidate.startsWith(res.getString(R.string.folder_apks))) {
        result = FileType.APK;
      } else if (candidate.startsWith(res.getString(R.string.folder_accounts))) {
        result = FileType.ACCOUNTS;
      } else if (candidate.startsWith(res.getString(R.string.folder_bluetooth))) {
        result = FileType.BLUETOOTH;
      } else if (candidate.startsWith(res.getString(R.string.folder_wifisettings))) {
        result = FileType.WIFI_SETTINGS;
      } else if (candidate.startsWith(res.getString(R.string.folder_locale))) {
        result = FileType.LOCALE;
      } else if (candidate.startsWith(res.getString(R.string.folder_wallpaper))) {
        result = FileType.WALLPAPER;
      }

    }

    return result;

  }

  /**
   * These key/value calls are thin pass-throughs to the database; the plain and encrypted puts
   * differ only in which database method stores the value.
   */
  public boolean PutKeyValue(String itemname, String itemvalue) {
    return backupDatabase.putPlainValue(itemname, itemvalue);
  }

  public boolean PutEncryptedKeyValue(String itemname, String itemvalue) {
    return backupDatabase.putEncryptedValue(itemname, itemvalue);
  }

  public String GetKeyValue(String itemname) {
    return backupDatabase.getValue(itemname);
  }

  public boolean DeleteKeyValue(String itemname) {
    return backupDatabase.removeKey(itemname);
  }

  public boolean KeyValueExists(String itemname) {
    return backupDatabase.hasKey(itemname);
  }
  /**
   * The row is marked restored as soon as it is handed out, before the caller has restored
   * anything; null means the restore queue gave no row.
   */
  public MagnetFileInfo GetNextFileToRestore() {
    MagnetFileInfo result = backupDatabase.getNextFileToRestore();
    if (result != null) {
      backupDatabase.markRestored(result);
    }
    return result;
  }

  /**
   * True for the twelve non-media types listed here, which go to the cache directory and the
   * restore queue; media types, PLAYLISTS and UNKNOWN give false.
   */
  public boolean fileTypeNeedsRestore(FileType ft) {
    boolean result = false;
    if (ft == FileType.BOOKMARKS || ft == FileType.CALLOG || ft == FileType.CONTACTS || ft == FileType.EVENTS || ft == FileType.MMS || ft == FileType.SMS ||
        ft == FileType.APK || ft == FileType.ACCOUNTS || ft == FileType.BLUETOOTH || ft == FileType.WIFI_SETTINGS ||
        ft == FileType.LOCALE || ft == FileType.WALLPAPER) {
      result = true;
    }
    return result;
  }

  public void SetUploadPhone(MagnetPhoneInfo pi) {
    uploadPhone = pi;
  }

  public String GetCloudRoot() {
    return cloudRoot;
  }

  /**
   * Adds a missing trailing '/', e.g. "/Backups" becomes "/Backups/"; a null root throws
   * NullPointerException.
   */
  public void SetCloudRoot(String root) {
    cloudRoot = root;
    if (!cloudRoot.endsWith("/")) {
      cloudRoot += "/";
    }
  }

  public MagnetPhoneInfo GetUploadPhone() {
    return uploadPhone;
  }

  public boolean GetIsRetry() {
    return retrying;
  }

  public boolean needsRetry(ErrorCode ec)
  {
     return (transferManager == null) ? false : transferManager.isRetryableError(ec);
  }

  /**
   * Without hasData, each subfolder of the cloud root, listed with the trailing '/' trimmed, is
   * parsed into a phone. With hasData, devices come from it and only those above 0 GB of usage are
   * kept. Either way the list and status reach phonesList from a new thread.
   */
  public void GetPhonesInfo() {

    Runnable phoneinforun = new Runnable() {
      public void run() {
        List<MagnetPhoneInfo> result = new ArrayList<MagnetPhoneInfo>();

        ErrorStatus es;
        if (hasData == null) {
          List<String> folderlist = new ArrayList<String>();
          String deviceroot = cloudRoot;
          if (deviceroot.endsWith("/")) {
            deviceroot = deviceroot.substring(0, deviceroot.length() - 1);
          }
          es = backend.listAllSubfolders(deviceroot, folderlist);
          if (es.getCode() == ErrorCode.NoError) {
            for (String folder : folderlist) {
              MagnetPhoneInfo phoneInfo = getPhoneInfoFromFolder(folder);
              result.add(phoneInfo);
            }
          }
        } else {
          ArrayList<MagnetPhoneInfo> hasphones = new ArrayList<MagnetPhoneInfo>();
          // The int result becomes a status; on failure, the devices filled so far are still
          // filtered and reported.
          es = ErrorStatus.fromInt(hasData.GetAllDevices(hasphones));
          String finalmsg = es.msg;
          if (es.getCode() != ErrorCode.NoError) {
            String error_reason = "GetAllDevices failed:" + finalmsg;
            callback.reportError(error_reason, null);
          }
          for (MagnetPhoneInfo mpi : hasphones) {
            if (mpi.usage_in_gb > 0) {
              result.add(mpi);
            }
          }
        }
        if (callback != null) {
          callback.phonesList(result, es);
        }
      }
    };
    Thread t = new Thread(phoneinforun);
    t.start();
  }

  /**
   * Lists the phone's subfolders on a new thread and keeps the ones that GetCloudFileType maps to
   * a known type, each name getting a trailing '/' first.
   */
  public void GetFileTypes(final MagnetPhoneInfo phoneinfo) {
    Runnable fileinforun = new Runnable() {
      public void run() {
        List<String> folderlist = new ArrayList<String>();
        String phonefolder = getPhoneFolder(phoneinfo);
        ErrorStatus es = backend.listAllSubfolders(phonefolder, folderlist);

        List<FileType> resultlist = new ArrayList<FileType>();

        if (es.getCode() == ErrorCode.NoError) {
          for (String folder : folderlist) {
            String foldertocompare = folder + "/";
            FileType filetype = GetCloudFileType(foldertocompare);
            if (filetype != FileType.UNKNOWN) {
              resultlist.add(filetype);
            }
          }
        }
        if (callback != null) {
          callback.fileTypesList(phoneinfo, resultlist, es);
        }
      }
    };
    Thread t = new Thread(fileinforun);
    t.start();
  }

  public void Logout() {
    backend.logout();
  }

  public void Signout()
  {
      backend.signout();
  }

  public void GetUserName() {
    Runnable namegettingrun = new Runnable() {
      public void run() {
        backend.getRootPath();

      }
    };
    Thread t = new Thread(namegettingrun);
    t.start();
  }

  /**
   * Builds root + folderuuid + '_' + phone type string with no trailing '/', e.g. "/abc_X" for
   * root "/". An empty folderuuid is filled from hasData and written back, so the caller's object
   * changes.
   */
  private String getPhoneFolder(MagnetPhoneInfo phoneinfo) {
    String result = "";
    if (phoneinfo == null) {
      result = "";
    } else {
      if (phoneinfo.folderuuid.isEmpty()) {
        if (hasData != null) {
          phoneinfo.folderuuid = hasData.GetDeviceFolder();
        }
      }
      result = String.format("%s%s_%s", cloudRoot, phoneinfo.folderuuid, MagnetPhoneInfo.GetPhoneTypeString(phoneinfo.phoneType));
    }

    return result;
  }

  /**
   * Splits at the last '_': for root "/" and "/abc_X", the part after the root is "abc_X", giving
   * folderuuid "abc" and type string "X"; a name outside the root or with no '_' gives null.
   */
  private MagnetPhoneInfo getPhoneInfoFromFolder(String folderName) {
    MagnetPhoneInfo result = null;

    if (!folderName.startsWith(cloudRoot)) {
      String badprefix = "getPhoneInfoFromFolder: does not start with cloud prefix " + folderName;
    } else {
      int startUUID = -1;

      int rootlen = cloudRoot.length();
      String foldertoAdd = "";
      if (rootlen > -1) {
        foldertoAdd = folderName.substring(rootlen);
        startUUID = foldertoAdd.lastIndexOf("_");
      }
      if (startUUID == -1) {
        String badfolder = "getPhoneInfoFromFolder: '_' not found un folderName: " + folderName;
      } else {
        String phoneTypeString = foldertoAdd.substring(startUUID + 1);
        int substart = 0;
        // Handles a root without a trailing '/', where the remainder still starts with '/'.
        if (foldertoAdd.startsWith("/")) {
          substart = 1;
        }
        result = new MagnetPhoneInfo(foldertoAdd.substring(substart, startUUID), MagnetPhoneInfo.GetPhoneType(phoneTypeString));
      }
    }

    return result;
  }


  /**
   * Held under this object's lock, so concurrent callers create folders one at a time. A path with
   * no '/' or only a leading '/' is skipped, and a false mkdirs result (also returned when the
   * folders exist) is not treated as an error.
   */
  public void createSubFolders(MagnetFileInfo mfi) {
    synchronized (this) {
    //get parent path of the file and then create folders if needed
    int ind = mfi.targetPath.lastIndexOf('/');
    if (ind > 0) {
      String dirpath = mfi.targetPath.substring(0, ind);
      try {

        boolean retval = false;
        File targetFile = new File(dirpath);
        retval = targetFile.mkdirs();
        String doccmd = "mkdirs of " + dirpath + " returned " + retval;

      } catch (Exception e) {
        String errfm = "Failed to create subdirectories for folder path " + dirpath;
        callback.reportError(errfm, e);
        e.printStackTrace();
      }

    }
    }
  }

  /**
   * Display name from string resources; UNKNOWN and any unlisted type give "".
   */
  public static String getMagnetTypeName(Context context, MagnetType magnettype) {
    String name = "";

    switch (magnettype) {
      case ADrive:
        name = context.getString(R.string.adrive_name);
        break;
      case AMAZON_CLOUD:
        name = context.getString(R.string.amazoncloud_name);
        break;
      case DROP_BOX:
        name = context.getString(R.string.dropbox_name);
        break;
      case GOOGLE_DRIVE:
        name = context.getString(R.string.google_drive_name);
        break;
      case ONE_DRIVE:
        name = context.getString(R.string.one_drive_name);
        break;
      case AMAZON_S3:
        name = context.getString(R.string.amazons3_name);
        break;
      case WESTERN_DIGITAL:
        name = context.getString(R.string.wd_name);
        break;
      default:
        break;
    }

    return name;

  }

  public int oauth2Handler(String clientID, String redirectURI, String clientSecret) {

    return backend.oauth2Handler(clientID, redirectURI, clientSecret);

  }

  public StringBuilder GetErrorsString(FileType ft) {
    StringBuilder sb = backupDatabase.getBackupErrorDetails(ft);
    return sb;
  }

  public StringBuilder GetErrorsStats() {
    StringBuilder sb = backupDatabase.getBackupErrorSummary();
    return sb;
  }

  public StringBuilder GetDownloadErrorsStats() {
    StringBuilder sb = backupDatabase.getDownloadErrorSummary();
    return sb;
  }

  public void cleanDatabase()
  {
      backupDatabase.deleteBackedUpFiles();
  }
  
  public void DeleteDownloadErrorRows() {
    backupDatabase.clearDownloadErrors();
  }

  /**
   * Does nothing unless hasData is set and the backend is the S3 type; usage is summed over the
   * phone's four media folders only.
   */
  public void updateHAS(String name, String uuid) {
    if (hasData != null) {


        if( backend.type == MagnetType.AMAZON_S3)
        {
            String folder = getPhoneFolder(uploadPhone);
            S3Backend s3backend =   (S3Backend) backend;
            double totalGB = s3backend.computeUsageGb(folder,
                    GetCloudFolder(FileType.PHOTO),
                    GetCloudFolder(FileType.VIDEO),
                    GetCloudFolder(FileType.MUSIC),
                    GetCloudFolder(FileType.DOCUMENT));
            String hasBump = "updating has with total Usage "+totalGB;
            // A negative total skips reporting.
            if (totalGB >= 0) {

                ErrorStatus es = ErrorStatus.fromInt(hasData.FinalizeBackup(totalGB));

                // register the device first when it is not known yet
                if (es.getCode() == ErrorStatus.ErrorCode.ResourceNotFound) {
                    // The retry's result is not checked, and other failures from the first call
                    // are not retried.
                    hasData.RegisterDevice(name, uuid, 1);
                    hasData.FinalizeBackup(totalGB);
                }
            }


        }

    }
  }

  /**
   * Stats are cleared first and synchronously; the folder delete goes through DeleteFolder on its
   * own thread, so this returns before it finishes.
   */
  public void DeletePhoneBackup(MagnetPhoneInfo pi, boolean deleteAllData) {
    if (deleteAllData) {
      ClearStats();
    }
    String path = getPhoneFolder(pi);
    String msg = "in DeletePhoneBackup for phone with path "+path;

    DeleteFolder(path);
  }

  /**
   * Resets the counters of ten types to "0,0"; APK, PLAYLISTS, BOOKMARKS, ACCOUNTS, BLUETOOTH,
   * WIFI_SETTINGS and LOCALE keep their values.
   */
  public void ClearStats() {
    PutEncryptedKeyValue("Stats_" + FileType.PHOTO, "0,0");
    PutEncryptedKeyValue("Stats_" + FileType.VIDEO, "0,0");
    PutEncryptedKeyValue("Stats_" + FileType.MUSIC, "0,0");
    PutEncryptedKeyValue("Stats_" + FileType.DOCUMENT, "0,0");
    PutEncryptedKeyValue("Stats_" + FileType.CONTACTS, "0,0");
    PutEncryptedKeyValue("Stats_" + FileType.EVENTS, "0,0");
    PutEncryptedKeyValue("Stats_" + FileType.SMS, "0,0");
    PutEncryptedKeyValue("Stats_" + FileType.MMS, "0,0");
    PutEncryptedKeyValue("Stats_" + FileType.CALLOG, "0,0");
    PutEncryptedKeyValue("Stats_" + FileType.WALLPAPER, "0,0");


  }

  /**
   * Ends a batch. A run that ended without error after a cancel is reported as Cancelled with an
   * empty message, and the manager is dropped before the callback, so needsRetry already sees
   * none.
   */
  public void transferManagerFinished(TransferType tt, ErrorStatus es)
  {
      if(cancelled && es.getCode().equals(ErrorCode.NoError))
      {
          es.code = ErrorCode.Cancelled;
          es.msg = "";
      }
      transferManager = null;
      if(callback != null)
      {
            callback.batchFinished(tt, es);
      }
  }

}
