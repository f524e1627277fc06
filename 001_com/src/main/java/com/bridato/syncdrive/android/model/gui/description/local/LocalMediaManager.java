/*
 * Tracks the pictures, videos and music stored on the device for backup. For each type it keeps
 * how many items exist, how many are still pending and their byte sizes, and it reports scan
 * start, completion, counts and errors to registered ScanningManager listeners through bit flags.
 * A looper thread named LMS runs the full MediaStore scan, exclude-path pruning, folder watching
 * and its own shutdown as messages on one static handler, so those steps are handled one after
 * another. onMediaInserted, transfer callbacks and the settings, permission, SD card and config
 * callbacks adjust the shared counters or queue a rescan through restartWatching. startLmsThread2
 * must run before any handler message can be sent, and release stops watching, quits the looper
 * and unregisters the callbacks.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.assetscanner.integration.MediaUpdateListener;
import com.minonia.android.cloud.sdk.scan.ScanningManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaFileObserver;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Used as a singleton: the constructor stores itself in the static instance field, and the looper
 * thread, scanner, observer and SD card receiver are static too, so a second instance would
 * replace the first one's shared state. Every registered listener must be a ScanningManager, since
 * notifyListeners casts each one.
 */
@Singleton
public class LocalMediaManager implements MediaUpdateListener, FolderItemTransferObservable,
        ApiConfigManager.ApiConfigManagerChangeListener, PermissionManager.OnPermissionsChangedListener,
        SyncConfigurationPrefHelper.SyncConfigurationListener {

    /**
     * Marker type for listener registrations; notifyListeners casts every live listener to
     * ScanningManager, so any other implementation would throw a ClassCastException there.
     */
    public interface OnLocalMediaListener {}

    /**
     * buildStateArgs puts MEDIA_INSERTED or MEDIA_ALREADY_UPLOADED as the last element of the
     * state array that onMediaInserted sends to listeners.
     */
    public enum MediaModifiedState {
        MEDIA_INSERTED,
        MEDIA_DELELTED,
        MEDIA_ALREADY_UPLOADED
    }

    private static final String TAG = "LocalMediaManager";

    /**
     * Static monitor that serialises onMediaInserted, so the already-backed-up check, the folder
     * bookkeeping and the counter updates for one file are not interleaved with another insertion.
     */
    public static final Object dbLock = new Object();
    public final Context context;
    public final ApiConfigManager apiConfigManager;
    public static LooperThread looperThread;
    public final PermissionManager permissionManager;
    public final IntentFilterFactory intentFilterFactory;
    public final SyncConfigurationPrefHelper syncConfigPrefHelper;
    /**
     * Guards lmsThreadStarted and the one-time start of the looper thread in startLmsThread2;
     * isInitialized and initialize read the flag under the same lock.
     */
    public final Object startLock = new Object();
    public final Build buildInfo;

    public static MicroSDCardBroadcastReceiver sdCardReceiver;

    public static MediaFileObserver mediaFileObserver;
    /**
     * Parent folders of media files that the MediaFileObserver watches. A copy-on-write list lets
     * the looper thread clear and iterate it while insert callbacks add folders, without a
     * ConcurrentModificationException. START_WATCHING_FOLDERS clears it before each full scan, and
     * onMediaInserted adds folders back as new files arrive.
     */
    public static final CopyOnWriteArrayList<String> observedFolders = new CopyOnWriteArrayList<>();

    /**
     * Volatile because it is written by startWatchingFolders on the looper thread, by
     * restartWatching and by notifyListeners on error, and read from other threads. While false,
     * triggerScan only reports why it cannot run, onTransferCompleted leaves the counters alone
     * and waitInitialLocalScanningFinishedWithACancellable blocks.
     */
    public volatile static boolean isInitialScanFinished;

    public final FilePathHashtableHandler filePathHashtableHandler;

    public final Log log;
    public final TypeRecognizationUtils typeRecognizationUtils;
    /**
     * Weak references, so a registered listener can be collected without unregistering; cleared
     * references stay in the list and are skipped by notifyListeners. Every access in this class
     * synchronizes on the list itself.
     */
    public final ArrayList<WeakReference<OnLocalMediaListener>> listeners = new ArrayList<>();
    /**
     * Set once the looper thread has been started, whether or not the first scan could be queued;
     * guarded by startLock.
     */
    public boolean lmsThreadStarted;
    /**
     * True while this instance is registered, or being registered on a background thread, as a
     * SyncConfigurationListener; release clears it after scheduling the removal.
     */
    public boolean lmsThreadCreated;
    public final ThreadFactory threadFactory;
    public final MediaScannerFinishedReceiver mediaScannerFinishedReceiver;
    public final LocalFileDaoWrapper localFileDaoWrapper;
    public final MediaStoreHelper mediaStoreHelper;
    public final Provider<AssetScannerSdkManager> assetScannerSdkProvider;

    public static LocalMediaManager instance;

    /**
     * Set when startLmsThread2 found no storage permission; retryPendingScan consumes it once
     * permission is granted and queues the scan that was skipped.
     */
    public boolean pendingScan;
    /**
     * Shared scan state and counters. It is a non-static inner instance made by the constructor,
     * so it uses this manager's log, DAO wrapper, hash handler and scanner provider even though
     * the field itself is static.
     */
    public static MediaStoreScanner mediaStoreScanner;
    /**
     * Message codes for LooperThread.looperHandler. INIT_MEDIA_SCAN shares the value 1 with
     * LooperThread.START_WATCHING_FOLDERS, so that case handles it; the value 3 is
     * LooperThread.FINISH_THREAD, which is why RUN_EXCLUDE_PATHS uses 4.
     */
    private static final int INIT_MEDIA_SCAN = 1;
    private static final int STOP_WATCHING_FOLDERS = 2;
    private static final int RUN_EXCLUDE_PATHS = 4;

    /**
     * Builds the scanner and a new, not yet started LMS looper thread at priority 2, publishes
     * this object as the static instance and registers it as a sync-configuration listener. The
     * registration runs on a thread from threadFactory, so it may complete after the constructor
     * returns. lmsThreadCreated is always false on a fresh object, so that branch always runs
     * here.
     */
    @Inject
    public LocalMediaManager(Context context, ApiConfigManager apiConfigManager,
            FilePathHashtableHandler filePathHashtableHandler, ExcludePathsHelper excludePathsHelper,
            Log log, TypeRecognizationUtils typeRecognizationUtils,
            final LocalDocumentsHandler localDocumentsHandler, PermissionManager permissionManager,
            IntentFilterFactory intentFilterFactory, SyncConfigurationPrefHelper syncConfigPrefHelper,
            ThreadFactory threadFactory, MediaScannerFinishedReceiver mediaScannerFinishedReceiver,
            LocalFileDaoWrapper localFileDaoWrapper, MediaStoreHelper mediaStoreHelper,
            Provider<AssetScannerSdkManager> assetScannerSdkProvider, final NabUtil nabUtil,
            Build buildInfo) {
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.filePathHashtableHandler = filePathHashtableHandler;
        this.log = log;
        this.typeRecognizationUtils = typeRecognizationUtils;
        this.permissionManager = permissionManager;
        this.syncConfigPrefHelper = syncConfigPrefHelper;
        this.intentFilterFactory = intentFilterFactory;
        this.threadFactory = threadFactory;
        this.mediaScannerFinishedReceiver = mediaScannerFinishedReceiver;
        this.localFileDaoWrapper = localFileDaoWrapper;
        this.mediaStoreHelper = mediaStoreHelper;
        this.assetScannerSdkProvider = assetScannerSdkProvider;
        this.buildInfo = buildInfo;
        mediaStoreScanner = new MediaStoreScanner(excludePathsHelper);

        looperThread = new LooperThread(context, filePathHashtableHandler, log, localDocumentsHandler,
                permissionManager, nabUtil);
        looperThread.setPriority(2);
        looperThread.setName("LMS");

        // Must be set before the registration runnable below starts, since the runnable reads
        // instance rather than this.
        instance = this;

        if (!lmsThreadCreated) {
            Runnable lmsRunnable2 = new Runnable() {
                @Override
                public void run() {
                    syncConfigPrefHelper.addListener(instance);
                    log.d(TAG, "SyncConfigurationListener added");
                }
            };
            Thread lmsThread2 = threadFactory.newThread(lmsRunnable2);
            lmsThread2.start();
            lmsThreadCreated = true;
        }
    }

    /** True once the LMS looper thread has been started. */
    public final boolean isInitialized() {
        synchronized (startLock) {
            return lmsThreadStarted;
        }
    }

    /** Starts the LMS looper thread, running at the given thread priority, and its first scan. */
    public final void initialize(int priority) {
        // Priority is applied only before the thread has been started. startLmsThread2 is still
        // called on every invocation and re-registers the receivers even when the thread is
        // already running.
        synchronized (startLock) {
            if (!lmsThreadStarted) {
                looperThread.setPriority(priority);
            }
        }
        startLmsThread2();
    }

    /** Rescans an initialized manager, as a media setting change does. */
    public final void scanMedia() {
        // Before the first scan has completed, triggerScan does not scan and only sends listeners
        // an error code: 1 without permission, 2 with sync off, 3 while a scan runs.
        triggerScan();
    }

    /**
     * Registers the callbacks and starts the looper thread once. Each call replaces the SD card
     * receiver, and the previous one is first unregistered from both the context and the
     * media-scanner listener, so only one receiver is registered at a time. The thread start, the
     * wait for its looper and the first message all happen under startLock, so concurrent callers
     * cannot start the thread twice.
     */
    public final void startLmsThread2() {
        log.d(TAG, "startLmsThread(), apiConfigManager: %s", apiConfigManager);
        apiConfigManager.addChangeListener(this);
        if (sdCardReceiver != null) {
            context.unregisterReceiver(sdCardReceiver);
            mediaScannerFinishedReceiver.removeListener(sdCardReceiver);
        }
        sdCardReceiver = new MicroSDCardBroadcastReceiver(this, log);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media mount broadcasts carry a file: URI as their data. An IntentFilter without a data
        // scheme matches only intents that have no data, so these actions would never be
        // delivered.
        intentFilter.addDataScheme("file");
        // On Android 13 and later the receiver is registered with an explicit export flag; the
        // two-argument overload is kept for older versions.
        if (buildInfo.isAndroid13OrLater()) {
            context.registerReceiver(sdCardReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(sdCardReceiver, intentFilter);
        }
        mediaScannerFinishedReceiver.addListener(sdCardReceiver);

        synchronized (startLock) {
            if (!lmsThreadStarted) {
                LocalMediaManager.looperThread.start();
                synchronized (LocalMediaManager.looperThread) {
                    // run() assigns looperHandler and then publishes looper inside
                    // synchronized(this), so once looper is non-null here the static handler is
                    // set and visible to this thread. The loop also guards against spurious
                    // wake-ups; an interrupt is swallowed and the wait simply resumes.
                    while (LocalMediaManager.looperThread.looper == null) {
                        try {
                            LocalMediaManager.looperThread.wait();
                        } catch (InterruptedException e) {
                            //no op
                        }
                    }
                }
                // With permission, the first message (value 1) runs a full scan on the looper
                // thread. Without it, message 2 goes to the permission manager's handler with this
                // object, pendingScan is raised for retryPendingScan and listeners get error 1,
                // which notifyListeners maps to 700.
                if (permissionManager.hasStoragePermission()) {
                    LooperThread.looperHandler.sendEmptyMessage(INIT_MEDIA_SCAN);
                } else {
                    permissionManager.handler
                            .obtainMessage(2, this)
                            .sendToTarget();
                    pendingScan = true;
                    notifyListenersOnError(1);
                }
                // Set even when the scan could not be queued, so later calls never start the
                // thread again.
                lmsThreadStarted = true;
            }
        }
    }

    @Override
    public final boolean onSettingKeysChanged(ArrayList changedSettings) {
        boolean scanInProgress = mediaStoreScanner.scanInProgress.get();
        log.d(TAG, "onConfigurationChanged, scanInProgress - %b", scanInProgress);
        // Returns true when a rescan was requested or the thread was started. When every media
        // sync setting is off or a scan is running, it sends error 2 and returns false. If the
        // first scan has not finished and the handler already exists, nothing is queued but true
        // is still returned.
        if (isSyncConfigEnabled() && !scanInProgress) {
            if (isInitialScanFinished) {
                restartWatching();
            } else if (LooperThread.looperHandler == null) {
                startLmsThread2();
            }
            log.d(TAG, "LMS Scan started after media data class change");
        } else {
            notifyListenersOnError(2);
            return false;
        }
        return true;
    }

    /**
     * Couples SD card mount events with media-scanner completion. After a mount or unmount resets
     * scanTriggered, the next media-scanner-finished callback triggers exactly one rescan, and
     * further callbacks are ignored until the next mount event.
     */
    public static class MicroSDCardBroadcastReceiver extends BroadcastReceiver
            implements MediaScannerFinishedReceiver.Listener {

        public final LocalMediaManager localMediaManager;
        public final Log log;
        /**
         * Starts false, so the first media-scanner-finished callback after registration also
         * triggers a scan.
         */
        public boolean scanTriggered;

        public MicroSDCardBroadcastReceiver(LocalMediaManager localMediaManager, Log log) {
            this.localMediaManager = localMediaManager;
            this.log = log;
        }

        @Override
        public final void onMediaScannerFinished(Context context) {
            if (!scanTriggered) {
                log.d(TAG, "to trigger scann");
                localMediaManager.triggerScan();
                scanTriggered = true;
            } else {
                log.d(TAG, "already scanned, ignore");
            }
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            log.d(TAG, "onReceived, action: %s, path: %s, read-only: %b",
                    intent.getAction(), intent.getDataString(),
                    intent.getBooleanExtra("read-only", false));
            String action = intent.getAction();
            // Mount and unmount both only re-arm the flag; the rescan itself happens in
            // onMediaScannerFinished.
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                scanTriggered = false;
            } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                scanTriggered = false;
            } else {
                log.w(TAG, "not registered action");
            }
        }


        @Override
        public final boolean isListening() {
            return true;
        }
    }

    /**
     * Undoes startLmsThread2 and the constructor. Message 3 with this object goes to the
     * permission manager's handler (startLmsThread2 sends message 2 the same way), the config
     * listener is removed under the list's own lock, watching stops, the receiver is unregistered
     * and the listeners are dropped. It must follow startLmsThread2, which registers the
     * sdCardReceiver unregistered here.
     */
    public final void release() {
        //release any PermissionManager related stuff
        permissionManager.handler.obtainMessage(3, this).sendToTarget();
        synchronized (apiConfigManager.changeListeners) {
            apiConfigManager.changeListeners.remove(this);
        }
        // STOP_WATCHING_FOLDERS posts arg1 as its own message after stopping the observers, so
        // FINISH_THREAD (3) quits the looper only after watching has ended. A null handler means
        // no looper thread has run, so there is nothing to stop.
        Message excludeMsg = new Message();
        excludeMsg.what = STOP_WATCHING_FOLDERS;
        excludeMsg.arg1 = LooperThread.FINISH_THREAD;
        if (LooperThread.looperHandler != null) {
            LooperThread.looperHandler.sendMessage(excludeMsg);
        }
        context.unregisterReceiver(sdCardReceiver);
        mediaScannerFinishedReceiver.removeListener(sdCardReceiver);
        sdCardReceiver = null;
        synchronized (listeners) {
            listeners.clear();
        }
        // The removal runs on a separate thread, like the constructor's registration, and takes
        // the listener list's lock. It removes whatever instance refers to at the moment it runs.
        if (lmsThreadCreated) {
            Runnable lmsRunnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (syncConfigPrefHelper.getListeners()) {
                        syncConfigPrefHelper.getListeners().remove(instance);
                    }
                    log.d(TAG, "SyncConfigurationListener removed");
                }
            };
            Thread lmsThread = threadFactory.newThread(lmsRunnable);
            lmsThread.start();
            lmsThreadCreated = false;
        }
    }

    @Override
    public final void onTransferProgress(FolderItem folderItem, float progress) {
        log.d(TAG, "progress of transfer of FolderItem, name= ${folderItem.name} " +
                "transferState= ${transferState}, progress= ${progress}");
    }

    @Override
    public final void onTransferStarted(FolderItem folderItem) {
        log.d(TAG, "Transfer started for folder item %s", folderItem.getName());
    }

    @Override
    public final void onTransferFailed(FolderItem folderItem, Exception exception) {
        log.e(TAG, "Transfer failed for folder item, name=%s message=%s",
                folderItem.getName(), exception.getMessage());
    }

    /**
     * Updates the pending counters when an upload finishes. The hash for the local path is removed
     * before the initial-scan check, so the hash table stays current even mid-scan while the
     * counters are left to the running scan. The removal result is passed on as alreadyUploaded,
     * and only when it is true are the pending count and byte sum lowered.
     */
    @Override
    public final void onTransferCompleted(FolderItem folderItem) {
        log.d(TAG, "Transfer completed for folder item %s", folderItem.getName());
        if (!(folderItem instanceof DescriptionItem)) {
            return;
        }
        DescriptionItem item = (DescriptionItem) folderItem;
        boolean alreadyUploadedHashCode = filePathHashtableHandler.removeHash(item.localFilePath.hashCode(), 0);
        if (!isInitialScanFinished) {
            log.d(TAG, "onMediaUploaded, still scanning, ignore!");
            return;
        }
        if (folderItem instanceof DescriptionItem) {
            LatestMediaLoader.MediaType mediaType = LatestMediaLoader.MediaType.OTHER;

            // Song is tested before Picture and Movie. An item of none of these types stays OTHER
            // and is only logged.
            if (item instanceof SongDescriptionItem) {
                mediaType = LatestMediaLoader.MediaType.AUDIO;
            } else if (item instanceof PictureDescriptionItem) {
                mediaType = LatestMediaLoader.MediaType.PICTURE;
            } else if (item instanceof MovieDescriptionItem) {
                mediaType = LatestMediaLoader.MediaType.VIDEO;
            }

            // With flag 1, notifyListeners logs onMediaChanged for each live listener, because the
            // first array holds the two values pending and total.
            if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
                ArrayList<Object[]> countsArray = updatePicturePending(item, alreadyUploadedHashCode);
                instance.notifyListeners(LatestMediaLoader.MediaType.PICTURE, countsArray, 1);
            } else if (LatestMediaLoader.MediaType.AUDIO == mediaType) {
                ArrayList<Object[]> countsArray = updateAudioPending(item, alreadyUploadedHashCode);
                instance.notifyListeners(LatestMediaLoader.MediaType.AUDIO, countsArray, 1);
            } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
                ArrayList<Object[]> countsArray = updateVideoPending(item, alreadyUploadedHashCode);
                instance.notifyListeners(LatestMediaLoader.MediaType.VIDEO, countsArray, 1);
            } else{
                log.d(TAG, "onMediaUploaded, not supported mediaType: %s", mediaType);
            }
        }
    }


    /**
     * Handles one newly appeared file. Inside dbLock it checks whether the file is already backed
     * up and skips it if its path is excluded for its content type. Otherwise it makes sure the
     * file's folder is watched, raises the total for its type and, for new files, the pending
     * count and bytes. It then tells listeners with flags 3, which notifyListeners handles as flag
     * 1.
     */
    public final void onMediaInserted(LatestMediaLoader.MediaType mediaType, DescriptionItem item) {
        log.d(TAG, "onMediaInsertHelper, mediaType: %s, item: %s", mediaType, item != null ? item.title : null);

        if (null == item) {
            return;
        }

        log.d(TAG, "onMediaInsertHelper, LocalFilePath : (%s)", item.localFilePath);

        synchronized (dbLock) {
            boolean alreadyUploaded = localFileDaoWrapper.localFileDao.isCached(item);
            if (alreadyUploaded) {
                log.d(TAG, "file: %s already backed up, oops", item.localFilePath);
            }

            // PICTURE maps to PICTURES, AUDIO to MUSIC and VIDEO to VIDEOS. Any other type,
            // GALLERY and OTHER included, is checked against the DOCUMENTS exclusions.
            ExcludePathsHelper.ContentType contentType = LatestMediaLoader.MediaType.PICTURE == mediaType
                ? ExcludePathsHelper.ContentType.PICTURES
                : LatestMediaLoader.MediaType.AUDIO == mediaType
                    ? ExcludePathsHelper.ContentType.MUSIC
                        : LatestMediaLoader.MediaType.VIDEO == mediaType
                        ? ExcludePathsHelper.ContentType.VIDEOS
                            : ExcludePathsHelper.ContentType.DOCUMENTS;

            String filePath = item.localFilePath;

            if (!mediaStoreScanner.excludePathsHelper.isDescriptionItemExcluded(item, contentType)) {
                //Check if a single file is added to a previously unknown folder, then update folder observers
                int lastIndexOfSlash = filePath.lastIndexOf('/');
                // Example: /storage/DCIM/Camera/a.jpg gives /storage/DCIM/Camera. A path without a
                // slash adds no folder but is still counted below. Folder registration comes
                // before the media type check, so an unsupported type can still add a watched
                // folder.
                if (-1 != lastIndexOfSlash) {
                    String mediaFolderPath = filePath.substring(0, lastIndexOfSlash);
                    if (!observedFolders.contains(mediaFolderPath)) {
                        observedFolders.add(mediaFolderPath);
                        // The observer is created here, with the whole folder list, when a folder
                        // arrives before startWatchingFolders made one; later folders are added
                        // one at a time.
                        if (null == mediaFileObserver) {
                            mediaFileObserver = new MediaFileObserver(log, observedFolders, instance);
                            mediaFileObserver.startWatchingAll();
                        } else {
                            mediaFileObserver.addObservedPath(mediaFolderPath);
                        }
                    }
                }

                // Total grows for every accepted picture, backed up or not. Pending count and
                // bytes grow only when the file is not cached and addIfAbsent with type 1 returns
                // something other than -1. Example: pending 3 of 10 with 600 bytes, plus a new 200
                // byte picture, gives total 11, pending 4 and 800 bytes.
                if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
                    mediaStoreScanner.pictureTotal.incrementAndGet();
                    if (!alreadyUploaded) {
                        if (-1 != filePathHashtableHandler.addIfAbsent(item, 1)) {
                            mediaStoreScanner.pictureCount.incrementAndGet();
                            mediaStoreScanner.pictureBytes.addAndGet(item.getFileInfo().getSize());
                        }
                    }
                    log.d(TAG, "onMediaInsert.MediaType.PICTURE");
                    ArrayList<Object[]> countsArray = new ArrayList<>();
                    countsArray.add(new Integer[]{mediaStoreScanner.pictureCount.get(), mediaStoreScanner.pictureTotal.get()});
                    // The second entry carries the item, the three byte sums after this update and
                    // the insert state; see buildStateArgs.
                    countsArray.add(buildStateArgs(item, alreadyUploaded));
                    instance.notifyListeners(LatestMediaLoader.MediaType.PICTURE, countsArray, 3);
                } else if (LatestMediaLoader.MediaType.AUDIO == mediaType) {
                    mediaStoreScanner.audioTotal.incrementAndGet();
                    if (!alreadyUploaded) {
                        // Audio uses hash type 3 and video type 2, matching addItemHashes in the
                        // scanner and sizeOf in the update methods.
                        if (-1 != filePathHashtableHandler.addIfAbsent(item, 3)) {
                            mediaStoreScanner.audioCount.incrementAndGet();
                            mediaStoreScanner.audioBytes.addAndGet(item.getFileInfo().getSize());
                        }
                    }

                    ArrayList<Object[]> countsArray = new ArrayList<>();
                    countsArray.add(new Integer[]{mediaStoreScanner.audioCount.get(), mediaStoreScanner.audioTotal.get()});
                    countsArray.add(buildStateArgs(item, alreadyUploaded));
                    instance.notifyListeners(LatestMediaLoader.MediaType.AUDIO, countsArray, 3);

                } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
                    mediaStoreScanner.movieTotal.incrementAndGet();
                    if (!alreadyUploaded) {
                        if (-1 != filePathHashtableHandler.addIfAbsent(item, 2)) {
                            mediaStoreScanner.movieCount.incrementAndGet();
                            mediaStoreScanner.movieBytes.addAndGet(item.getFileInfo().getSize());
                        }
                    }

                    ArrayList<Object[]> countsArray = new ArrayList<>();
                    countsArray.add(new Integer[]{mediaStoreScanner.movieCount.get(), mediaStoreScanner.movieTotal.get()});
                    countsArray.add(buildStateArgs(item, alreadyUploaded));
                    instance.notifyListeners(LatestMediaLoader.MediaType.VIDEO, countsArray, 3);
                } else {
                    log.d(TAG, "not supported mediaType: %s", mediaType);
                }
            } else {
                log.d(TAG, "item set to excluded folder: %s", item.localFilePath);
            }
        }
    }

    /**
     * Five elements in fixed order: the item, picture bytes, movie bytes, audio bytes, then
     * MEDIA_ALREADY_UPLOADED or MEDIA_INSERTED. onMediaInserted calls this after updating the
     * sums, so they include the new file when it was counted.
     */
    public static Object[] buildStateArgs(DescriptionItem item, boolean alreadyUploaded) {
        return new Object[]{item, mediaStoreScanner.pictureBytes.get(), mediaStoreScanner.movieBytes.get(), mediaStoreScanner.audioBytes.get(),
                                alreadyUploaded ? MediaModifiedState.MEDIA_ALREADY_UPLOADED : MediaModifiedState.MEDIA_INSERTED};
    }

    /**
     * Loads exclude paths once per scan cycle. After loading them it sets excludePathPrepared and
     * queues RUN_EXCLUDE_PATHS, and later config changes do nothing until restartWatching resets
     * the flag. Skipped before the looper thread exists or when every media sync setting is off.
     */
    @Override
    public final void onConfigChanged() {
        log.d(TAG, "onConfigChanged.called");
        if (null != mediaStoreScanner && null != LooperThread.looperHandler
                && isSyncConfigEnabled() && !mediaStoreScanner.excludePathPrepared) {
            //To exclude the newly excluded path:
            mediaStoreScanner.excludePathsHelper.loadExcludePaths();
            mediaStoreScanner.excludePathPrepared = true;
            LooperThread.looperHandler.sendEmptyMessage(RUN_EXCLUDE_PATHS);
        }
    }

    /**
     * Returns pending, total and bytes for one media type, or -1 in all three slots for an
     * unsupported type. GALLERY adds pictures and videos: 3 of 10 pictures with 5000 bytes plus 1
     * of 2 videos with 9000 bytes gives 4, 12 and 14000.
     */
    public final long[] getCounts(LatestMediaLoader.MediaType mediaType) {
        long[] countsArray = new long[3];
        countsArray[0] = -1;
        countsArray[1] = -1;
        countsArray[2] = -1;

        if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
            countsArray[0] = mediaStoreScanner.pictureCount.get();
            countsArray[1] = mediaStoreScanner.pictureTotal.get();
            countsArray[2] = mediaStoreScanner.pictureBytes.get();
        } else if (LatestMediaLoader.MediaType.AUDIO == mediaType) {
            countsArray[0] = mediaStoreScanner.audioCount.get();
            countsArray[1] = mediaStoreScanner.audioTotal.get();
            countsArray[2] = mediaStoreScanner.audioBytes.get();
        } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
            countsArray[0] = mediaStoreScanner.movieCount.get();
            countsArray[1] = mediaStoreScanner.movieTotal.get();
            countsArray[2] = mediaStoreScanner.movieBytes.get();
        } else if (LatestMediaLoader.MediaType.GALLERY == mediaType) {
            countsArray[0] = mediaStoreScanner.pictureCount.get() + mediaStoreScanner.movieCount.get();
            countsArray[1] = mediaStoreScanner.pictureTotal.get() + mediaStoreScanner.movieTotal.get();
            countsArray[2] = mediaStoreScanner.pictureBytes.get() + mediaStoreScanner.movieBytes.get();
        } else {
            log.d(TAG, "not supported mediaType: %s", mediaType);
        }

        return countsArray;
    }

    /**
     * Thread that owns the Looper on which all scan-related messages are handled, one at a time
     * and in order. Its handler lives in a static field, so the outer class posts to the handler
     * of the most recently run LooperThread.
     */
    public static class LooperThread extends Thread {
        public static LooperThread.LooperHandler looperHandler;
        public final FilePathHashtableHandler filePathHandler;
        public final Log log ;
        public final LocalDocumentsHandler localDocumentsHandler;
        public final PermissionManager permissionManager;
        /**
         * Assigned in run() under this object's monitor, and awaited by startLmsThread2.
         */
        public Looper looper;
        public final NabUtil nabUtil;

        /**
         * START_WATCHING_FOLDERS equals the outer INIT_MEDIA_SCAN. FINISH_THREAD (3) is sent by
         * release as the follow-up of STOP_WATCHING_FOLDERS.
         */
        private static final int START_WATCHING_FOLDERS = 1;
        private static final int FINISH_THREAD = 3;

        public static class LooperHandler extends Handler {
            public final FilePathHashtableHandler filePathHandler;
            public final Log log;
            public final LocalDocumentsHandler localDocumentsHandler;
            public final PermissionManager permissionManager;
            public final NabUtil nabUtil;

            public LooperHandler(FilePathHashtableHandler filePathHandler, Log log,
                    LocalDocumentsHandler localDocumentsHandler,
                    PermissionManager permissionManager, NabUtil nabUtil) {
                this.filePathHandler = filePathHandler;
                this.log = log;
                this.localDocumentsHandler = localDocumentsHandler;
                this.permissionManager = permissionManager;
                this.nabUtil = nabUtil;
            }

            /**
             * START_WATCHING_FOLDERS and STOP_WATCHING_FOLDERS take a follow-up message code in
             * arg1. A positive value is posted as a new empty message after the case's work, which
             * chains stop-then-rescan and stop-then-quit.
             */
            @Override
            public final void handleMessage(Message msg) {
                log.d(TAG, "msg.what: %d, msg.arg1: %d", msg.what, msg.arg1);
                switch (msg.what) {
                    // Full rescan: clears the hash sets and the watched folders, then runs the
                    // MediaStore scan synchronously on this thread, so messages queued meanwhile
                    // wait until it returns. It then finishes either directly or through
                    // RUN_EXCLUDE_PATHS. Without storage permission nothing is cleared and
                    // listeners get error 1.
                    case START_WATCHING_FOLDERS:
                        if (permissionManager.hasStoragePermission()) {
                            long ms = System.currentTimeMillis();
                            log.d(TAG, "START_WATCHING_FOLDERS. called");
                            filePathHandler.clearHashSetsFrom(0);
                            observedFolders.clear();
                            mediaStoreScanner.initialiseMediaStoreScan();
                            // If exclude paths are already loaded, the scan results are final and
                            // watching starts now. Otherwise they are loaded only for a logged-in
                            // user, and pruning runs as a separate message. With no logged-in user
                            // neither happens, so startWatchingFolders is not called and
                            // isInitialScanFinished is not set here.
                            if (mediaStoreScanner.excludePathPrepared) {
                                startWatchingFolders(ms);
                            } else {
                                log.d(TAG, "mMediaStoreScanner.mExcludePathPrepared is false, still wait, took: %dms", System.currentTimeMillis() - ms);
                                if (nabUtil.isUserLoggedIn()) {
                                    log.d(TAG, "user is logged in");
                                    //load the exclude path when user is loggin
                                    mediaStoreScanner.excludePathsHelper.loadExcludePaths();
                                    mediaStoreScanner.excludePathPrepared = true;
                                    LooperThread.looperHandler.sendEmptyMessage(RUN_EXCLUDE_PATHS);
                                } else {
                                    log.d(TAG, "user is not logged in, ignore");
                                }
                            }
                            if (msg.arg1 > 0) {
                                LooperThread.looperHandler.sendEmptyMessage(msg.arg1);
                            }
                        } else {
                            log.w(TAG, "don't have media permissions, watching local folders skipped");
                            instance.notifyListenersOnError(1);
                        }
                        break;
                    // Stops every single-folder observer under the observers lock and drops the
                    // observer, so the next startWatchingFolders or insert builds a fresh one.
                    // restartWatching chains INIT_MEDIA_SCAN after this, and release chains
                    // FINISH_THREAD.
                    case STOP_WATCHING_FOLDERS:
                        log.d(TAG, "STOP_WATCHING_FOLDERS. called");
                        if (mediaFileObserver != null) {
                            synchronized (mediaFileObserver.observers) {
                                for (Object singleFileObserver : mediaFileObserver.observers) {
                                    ((MediaFileObserver.SingleFileObserver) singleFileObserver).stopWatching();
                                }
                            }
                            mediaFileObserver = null;
                        }
                        if (msg.arg1 > 0) {
                            LooperThread.looperHandler.sendEmptyMessage(msg.arg1);
                        }
                        break;
                    // Removes the items that the current exclude paths cover from the last scan's
                    // per-type lists and lowers the pending and total counts by the number
                    // removed. It then records the scan time and starts watching. Without storage
                    // permission the whole case is skipped and watching does not start.
                    case RUN_EXCLUDE_PATHS:
                        // Need to get any existing pictures and check they are valid
                        log.d(TAG, "RUN_EXCLUDE_PATHS.called");
                        if (null != mediaStoreScanner && permissionManager.hasStoragePermission()) {
                            if (null != mediaStoreScanner.pictureItems && !mediaStoreScanner.pictureItems.isEmpty()) {
                                List<DescriptionItem> toExcludedImages = new ArrayList<>();
                                for (DescriptionItem item : mediaStoreScanner.pictureItems) {
                                    if (mediaStoreScanner.excludePathsHelper.isDescriptionItemExcluded(item, ExcludePathsHelper.ContentType.PICTURES)) {
                                        toExcludedImages.add(item);
                                    }
                                }
                                if (!toExcludedImages.isEmpty()) {
                                    // Counts drop by the deletedCount that removeItems returns,
                                    // not by the list size, and never fall below zero. Example:
                                    // pending 5, total 20, 2 removed gives 3 and 18; pending 1,
                                    // total 20 gives 0 and 18; pending 1, total 1 gives 0 and 0.
                                    int deletedCount = filePathHandler.removeItems(toExcludedImages);
                                    log.d(TAG, "toExcludedImages.size: %d, totalDeletedCount: %d", toExcludedImages.size(), deletedCount);
                                    if (mediaStoreScanner.pictureCount.get() > deletedCount) {
                                        mediaStoreScanner.pictureCount.addAndGet(-deletedCount);
                                        mediaStoreScanner.pictureTotal.addAndGet(-deletedCount);
                                    } else {
                                        mediaStoreScanner.pictureCount.set(0);
                                        mediaStoreScanner.pictureTotal.set(mediaStoreScanner.pictureTotal.get() > deletedCount ? mediaStoreScanner.pictureTotal.addAndGet(-deletedCount) : 0);
                                    }
                                }
                                // Cleared after use, so a second RUN_EXCLUDE_PATHS before the next
                                // full scan finds nothing to prune.
                                mediaStoreScanner.pictureItems.clear();
                            }

                            // Audio and video follow the same steps, using the MUSIC and VIDEOS
                            // exclusions and their own counters.
                            if (null != mediaStoreScanner.audioItems && !mediaStoreScanner.audioItems.isEmpty()) {
                                List<DescriptionItem> toExcludedAudios = new ArrayList<>();
                                for (DescriptionItem item : mediaStoreScanner.audioItems) {
                                    if (mediaStoreScanner.excludePathsHelper.isDescriptionItemExcluded(item, ExcludePathsHelper.ContentType.MUSIC)) {
                                        toExcludedAudios.add(item);
                                    }
                                }
                                if (!toExcludedAudios.isEmpty()) {
                                    int deletedCount = filePathHandler.removeItems(toExcludedAudios);
                                    log.d(TAG, "toExcludedAudios.size: %d, totalDeletedCount: %d", toExcludedAudios.size(), deletedCount);
                                    if (mediaStoreScanner.audioCount.get() > deletedCount) {
                                        mediaStoreScanner.audioCount.addAndGet(-deletedCount);
                                        mediaStoreScanner.audioTotal.addAndGet(-deletedCount);
                                    } else {
                                        mediaStoreScanner.audioCount.set(0);
                                        mediaStoreScanner.audioTotal.set(mediaStoreScanner.audioTotal.get() > deletedCount ? mediaStoreScanner.audioTotal.addAndGet(-deletedCount) : 0);
                                    }
                                }
                                mediaStoreScanner.audioItems.clear();
                            }

                            if (null != mediaStoreScanner.movieItems && !mediaStoreScanner.movieItems.isEmpty()) {
                                List<DescriptionItem> toExcludedMovies = new ArrayList<>();
                                for (DescriptionItem item : mediaStoreScanner.movieItems) {
                                    if (mediaStoreScanner.excludePathsHelper.isDescriptionItemExcluded(item, ExcludePathsHelper.ContentType.VIDEOS)) {
                                        toExcludedMovies.add(item);
                                    }
                                }
                                if (!toExcludedMovies.isEmpty()) {
                                    int deletedCount = filePathHandler.removeItems(toExcludedMovies);
                                    log.d(TAG, "toExcludedMovies.size: %d, totalDeletedCount: %d", toExcludedMovies.size(), deletedCount);
                                    if (mediaStoreScanner.movieCount.get() > deletedCount) {
                                        mediaStoreScanner.movieCount.addAndGet(-deletedCount);
                                        mediaStoreScanner.movieTotal.addAndGet(-deletedCount);
                                    } else {
                                        mediaStoreScanner.movieCount.set(0);
                                        mediaStoreScanner.movieTotal.set(mediaStoreScanner.movieTotal.get() > deletedCount ? mediaStoreScanner.movieTotal.addAndGet(-deletedCount) : 0);
                                    }
                                }
                                mediaStoreScanner.movieItems.clear();
                            }

                            // The scan time is written to the handler's field and to preferences
                            // under last_scanning_time while holding the handler's monitor. A
                            // SecurityException from the write is logged, and watching still
                            // starts.
                            synchronized (localDocumentsHandler) {
                                try {
                                    localDocumentsHandler.lastScanningTime = System.currentTimeMillis();
                                    localDocumentsHandler.preferences.edit()
                                            .putLong("last_scanning_time", localDocumentsHandler.lastScanningTime).apply();
                                } catch (SecurityException e) {
                                    localDocumentsHandler.log.error("LocalDocumentsHandler", "exc: %s", e, e);
                                }
                            }

                            startWatchingFolders(System.currentTimeMillis());
                        }
                        break;
                    // Quits the static looperThread's looper, which makes Looper.loop() in run()
                    // return and ends the thread; messages still queued are not handled.
                    case FINISH_THREAD:
                        if(LocalMediaManager.looperThread.looper != null) {
                            LocalMediaManager.looperThread.looper.quit();
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }

            /**
             * Ends a scan cycle. It starts the observer if folders are known and none is running,
             * marks the initial scan finished, wakes threads waiting on instance, and then sends
             * each type's pending and total with flag 1. ms is the cycle's start time and is used
             * only for the elapsed-time logs.
             */
            public final void startWatchingFolders(long ms) {
                // With no folders yet, no observer is created but the scan is still marked
                // finished below; onMediaInserted creates the observer later.
                if (null != observedFolders && !observedFolders.isEmpty() && null == mediaFileObserver) {
                    log.d(TAG, "mObservedFolders.size: %d, took %dms", observedFolders.size(), System.currentTimeMillis() - ms);
                    mediaFileObserver = new MediaFileObserver(log, observedFolders, instance);
                    mediaFileObserver.startWatchingAll();
                } else {
                    log.d(TAG, "mObservedFolders is empty!");
                }

                // notifyAll must run on the same monitor that
                // waitInitialLocalScanningFinishedWithACancellable waits on. The flag is set
                // inside that monitor, so a waiter cannot miss the change between its check and
                // its wait.
                synchronized (instance) {
                    isInitialScanFinished = true;
                    instance.notifyAll();
                }

                log.d(TAG, "START_WATCHING_FOLDERS, took %dms", System.currentTimeMillis() - ms);

                // One list is reused and cleared between the three calls; the flag-1 branch of
                // notifyListeners reads it only during the call.
                ArrayList<Object[]> countsArray = new ArrayList<>();
                countsArray.add(new Integer[]{mediaStoreScanner.movieCount.get(), mediaStoreScanner.movieTotal.get()});
                instance.notifyListeners(LatestMediaLoader.MediaType.VIDEO, countsArray, 1);
                countsArray.clear();
                countsArray.add(new Integer[]{mediaStoreScanner.pictureCount.get(), mediaStoreScanner.pictureTotal.get()});
                instance.notifyListeners(LatestMediaLoader.MediaType.PICTURE, countsArray, 1);
                countsArray.clear();
                countsArray.add(new Integer[]{mediaStoreScanner.audioCount.get(), mediaStoreScanner.audioTotal.get()});
                instance.notifyListeners(LatestMediaLoader.MediaType.AUDIO, countsArray, 1);
            }
        }

        public LooperThread(Context context, FilePathHashtableHandler filePathHandler, Log log,
                LocalDocumentsHandler localDocumentsHandler, PermissionManager permissionManager,
                NabUtil nabUtil) {

            this.filePathHandler = filePathHandler;
            this.log = log;
            this.localDocumentsHandler = localDocumentsHandler;
            this.permissionManager = permissionManager;
            this.nabUtil = nabUtil;
        }

        @Override
        public final void run() {
            // The handler is created after Looper.prepare, so it binds to this thread's looper. It
            // is assigned before looper is published, which startLmsThread2 relies on.
            Looper.prepare();
            looperHandler = new LooperThread.LooperHandler(filePathHandler, log, localDocumentsHandler,
                    permissionManager, nabUtil);
            synchronized (this) {
                looper = Looper.myLooper();
                notifyAll();
            }
            // Blocks here processing messages until FINISH_THREAD quits the looper.
            Looper.loop();
        }
    }

    /**
     * Per-type figures: total counts every item found, count counts the pending items and bytes
     * sums their sizes. The item lists from the last scan are kept for RUN_EXCLUDE_PATHS, and
     * excludePathPrepared tells the looper whether exclude paths are loaded for the current cycle.
     * The counters are atomic because the looper thread, insert callbacks and transfer callbacks
     * all update them.
     */
    public class MediaStoreScanner {
        // Maybe we should use a database table, to save the states. If app restarts, we can still have the counts:
        public final AtomicInteger pictureTotal = new AtomicInteger(0);
        public final AtomicInteger pictureCount = new AtomicInteger(0);
        public final AtomicLong pictureBytes = new AtomicLong(0L);
        public final AtomicInteger movieTotal = new AtomicInteger(0);
        public final AtomicInteger movieCount = new AtomicInteger(0);
        public final AtomicLong movieBytes = new AtomicLong(0L);
        public final AtomicInteger audioTotal = new AtomicInteger(0);
        public final AtomicInteger audioCount = new AtomicInteger(0);
        public final AtomicLong audioBytes = new AtomicLong(0L);

        /**
         * True only while initialiseMediaStoreScan runs; onSettingKeysChanged and triggerScan read
         * it to refuse or report another scan.
         */
        public final AtomicBoolean scanInProgress = new AtomicBoolean(false);

        public List<DescriptionItem> pictureItems;
        public List<DescriptionItem> movieItems;
        public List<DescriptionItem> audioItems;
        public boolean excludePathPrepared;
        public final ExcludePathsHelper excludePathsHelper;

        public MediaStoreScanner(ExcludePathsHelper excludePathsHelper) {
            this.excludePathsHelper = excludePathsHelper;
        }

        // TODO Break this method up into smaller ones its muddling finding stats with accounting
        public void initialiseMediaStoreScan() {
            // Scans pictures, then videos, then audio, with flag 16 before and flag 32 after each
            // type, so listeners see started and completed per data class. Pictures and videos
            // come from one query that runs only when photo or video sync is enabled; otherwise
            // both lists are empty and their totals become 0. Music is queried regardless of those
            // settings. scanInProgress is cleared in finally, so an exception does not block later
            // scans.
            List<DescriptionItem> allList;
            List<DescriptionItem> movies;
            List<DescriptionItem> pictures;
            List<DescriptionItem> audios;

            final long startT = System.currentTimeMillis();
            log.d(TAG, "initialiseMediaStoreScan() Started");
            scanInProgress.set(true);
            try {
                allList = new ArrayList<>();

                instance.notifyListeners(LatestMediaLoader.MediaType.PICTURE, null, 16);

                AssetScannerSdkManager assetScannerSdkManager = assetScannerSdkProvider.get();
                assetScannerSdkManager.isContentScannerBBResponseScan.set(false);
                ListQueryDtoImpl listQueryDto = new ListQueryDtoImpl();
                listQueryDto.density = ListQueryDto.QueryDensity.SLIM_QUERY;
                allList.addAll(assetScannerSdkManager.isPhotosSyncEnabled() || assetScannerSdkManager.isVideosSyncEnabled()
                        ? assetScannerSdkManager.getLocalPhotoVideoItems(3)
                        : new ArrayList<DescriptionItem>());
                log.d(TAG, "getMediaStorePicturesAndVideos() returned with item count %d",allList.size());

                movies = new ArrayList<>();
                pictures = new ArrayList<>();

                // Any item that is not a MovieDescriptionItem is counted as a picture.
                for (DescriptionItem thisItem : allList) {
                    // TODO Check if these overlap, do we need to check both?
                    if (thisItem instanceof MovieDescriptionItem) {
                        movies.add(thisItem);
                    } else {
                        pictures.add(thisItem);
                    }
                }
                log.d(TAG, "getMediaStorePicturesAndVideos() returned with picture item count %d", pictures.size());


                // Total is set before filtering. Count and bytes come only from what
                // filterExisting2 returns, and bytes restart from 0 so a rescan does
                // not add to old sums. The filtered list is kept for RUN_EXCLUDE_PATHS.
                pictureTotal.set(pictures.size());
                // Example: 10 pictures are found and the filter returns 3 of them, sized 100, 200
                // and 300 bytes, giving total 10, pending 3 and 600 bytes, and those 3 hashes are
                // added under type 1. A null result adds no hashes and leaves bytes at 0.
                this.pictureItems = (List<DescriptionItem>) localFileDaoWrapper.localFileDao.filterExisting2(new ArrayList<>(pictures));
                pictureBytes.set(0L);
                if (null != this.pictureItems) {
                    pictureCount.set(this.pictureItems.size());
                    for (DescriptionItem item : this.pictureItems) {
                        pictureBytes.addAndGet(item.getFileInfo().getSize());
                    }
                    filePathHashtableHandler.addItemHashes(1, this.pictureItems);
                }
                pictures.clear();

                instance.notifyListeners(LatestMediaLoader.MediaType.PICTURE, null, 32);

                instance.notifyListeners(LatestMediaLoader.MediaType.VIDEO, null, 16);

                log.d(TAG, "getMediaStorePicturesAndVideos() returned with movie item count %d", movies.size());

                movieTotal.set(movies.size());
                this.movieItems = (List<DescriptionItem>) localFileDaoWrapper.localFileDao.filterExisting2(new ArrayList<>(movies));
                movieBytes.set(0L);
                if (null != this.movieItems) {
                    movieCount.set(this.movieItems.size());
                    for (DescriptionItem item : this.movieItems) {
                        movieBytes.addAndGet(item.getFileInfo().getSize());
                    }
                    filePathHashtableHandler.addItemHashes(2, this.movieItems);
                }
                movies.clear();
                allList.clear();

                instance.notifyListeners(LatestMediaLoader.MediaType.VIDEO, null, 32);

                //done with images and videos, let's find audios:

                instance.notifyListeners(LatestMediaLoader.MediaType.AUDIO, null, 16);

                // allList was cleared after the videos, so from here it holds only the music items
                // used for the audio total and filter.
                AssetScannerSdkManager assetScannerSdkManager1 = assetScannerSdkProvider.get();
                assetScannerSdkManager1.isContentScannerBBResponseScan.set(false);
                ListQueryDtoImpl listQueryDto1 = new ListQueryDtoImpl();
                listQueryDto1.density = ListQueryDto.QueryDensity.SLIM_QUERY;
                audios = assetScannerSdkManager1.getLocalMusic();
                allList.addAll(audios);

                audioTotal.set(allList.size());

                this.audioItems = (List<DescriptionItem>) localFileDaoWrapper.localFileDao.filterExisting2(new ArrayList<>(allList));
                audioBytes.set(0L);
                if (null != this.audioItems) {
                    audioCount.set(this.audioItems.size());
                    for (DescriptionItem item : this.audioItems) {
                        audioBytes.addAndGet(item.getFileInfo().getSize());
                    }
                    filePathHashtableHandler.addItemHashes(3, this.audioItems);
                }

                allList.clear();

                instance.notifyListeners(LatestMediaLoader.MediaType.AUDIO, null, 32);

                scanInProgress.set(false);

                log.d(TAG, "[p, t]: image{%d, %d}, movie {%d, %d}, audio {%d, %d}",
                        pictureCount.get(),
                        pictureTotal.get(),
                        movieCount.get(),
                        movieTotal.get(),
                        audioCount.get(),
                        audioTotal.get());
            } finally {
                scanInProgress.set(false);
            }
            log.d(TAG, "initialiseMediaStoreScan() ended (TotalScan took=%dms)", (System.currentTimeMillis() - startT));
        }
    }

    /**
     * Called after an upload. When the hash removal succeeded, one pending picture and its size
     * are subtracted. If the counter is already 0, it is reset from the size of the type-1 hash
     * set instead of going below zero. Total is left unchanged. Example: pending 4 and 1000 bytes,
     * with a 250 byte upload, gives 3 and 750.
     */
    public final ArrayList<Object[]> updatePicturePending(DescriptionItem item, boolean alreadyUploaded) {
        LatestMediaLoader.MediaType mediaType =
                LatestMediaLoader.MediaType.PICTURE;
        if (alreadyUploaded) {
            if (mediaStoreScanner.pictureCount.get() > 0) {
                mediaStoreScanner.pictureCount.decrementAndGet();
            } else {
                log.w(TAG, "pendingCount error, mediaType: %s", mediaType);
                mediaStoreScanner.pictureCount.set(filePathHashtableHandler.sizeOf(1));
            }
            mediaStoreScanner.pictureBytes.addAndGet(-item.getFileInfo().getSize());
        }

        ArrayList<Object[]> countsArray = new ArrayList<>();
        countsArray.add(new Integer[]{mediaStoreScanner.pictureCount.get(), mediaStoreScanner.pictureTotal.get()});
        return countsArray;
    }

    /**
     * Same steps as updatePicturePending, for audio counters, resyncing from hash type 3.
     */
    public final ArrayList<Object[]> updateAudioPending(DescriptionItem item, boolean alreadyUploaded) {
        LatestMediaLoader.MediaType mediaType = LatestMediaLoader.MediaType.AUDIO;
        if (alreadyUploaded) {
            if (mediaStoreScanner.audioCount.get() > 0) {
                mediaStoreScanner.audioCount.decrementAndGet();
            } else {
                log.w(TAG, "pendingCount error, mediaType: %s", mediaType);
                mediaStoreScanner.audioCount.set(filePathHashtableHandler.sizeOf(3));
            }
            mediaStoreScanner.audioBytes.addAndGet(-item.getFileInfo().getSize());
        }
        ArrayList<Object[]> countsArray = new ArrayList<>();
        countsArray.add(new Integer[]{mediaStoreScanner.audioCount.get(), mediaStoreScanner.audioTotal.get()});
        return countsArray;
    }

    /**
     * Same steps as updatePicturePending, for video counters, resyncing from hash type 2.
     */
    public final ArrayList<Object[]> updateVideoPending(DescriptionItem item, boolean alreadyUploaded) {
        LatestMediaLoader.MediaType mediaType = LatestMediaLoader.MediaType.VIDEO;
        if (alreadyUploaded) {
            if (mediaStoreScanner.movieCount.get() > 0) {
                mediaStoreScanner.movieCount.decrementAndGet();
            } else {
                log.w(TAG, "pendingCount error, mediaType: %s", mediaType);
                mediaStoreScanner.movieCount.set(filePathHashtableHandler.sizeOf(2));
            }
            mediaStoreScanner.movieBytes.addAndGet(-item.getFileInfo().getSize());
        }

        ArrayList<Object[]> countsArray = new ArrayList<>();
        countsArray.add(new Integer[]{mediaStoreScanner.movieCount.get(), mediaStoreScanner.movieTotal.get()});
        return countsArray;
    }

    /**
     * Codes sent in this class: 1 for no storage permission, 2 for media sync off or a refused
     * scan, 3 for a scan already running. Each is wrapped as a one-element Integer array with flag
     * 8 and no media type.
     */
    public final void notifyListenersOnError(int errorValue) {
        log.d(TAG, "notifyAllListenersOnError(%d)", errorValue);
        ArrayList<Object[]> countsArray = new ArrayList<>();
        Integer[] integers = new Integer[1];
        integers[0] = errorValue;
        countsArray.add(integers);
        notifyListeners(null, countsArray, 8);
    }

    /**
     * True as soon as any of the first four media sync setting keys is enabled; false only when
     * all four are off.
     */
    public final boolean isSyncConfigEnabled() {
        for (int i = 0; i < 4; i++) {
            String mediaSyncSettingKey = SyncConfigurationPrefHelper.mediaSyncSettingKeys[i];
            if (syncConfigPrefHelper.isSettingEnabled(mediaSyncSettingKey)) {
                log.d(TAG, "%s is Enabled", mediaSyncSettingKey);
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the first matching flag bit in the order 1, 8, 16, 32, so a combined value
     * such as 3 is handled as 1. Callers in this class pass a non-empty list with flags 1 and 8,
     * and null with flags 16 and 32, whose branches never read the list.
     */
    public final void notifyListeners(LatestMediaLoader.MediaType mediaType, ArrayList<Object[]> countsArrayList, int flags) {
        log.d(TAG, "notifyAllListeners.called, mOnLocalMediaListeners.size: %d, methods: %d", listeners.size(), flags);
        synchronized (listeners) {
            for (WeakReference<OnLocalMediaListener> listenerWeakRef : listeners) {
                // A collected listener leaves null here; it is logged and skipped but stays in the
                // list.
                OnLocalMediaListener listener = listenerWeakRef.get();
                if (null != listener) {
                    ScanningManager scanningManager = (ScanningManager) listener;
                    if (1 == (flags & 1)) {
                        if (!countsArrayList.isEmpty() && 2 == countsArrayList.get(0).length) {
                            scanningManager.getLog().d("ScanningManager", "onMediaChanged(%s)", mediaType);
                        }
                    } else if (8 == (flags & 8)) {
                        Integer errorType = (Integer) countsArrayList.get(0)[0];
                        int errorValue = errorType;
                        scanningManager.getLog().e("ScanningManager", "onScanError(%s, %d)", mediaType, errorType);
                        // error 1 -> 700, 2 -> 701, 3 -> 703, anything else -> 702
                        scanningManager.notifyScanError(ScanningManager.mediaTypeToDataClass(mediaType),
                                errorValue != 1 ? errorValue != 2 ? errorValue != 3 ? 702L : 703L : 701L : 700L);
                        // Set inside the loop, so an error marks the initial scan finished only
                        // when at least one live listener exists.
                        isInitialScanFinished = true;
                    } else if (16 == (flags & 0x10)) {
                        scanningManager.getLog().d("ScanningManager", "onScanStarted(%s)", mediaType);
                        scanningManager.notifyScanStarted(ScanningManager.mediaTypeToDataClass(mediaType));
                    } else if (32 == (flags & 0x20)) {
                        scanningManager.getLog().d("ScanningManager", "onScanCompleted(), mediaType: %s", mediaType);
                        scanningManager.notifyScanCompleted(ScanningManager.mediaTypeToDataClass(mediaType));
                    }
                } else {
                    log.d(TAG, "listener is null");
                }
            }
        }
    }

    /**
     * Without a looper handler, this starts the thread when sync is on or sends error 2. Otherwise
     * it clears excludePathPrepared and isInitialScanFinished at once, so triggerScan refuses
     * further scans. It then queues STOP_WATCHING_FOLDERS with INIT_MEDIA_SCAN as follow-up, 200
     * ms later, so the observers stop before a full scan runs.
     */
    public final void restartWatching() {
        if (null == LooperThread.looperHandler) {
            if (isSyncConfigEnabled()) {
                startLmsThread2();
            } else {
                notifyListenersOnError(2);
            }
        } else {
            Message excludeMsg = new Message();
            excludeMsg.what = STOP_WATCHING_FOLDERS;
            excludeMsg.arg1 = INIT_MEDIA_SCAN;
            mediaStoreScanner.excludePathPrepared = false;
            isInitialScanFinished = false;
            LooperThread.looperHandler.sendMessageDelayed(excludeMsg, 200L);
        }
    }

    /**
     * Runs only if a scan was skipped for missing permission and permission is now held. The flag
     * is cleared before the sync check, so a retry that ends in error 2 is not repeated. Without
     * permission the flag stays set for a later call.
     */
    public final void retryPendingScan() {
        if (pendingScan && permissionManager.hasStoragePermission()) {
            pendingScan = false;
            if (isSyncConfigEnabled()) {
                if (null != LooperThread.looperHandler) {
                    LooperThread.looperHandler.sendEmptyMessage(INIT_MEDIA_SCAN);
                    return;
                }
            }
            notifyListenersOnError(2);
        }
    }

    /**
     * Blocks until the initial scan has finished, which the scan announces on instance. An
     * interrupt cancels the wait early and is kept on the thread.
     */
    public final void waitInitialLocalScanningFinishedWithACancellable(Log log) {
        synchronized (instance) {
            // Rechecks after every wake-up, because notifyAll wakes all waiters and waits can end
            // spuriously. startWatchingFolders is the method in this class that calls notifyAll on
            // instance.
            while (!isInitialScanFinished) {
                try {
                    instance.wait();
                } catch (InterruptedException e) {
                    log.d(TAG, "waiting for the initial scan was cancelled");
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Synchronized on this object, so concurrent triggers run their checks one after another.
     * Before the first scan finishes, it refuses and reports the first reason that applies: error
     * 1 without permission, 2 with sync off, 3 while a scan runs, and nothing if none applies.
     * After that, it restarts through restartWatching or sends error 2.
     */
    public final synchronized void triggerScan() {
        boolean syncConfigEnabled = isSyncConfigEnabled();
        if (!isInitialScanFinished) {
            log.w(TAG, "isInitialLocalScanningFinished is false, ignore!");
            if (!permissionManager.hasStoragePermission()) {
                instance.notifyListenersOnError(1);
            } else if (!syncConfigEnabled) {
                instance.notifyListenersOnError(2);
            } else if (mediaStoreScanner.scanInProgress.get()) {
                instance.notifyListenersOnError(3);
            }
            return;
        }
        if (!syncConfigEnabled) {
            notifyListenersOnError(2);
        } else {
            restartWatching();
        }
    }
}
