package com.jalrorio.mediamagnet;

import android.content.Context;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.magnetbasics.TransferType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TransferManager {
  protected Context context;
  protected TransferType transferType;
  protected MagnetCallback callback;
  protected MagnetDatabase uploadQueue;
  protected CloudProvider cloudProvider;
  protected List<MagnetFileInfo> files;
  protected List<FileInfo> existingFiles;
  protected int nextFileIndex = 0;
  protected long activeTransferSize = 0;
  protected boolean cancelled = false;

  private final int maxConcurrentTasks = 3;
  private List<Task> tasks = Collections.synchronizedList(new ArrayList<Task>());
  private final Map<String, Integer> failedTransferIds = new HashMap<>();



  /** To determine if the file that would be restored already exists. If a file with the same path and size
   * exists, it is reported as already existing and is not downloaded.
   *
   * @param fileInfo - information about the file that would be downloaded
   * @return true if a matching existing file was found
   */
  boolean skipExistingFile(MagnetFileInfo fileInfo){
    boolean result = false;
    if (existingFiles != null && !MediaMagnet.GetMediaMagnet().fileTypeNeedsRestore(fileInfo.fileType)) {
      String remotePath = MediaMagnet.GetMediaMagnet().RemoveCloudFolder(fileInfo.path, fileInfo.fileType);
      String tempName = "RestoreFileAlreadyExists. looking for path " + fileInfo.path + " targetPath " + fileInfo.targetPath;
      for (FileInfo info : existingFiles) {
        if (fileInfo.fileSize == info.fileSize && info.targetPath.equalsIgnoreCase(remotePath)) {
          ErrorStatus status = new ErrorStatus();
          status.code = ErrorStatus.ErrorCode.FileAlreadyExists;
          if (callback != null) {
            callback.transferStarted(TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, fileInfo.fileSize);
            callback.transferProgress(TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, fileInfo.fileSize, fileInfo.fileSize);
            callback.transferFinished(TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, status, fileInfo.fileSize);
          }
          existingFiles.remove(info);
          result = true;
          break;
        }
      }
    }
    return result;
  }
  /**
   * Call this function to start the first set of Tasks. The Tasks will cause the next set of
   * Tasks to start when each Task is finished (i.e. pipeline the Tasks). If no Task could be
   * started, the transfer is reported as finished right away.
   */
  public void startTasks() {
    int taskCount = 0;
    while (taskCount < maxConcurrentTasks+1 && createNextTask() != null) {
      taskCount++;
    }
    if (taskCount == 0) {
      ErrorStatus status = new ErrorStatus();
      status.code = ErrorStatus.ErrorCode.NoError;
      MediaMagnet.GetMediaMagnet().transferManagerFinished(transferType, status);
    }
  }


  /**
   * Creates and starts the next upload or download task, unless too many tasks are running
   * or too many bytes are outstanding.
   * @return the started task, or null if none was started
   */
  private Task createNextTask() {
    Task task = null;
    if (!cancelled) {
      synchronized (this) {
        if (tasks.size() >= maxConcurrentTasks + 1) {
          String msg = "not adding a new task because too many concurrent transfers " + tasks.size();
        } else if (activeTransferSize > 12*1024*1024) {   // more than 12MB transfer outstanding means we don't add another transfer
          String msg = "not adding a new task because transferSize is too big " + activeTransferSize + " num of existing tasks is " + tasks.size();
        } else {
          if (transferType == TransferType.UPLOAD) {
            MagnetFileInfo fileInfo = uploadQueue.getNextFileToBackup();
            if (fileInfo != null) {
              activeTransferSize += fileInfo.fileSize;
              uploadQueue.markBackingUp(fileInfo);
              task = new UploadTask(fileInfo);
            }
          } else { // create a Download task
            MagnetFileInfo fileInfo = null;
            if (nextFileIndex < files.size()) {
              fileInfo = files.get(nextFileIndex++);
              while (!cancelled && skipExistingFile(fileInfo)) {
                if (nextFileIndex >= files.size()) {
                  fileInfo = null;
                  break;
                }
                fileInfo = files.get(nextFileIndex++);
              }
            }
            if (!cancelled && fileInfo != null) {
              activeTransferSize += fileInfo.fileSize;
              task = new DownloadTask(fileInfo);
            }
          }
          if (task != null) {
            tasks.add(task);
            String msg = "added new task size = " + activeTransferSize + " with num tasks " + tasks.size();
            task.start2();
          }
        }
      }
    }
    return task;
  }

  public void cancel() {
    cancelled = true;
  }

  /** isRetryableError determines what errors to retry
   *
   * @param errorCode - the error that occurred in transferring the file
   * @return - returns true if we try the transfer again because the error is not permanent
   */
  public boolean isRetryableError(ErrorStatus.ErrorCode errorCode) {
    return (!errorCode.equals(ErrorStatus.ErrorCode.FileNotFound) &&
            !errorCode.equals(ErrorStatus.ErrorCode.FileSystemError) &&
            !errorCode.equals(ErrorStatus.ErrorCode.FileTooBig) &&
            !errorCode.equals(ErrorStatus.ErrorCode.InsufficientStorage) &&
            !errorCode.equals(ErrorStatus.ErrorCode.LongNetworkDisconnect) &&
            !errorCode.equals(ErrorStatus.ErrorCode.NoError) &&
            !errorCode.equals(ErrorStatus.ErrorCode.WriteError) &&
            !errorCode.equals(ErrorStatus.ErrorCode.AccessForbidden) &&
            !errorCode.equals(ErrorStatus.ErrorCode.NoAuthentication));
  }

  /**
   * Called by all Files that are finished transferring. Starts the next tasks and reports the
   * transfer as finished once no tasks remain.
   */
  private void onTaskFinished(MagnetFileInfo fileInfo, ErrorStatus errorCode) {
    Task taskThatFinished = findTask(fileInfo.path);
    Task result = null;
    boolean allFinished;
    synchronized (this) {
      activeTransferSize -= fileInfo.fileSize;
      if (taskThatFinished != null)
        tasks.remove(taskThatFinished);
      do {
          result = createNextTask();
      } while (result != null);
      allFinished = tasks.isEmpty();
    }

    if (allFinished) {
      MediaMagnet.GetMediaMagnet().transferManagerFinished(transferType, errorCode);
    }
  }


  /**
   * @param path  the path name that we are looking for.
   * @return The size of the file that we are looking for and 0 if we were unable to find it.
   */
  public long getFileSize(String path) {
    long result = 0;
    Task task = this.findTask(path);
    if (task != null) {
      result = task.getFileInfo().fileSize;
    }
    return result;
  }

  /**
   * @param path the path name that we are looking for
   * @return true if the task is null (because we may have removed it) or the task as finished
   */
  public boolean needToChangeCounts(String path) {
    Task task = findTask(path);
    String msg = "checking for task finished for name " + path + " task is " + ((task == null) ? " null" : " not null");
    return (task == null ? true : task.isFinished());
  }

  /**
   * Sets teh passed-in status to the task that we are looking for
   * @param path the path name that we are looking for
   * @param status the status that we have for the task
   */
  public void setTaskStatus(String path, int status) {
    try {
      for (int i = 0; i < tasks.size(); i++) {
        Task task = tasks.get(i);
        if (task != null) {
          MagnetFileInfo fileInfo = task.getFileInfo();
          if (fileInfo.path.equals(path) || fileInfo.targetPath.equals(path)) {
            task.setStatus(status);
            return;
          }
        }
      }
    } catch (Exception ex) {
    }
  }
  /**
   *
   * @param path the path name that we are looking for
   * @return the status for the task that we are looking for
   */
  public int getTaskStatus(String path) {
     Task task = findTask(path);
     return (task == null ? -1 : task.getStatus());

  }
  /**
   * Keeps the id of a transfer that failed under its path, so that a retry resumes it.
   */
  public synchronized void saveFailedTransferId(String path, int transferId) {
    failedTransferIds.put(path, transferId);
  }

  /**
   * @return the id saved for the path, or -1 when no transfer of it failed
   */
  public synchronized int getFailedTransferId(String path) {
    Integer transferId = failedTransferIds.get(path);
    return transferId == null ? -1 : transferId;
  }

  private Task findTask(String path) {
    Task result = null;
    synchronized (this) {
      for (Task task : tasks) {
        result = task;
        MagnetFileInfo fileInfo = task.getFileInfo();
        if (fileInfo.path.equals(path) || fileInfo.targetPath.equals(path)) {
          break;
        } else {
          result = null;
        }
      }
    }
    if (result == null) {
      String msg = "Did not find task with filename: " + path;
    }
    return result;
  }


  /**
   * Downloads a single file on its own thread and retries the download if it fails with a retryable error.
   */
  class DownloadTask extends  Task {

    private DownloadTask(final MagnetFileInfo fileInfo) {
      super(fileInfo);
    }

    @Override
    protected void start2() {

      Thread t = new Thread(new Runnable() {
        public void run() {
          finished = false;
          ErrorStatus status = new ErrorStatus();
          MediaMagnet.GetMediaMagnet().createSubFolders(fileInfo);
          cloudProvider.downloadFile(fileInfo, status);
          int retries = 1;
          while (!cancelled && isRetryableError(status.code) && retries < 3) {
            if (retries >= 2) {
              String finishedMsg = "setting finished to true because retry num is " + retries;
              finished = true;
            } else {
              String finishedMsg = "not setting finished to true because retry num is " + retries;
            }
            waitBeforeRetry();
            String retryMsg = "Download retrying file " + fileInfo.targetPath;
            status.code = ErrorStatus.ErrorCode.NoError;
            status.msg = "";
            cloudProvider.resumeDownloadFile(fileInfo, status);
            retries++;
          }
          if (status.code == ErrorStatus.ErrorCode.NoError) {
            if (MediaMagnet.GetMediaMagnet().fileTypeNeedsRestore(fileInfo.fileType)) {
              uploadQueue.addFileToRestore(fileInfo);
            }
          } else if (status.code != ErrorStatus.ErrorCode.Cancelled) {
            String errorMsg = "Download failed with errorCode: " + status.code + ":path " + fileInfo.targetPath;
            callback.reportError(errorMsg, status.exception);
          }
          onTaskFinished(fileInfo, status);
        }

      });
      t.start();
    }
  }

  /**
   * Uploads a single file on its own thread and retries the upload if it fails with a retryable error.
   */
  class UploadTask extends Task {
    private UploadTask(final MagnetFileInfo fileInfo) {
      super(fileInfo);
    }

    @Override
    protected void start2() {  // we don't bother to wait because we don't check the result (we don't need to)
      Thread t = new Thread(new Runnable() {
        public void run() {
          finished = false;
          ErrorStatus status = new ErrorStatus();
          status.code = ErrorStatus.ErrorCode.NoError;
          status.msg = "";
          cloudProvider.uploadFile(fileInfo, status);
          if (status.code == null) {
            status.code = ErrorStatus.ErrorCode.NoError;
            status.msg = "";
          }
          int retries = 1;
          while (!cancelled && (isRetryableError(status.code)) && retries < 3) {
            if (retries >= 2) {
              finished = true;
            }
            waitBeforeRetry();
            String retryMsg = "Retrying file " + fileInfo.path;
            status.code = ErrorStatus.ErrorCode.NoError;
            status.msg = "";
            cloudProvider.resumeUploadFile(fileInfo, status);
            if (status.code == null) {
              status.code = ErrorStatus.ErrorCode.NoError;
              status.msg = "";
            }
            retries++;
          }
          uploadQueue.markBackedUp(fileInfo, status.code.getCode());
          if (status.code == ErrorStatus.ErrorCode.NoError || (status.code == ErrorStatus.ErrorCode.Cancelled)) {
          } else {
            String errorMsg = "Backup failed with errorCode: " + status.code + ":path " + fileInfo.targetPath;
            callback.reportError(errorMsg, status.exception);
          }
          onTaskFinished(fileInfo, status);
        }
      });
      t.start();
    }
  }


  abstract class Task  {  // an upload or download operation that will potentially need to be retried

    protected MagnetFileInfo fileInfo;
    protected boolean finished;
    private int status = -1;

    private Task(final MagnetFileInfo fileInfo) {
      this.fileInfo = fileInfo;
    }
    private boolean isFinished() {
      return finished;
    }
    private MagnetFileInfo getFileInfo() {
      return this.fileInfo;
    }

    protected void waitBeforeRetry() {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    protected abstract void start2();

    public void setStatus(int newStatus) {
      this.status = newStatus;
    }
    public int getStatus() {
      return status;
    }

  }

  public TransferManager(Context context, TransferType type, MagnetCallback callback,
                         MagnetDatabase uploadQueue, CloudProvider cloudProvider,
                         List<MagnetFileInfo> files, List<FileInfo> existingFiles) {
    this.context = context;
    this.transferType = type;
    this.callback = callback;
    this.uploadQueue = uploadQueue;
    this.cloudProvider = cloudProvider;
    this.files = files;
    this.existingFiles = existingFiles;
    this.activeTransferSize = 0;
  }
}
