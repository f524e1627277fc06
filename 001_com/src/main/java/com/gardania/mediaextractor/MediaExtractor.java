/*
 * Process-wide singleton that runs media scans, data-file creation and restores on background
 * threads and reports each outcome through one MediaExtractorListener. Scans and data-file jobs
 * build a BaseProvider, and data-file jobs also a BackupHandler. Each is kept in the active
 * vectors while it works, so cancelTransfers can flag it. Restores run on one thread that asks the
 * listener for files and runs a RestoreTask for each; the task puts its provider and handler in
 * the pending vectors, where cancelRestore can flag them. A listener must be set through
 * getInstanceWithListener before work starts; otherwise the threads end with no callback.
 */
package com.gardania.mediaextractor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.constants.ErrorCode;
import com.gardania.mediaextractor.provider.BaseProvider;
import com.gardania.mediaextractor.utils.DatabaseHelper;
import com.gardania.mediaextractor.utils.DebugLog;
import com.gardania.mediaextractor.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class MediaExtractor {

    private Context context;
    private boolean verbose;
    /**
     * Created by the first getInstance or getInstanceWithListener call and then reused.
     */
    private static MediaExtractor instance = null;
    /**
     * Absolute paths made by joining each name from the string-array resource onto the external
     * storage directory. The list stays empty when that directory is null.
     */
    private ArrayList<String> searchPaths;
    private boolean restoring = false;
    private boolean cancelled = false;
    /**
     * Volatile because the restore thread reads it in its loop while cancelRestore sets it from
     * another thread.
     */
    private volatile boolean stopping = false;
    /**
     * Set by the restore flow once the media extraction of a restore has ended, and cleared before
     * the next one.
     */
    private boolean extractionDone = false;
    private MediaExtractorListener listener;
    /**
     * Providers of running scans and data-file jobs. Code holds the vector's own lock around every
     * add, remove and iteration, so cancelTransfers never walks it while a worker changes it.
     */
    private Vector<BaseProvider> activeProviders = new Vector<BaseProvider>();
    /**
     * Handlers in their packaging step. A handler is added only after its provider's scan has
     * finished uncancelled.
     */
    private Vector<BackupHandler> activeRequests = new Vector<BackupHandler>();

    private Vector<BaseProvider> pendingProviders = new Vector<BaseProvider>();
    private Vector<BackupHandler> pendingRequests = new Vector<BackupHandler>();

    /**
     * Task for the file being restored. It is replaced on each loop pass and set to null when the
     * batch ends, so cancelRestore flags only the current file.
     */
    private RestoreTask currentRestore = null;

    private MediaExtractor(Context context) {
        // The application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
        this.verbose = true;
        // The helper is built only for its side effects; the new object is not kept.
        new DatabaseHelper(context);
        this.listener = null;

        searchPaths = new ArrayList<String>();
        String[] paths = context.getResources().getStringArray(ResourceIds.StringArrays.stringArray);
        File storageDir = FileUtils.getExternalStorageDir();
        if (storageDir != null) {
            for (String path: paths) {
                File dir = new File(storageDir,path);
                searchPaths.add(dir.getAbsolutePath());
            }
        }
        // Every provider that the scans, data files and restores build copies the storage roots.
        cleanUp();
    }

    /**
     * The application context from the first call is kept for the life of the process; later contexts are
     * ignored.
     */
    public static MediaExtractor getInstance(Context context) {
        if (instance == null) {
            instance = new MediaExtractor(context);
        }
        return instance;
    }

    /**
     * Replaces the listener on every call, even when the instance already exists. Running threads
     * read the field at each callback, so a swap in the middle of a job sends its later callbacks
     * to the new listener.
     */
    public static MediaExtractor getInstanceWithListener(Context context,MediaExtractorListener listener) {
        if (instance == null) {
            instance = new MediaExtractor(context);
        }
        instance.listener =listener;
        return instance;
    }

    public MediaExtractorListener getListener() {
        return listener;
    }

    public void setVerbose(boolean v) {
        this.verbose = v;
    }

    /**
     * Passes the current verbose flag to BaseProvider.loadStorageOptions. The constructor calls
     * this while verbose is still true.
     */
    public void cleanUp() {
        BaseProvider.loadStorageOptions(context, verbose);
    }

    public ArrayList<String> getSearchPaths() {
        return searchPaths;
    }

    /**
     * Returns at once. The scan runs on a new thread, which sends GotFileList with the list, or
     * with null plus EC_UNSUPPORTED_FILE_TYPE, EC_CANCELLED_BY_USER or EC_EXCEPTION_CAUGHT. If the
     * listener is null, the thread ends with no callback.
     */
    public void getFileList(final FileInfo.FileType fileType, final Date since) {
        Thread sc = new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;
                try {
                    BaseProvider reader = BaseProvider.create(context, fileType, listener, searchPaths);
                    if (reader == null) {
                        listener.GotFileList(fileType, null, ErrorCode.EC_UNSUPPORTED_FILE_TYPE);
                    }
                    else
                    {
                        synchronized(activeProviders) {
                            activeProviders.add(reader);
                        }
                        DebugLog.logDebug("GetFileList","provider added to Queue");
                        Vector<FileInfo> files = (Vector<FileInfo>) reader.scan(since);
                        // The cancel flag is read only after scan returns. A cancel that arrives
                        // during the scan therefore yields a null list with EC_CANCELLED_BY_USER,
                        // even if the scan finished its work.
                        if (!reader.cancelled) {
                            listener.GotFileList(fileType, files, ErrorCode.EC_NO_ERROR);
                        }
                        else {
                            listener.GotFileList(fileType, null, ErrorCode.EC_CANCELLED_BY_USER);
                        }
                        synchronized(activeProviders) {
                            activeProviders.remove(reader);
                        }
                        DebugLog.logDebug("GetFileList","provider removed from Queue");
                    }
                }
                catch(Exception e) {
                    listener.reportError("GetFileList Failed:"+String.valueOf(fileType),e);
                    e.printStackTrace();
                    listener.GotFileList(fileType, null, ErrorCode.EC_EXCEPTION_CAUGHT);
                }
            }
        });

        sc.start();
    }

    /**
     * Two steps on one thread: the provider scans items into the handler and returns their count,
     * then the handler packages them into one file. Each outcome ends in one CreatedDataFile call,
     * with a count of 0 in every case except success.
     */
    public void createDataFile(final FileInfo.FileType fileType) {
        Thread sc = new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;
                try {
                    BaseProvider reader = BaseProvider.create(context, fileType, listener, searchPaths);
                    BackupHandler request = BackupHandler.createHandler(context, fileType);
                    if ((reader == null) || (request == null))
                    {
                        listener.CreatedDataFile(fileType, null, 0,ErrorCode.EC_UNSUPPORTED_FILE_TYPE);
                    }
                    else
                    {
                        synchronized(activeProviders) {
                            activeProviders.add(reader);
                        }
                        DebugLog.logDebug("CreateDataFile","provider added to Queue");
                        // Until this returns, only the provider is in activeProviders, so a cancel
                        // during this step is seen through reader.cancelled and the handler is
                        // never packaged.
                        long count = reader.scanInto(request);
                        if (!reader.cancelled) {
                            synchronized(activeRequests) {
                                activeRequests.add(request);
                            }
                            DebugLog.logDebug("CreateDataFile","Request added to Queue");
                            FileInfo fileInfo = request.packageAsFile(listener,fileType, count);
                            if (!request.cancelled) {
                                // Success needs both an uncancelled handler and a non-null file.
                                // For example, a count of 42 with a file gives
                                // CreatedDataFile(type, file, 42, EC_NO_ERROR). A null file gives
                                // count 0 and EC_DATA_FILE_CREATION_FAILURE.
                                if (fileInfo != null)
                                    listener.CreatedDataFile(fileType, fileInfo, (int)count, ErrorCode.EC_NO_ERROR);
                                else
                                    listener.CreatedDataFile(fileType, fileInfo, 0, ErrorCode.EC_DATA_FILE_CREATION_FAILURE);
                            }
                            else {
                                listener.CreatedDataFile(fileType, fileInfo, 0, ErrorCode.EC_CANCELLED_BY_USER);
                            }
                            synchronized(activeRequests) {
                                activeRequests.remove(request);
                            }
                            DebugLog.logDebug("CreateDataFile","Request removed from Queue");
                        }
                        else {
                            listener.CreatedDataFile(fileType, null, 0, ErrorCode.EC_CANCELLED_BY_USER);
                        }
                        synchronized(activeProviders) {
                            activeProviders.remove(reader);
                        }
                        DebugLog.logDebug("CreateDataFile", "provider removed from Queue");
                    }
                }
                catch(Exception e) {
                    listener.reportError("CreateDataFile Failed:"+String.valueOf(fileType),e);
                    listener.CreatedDataFile(fileType, null, 0, ErrorCode.EC_EXCEPTION_CAUGHT);
                }
            }
        });

        sc.start();
    }

    /**
     * Only sets flags. Each worker checks its flag when its current step returns, then reports
     * EC_CANCELLED_BY_USER.
     */
    public void cancelTransfers() {
        this.cancelled = true;
        synchronized (activeProviders) {
            if (activeProviders.size() > 0) {
                Iterator<BaseProvider> i = activeProviders.iterator();
                while (i.hasNext()) {
                    BaseProvider p = i.next();
                    p.cancelled = true;
                }
            }
        }
        synchronized (activeRequests) {
            if (activeRequests.size() > 0) {
                Iterator<BackupHandler> i = activeRequests.iterator();
                while (i.hasNext()) {
                    BackupHandler h = i.next();
                    h.cancelled = true;
                }
            }
        }
    }

    /**
     * Setting stopping ends the restore loop after the current file. The file in progress is
     * stopped only through the flags set below on its provider, handler and task.
     */
    public void cancelRestore() {
        this.stopping = true;
        if (pendingProviders.size() > 0) {
            Iterator<BaseProvider> i = pendingProviders.iterator();
            while (i.hasNext()) {
                BaseProvider p = i.next();
                p.cancelled = true;
            }
        }
        if (pendingRequests.size() > 0) {
            Iterator<BackupHandler> i = pendingRequests.iterator();
            while (i.hasNext()) {
                BackupHandler h = i.next();
                h.cancelled = true;
            }
        }
        if (currentRestore != null) {
            currentRestore.cancelled = true;
        }
    }


    public void startRestore() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // A batch is never started when the listener is null, yet restoring is set before
                // that check.
                restoring = true;
                if (listener != null) {
                    FileInfo fileInfo = new FileInfo();
                    // One FileInfo object is reused: the listener fills it on each call and
                    // returns false when no file is left. Every RestoreTask gets this same object.
                    while (!stopping && listener.GetNextRestoreFile(fileInfo)) {
                        currentRestore = new RestoreTask(context,fileInfo,listener, MediaExtractor.this);
                        currentRestore.restore();
                    }
                    restoring = false;
                    currentRestore = null;
                    // Any cancel during the batch, even one during the last file, reports
                    // EC_CANCELLED_BY_USER for the whole batch.
                    if (stopping) {
                        listener.RestoreBatchFinished(ErrorCode.EC_CANCELLED_BY_USER);
                    } else {
                        listener.RestoreBatchFinished(ErrorCode.EC_NO_ERROR);
                    }
                }
            }
        };
        // Cleared before the thread starts, so a cancel from an earlier batch does not stop this
        // one at once.
        stopping = false;
        Thread rt = new Thread(r);
        rt.start();

    }

    public boolean isRestoring() { return restoring; }

    public void setExtractionDone(boolean done) { extractionDone = done; }

    public boolean isExtractionDone() { return extractionDone; }

    /**
     * RestoreTask adds and removes its provider here around each file, so cancelRestore can reach
     * it.
     */
    public void addPendingProvider(BaseProvider p) {
        pendingProviders.add(p);
    }

    public void addPendingRequest(BackupHandler r) {
        pendingRequests.add(r);
    }

    public void removePendingProvider(BaseProvider p){
        pendingProviders.remove(p);
    }

    public void removePendingRequest(BackupHandler r){
        pendingRequests.remove(r);
    }

    /** Drops the providers and handlers still queued. */
    public void clearQueue() {
        pendingProviders.clear();
        pendingRequests.clear();
    }

    /**
     * Reports false when there is no listener; otherwise the listener decides.
     */
    public boolean isDuringTransfer() {
        return listener==null?false:listener.isDuringTransfer();
    }

    /**
     * An empty permission string means the file type needs no runtime permission, so the result is
     * true without a check.
     */
    public boolean checkPermission(FileInfo.FileType fileType) {
        String permission = BaseProvider.permissionFor(fileType);
        boolean result = true;
        if (!permission.isEmpty()) {
            result = ContextCompat.checkSelfPermission (context,
                    permission) == PackageManager.PERMISSION_GRANTED;
            String msg = "check permission " + permission + " returned " + result;
        }

        return result;
    }

    /**
     * Collects the non-empty permission of each file type; a permission shared by several types is
     * listed once per type. Returns true only when a request was sent. Android delivers the answer
     * to the activity's onRequestPermissionsResult with request code 1000.
     */
    public boolean requestPermissions(Activity activity, List<FileInfo.FileType> fileTypes) {
        List<String> permissions = new ArrayList<>();
        for (FileInfo.FileType fileType : fileTypes) {
            String permission = BaseProvider.permissionFor(fileType);
            if (!permission.isEmpty()) {
                permissions.add(permission);
            }
            else {
                String msg = "not adding permission " + permission;
            }
        }

        String[] permSet = new String[permissions.size()];
        int i = 0;
        for (String permission : permissions) {
                // After this loop, i equals permissions.size(), so it counts the permissions to
                // request.
                permSet[i++] = permission;
        }

        if (i > 0) {
            String msg = "calling request permissions with i " + i;
            ActivityCompat.requestPermissions(
                    activity,
                    permSet,
                    1000);
            return true;
        }
        else {
            String msg = "did not call request permissions because i = 0 " + i;
        }

        return false;
    }

}
