/*
 * Keeps running counts of local pictures, videos and audio files, both in total and not yet backed
 * up, along with their pending byte sums, and tells registered listeners when these change. A full
 * scan runs on a dedicated looper thread. For each type it queries the media store, drops excluded
 * paths and duplicates, removes items that are already backed up, and records each file's parent
 * folder. After the scan it watches those folders for deletions and the media tables for inserts.
 * Callbacks from those observers, from uploads, and from configuration, permission and
 * sync-setting changes adjust the shared atomic counters and rebroadcast them through
 * notifyAllListeners. The constructor must run first, because it sets the static instance that
 * nested classes and observers use; startScanning or startLmsThread2 then starts the looper
 * thread, and all scan work reaches it as messages.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.configuration.ConfigChangedType;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.Storage;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.permission.PermissionConstant;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.FilePathHashtableHandler;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.listeners.MediaScannerFinishedReceiver;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.network.repo.ContentType;
import com.bridato.syncdrive.android.network.repo.Path;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One scanner state is shared through static fields: the MediaStoreScanner, the observers, the
 * looper thread and instance. Every callback below therefore reads and updates the same counters.
 * Observer callbacks ignore events until startWatchingFolders sets scanFinished, which keeps them
 * from changing counters while a scan is rebuilding them.
 */
@Singleton
public class LocalMediaScanner implements MediaTableObserver.OnMediaInsertListener,
        MediaFileObserver.OnMediaChangedListener, UploadQueue.OnMediaUploadListener,
		ApiConfigManager.ApiConfigManagerChangeListener,
        PermissionManager.OnPermissionsChangedListener, SyncConfigurationPrefHelper.SyncConfigurationListener {

	/**
	 * Runs on the looper thread once onMediaInserted has gone quiet for 4000 ms, to handle media
	 * rows that arrived while their file still had no bytes. Each queued item has its size read
	 * again from disk. Items that now have content go through handleMediaInsert, the rest are
	 * dropped, and the queue is emptied either way.
	 */
	public Runnable mZeroRunnable = new Runnable() {
		@Override
		public void run() {
			// Locks the same list that onMediaInserted and onMediaInsertedWithSize lock, so items
			// cannot be added or removed while this loop iterates it.
			synchronized (zeroSizeItems) {
				if (!zeroSizeItems.isEmpty()) {
					log.d(TAG, "mZeroRunnable. zero items.size: %d", zeroSizeItems.size());
					for (ZeroSizeDescriptionItem zeroItem: zeroSizeItems) {
						// flush is false here, so reading the size does not add the file's folder
						// to observedFolders; handleMediaInsert adds it later if the item is not
						// excluded. A missing file yields -1.
						long size = getFileSize(zeroItem.descriptionItem.getLocalFilePath(), false);
						// Replaces the content type so that getSize reports the size just read. A
						// file that has grown to 2048 bytes passes the check below, while -1 or 0
						// does not.
						zeroItem.descriptionItem.setContentType(new ContentType("?", size));
						if (0L < zeroItem.descriptionItem.getSize()) {
							// A totalCount of -1 turns off the out-of-sync comparison in
							// handleMediaInsert, because that check only runs when totalCount is
							// above 0.
							handleMediaInsert(zeroItem.mediaType, zeroItem.descriptionItem, -1);
						} else {
							log.d(TAG, "file: %s still with zero size, discard silently", zeroItem.descriptionItem.getLocalFilePath());
						}
					}
					// Cleared inside the lock after the loop, so the list is never changed while
					// it is being iterated.
					zeroSizeItems.clear();
				} else {
					log.d(TAG, "mZeroRunnable.nothing left");
				}
			}
		}
	};

    /**
     * Pairs a media item with its media type while it waits in zeroSizeItems for its file to gain
     * bytes.
     */
    public static class ZeroSizeDescriptionItem {

        public LatestMediaLoader.MediaType mediaType;

        public DescriptionItem descriptionItem;

        public ZeroSizeDescriptionItem(final LatestMediaLoader.MediaType theMediaType,
									   final DescriptionItem theDescriptionItem) {
			descriptionItem = theDescriptionItem;
			mediaType = theMediaType;
        }

		/**
		 * zeroSizeItems is an ArrayList, so its contains and remove calls rely on this equals. Two
		 * entries match when the media type is the same enum constant and the items are equal by
		 * DescriptionItem.equals.
		 */
		@Override
		public boolean equals(Object thatObject) {
			if (thatObject instanceof ZeroSizeDescriptionItem) {
				final ZeroSizeDescriptionItem that = (ZeroSizeDescriptionItem) thatObject;
				return ((that.mediaType == this.mediaType)
						&& (that.descriptionItem.equals(this.descriptionItem)));
			}
			return false;
		}
    }

    /**
     * Turns storage mount and unmount broadcasts into a single rescan. A mount or unmount only
     * re-arms scanTriggered; the next media-scanner-finished callback then calls rescanMedia once.
     * Further finished callbacks are ignored until another mount or unmount arrives.
     */
    public static class MicroSDCardBroadcastReceiver extends BroadcastReceiver implements
            MediaScannerFinishedReceiver.Listener {
        public final LocalMediaScanner localMediaScanner;

        public final Log log;

        /**
         * False after construction and after each mount or unmount broadcast; set once a rescan
         * has been requested.
         */
        public boolean scanTriggered;

        public MicroSDCardBroadcastReceiver(final LocalMediaScanner theLocalMediaScanner,
                                            final Log theLog) {
            localMediaScanner = theLocalMediaScanner;
            log = theLog;
        }

        /**
         * startLmsThread2 registers this object as a listener on MediaScannerFinishedReceiver.
         * rescanMedia may still refuse to rescan if the previous scan is unfinished or sync is
         * off, but the flag is set regardless.
         */
        @Override
        public void onMediaScannerFinished(Context context, Intent intent) {
            if (!scanTriggered) {
                log.d(TAG, "to trigger scann");
                localMediaScanner.rescanMedia();
                scanTriggered = true;
            } else {
                log.d(TAG, "already scanned, ignore");
            }
        }

        /**
         * Only resets the flag, so the rescan waits for the media scanner to finish with the
         * mounted or removed storage. Any other action is only logged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            log.d(TAG, "onReceived, action: %s, path: %s, read-only: %b",
                    action, intent.getDataString(),
                    intent.getBooleanExtra("read-only", false));
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                scanTriggered = false;
            } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                scanTriggered = false;
            } else {
                log.w(TAG, "not registered action");
            }
        }

        @Override
        public boolean isListening() {
            return true;
        }
    }

    /**
     * Performs the full media-store scan and holds its results. For each of pictures, videos and
     * audio it keeps a total count, a pending count of items not yet backed up, and the pending
     * byte sum. The counters are atomics because the looper thread writes them during scans while
     * observer and upload callbacks and getCounts read and adjust them. As an inner class it uses
     * the outer instance's log, localDescriptionFactory, localFileDaoWrapper and other fields.
     */
    public class MediaStoreScanner {

        public final ExcludePathsHelper excludePathsHelper;

        /**
         * Total counts hold every non-excluded, de-duplicated item found for the type, whether
         * backed up or not. handleMediaInsert increments them and deletion events decrement them.
         */
        public final AtomicInteger pictureCount = new AtomicInteger(0);

        /**
         * Pending counts start as the size of the list returned by getNotBackedUpItems. They are
         * lowered by RUN_EXCLUDE_PATHS and by uploads and deletions reported with foundItem set.
         */
        public final AtomicInteger pendingPictureCount = new AtomicInteger(0);

        /**
         * Sum of getSize() over the pending pictures, adjusted wherever pendingPictureCount
         * changes.
         */
        public final AtomicLong pendingPictureBytes = new AtomicLong(0);

        public final AtomicInteger videoCount = new AtomicInteger(0);

        public final AtomicInteger pendingVideoCount = new AtomicInteger(0);

        public final AtomicLong pendingVideoBytes = new AtomicLong(0);

        public final AtomicInteger audioCount = new AtomicInteger(0);

        public final AtomicInteger pendingAudioCount = new AtomicInteger(0);

        public final AtomicLong pendingAudioBytes = new AtomicLong(0);

        /**
         * True only while initialiseScan runs; rescanMedia reads it to report
         * ERROR_SCAN_IN_PROGRESS.
         */
        public final AtomicBoolean scanning = new AtomicBoolean(false);

		/**
		 * Set once the exclude paths have been loaded. If it is false after a scan,
		 * START_WATCHING_FOLDERS defers watching until RUN_EXCLUDE_PATHS has pruned excluded
		 * items. restartWatching clears it before each rescan.
		 */
		public boolean excludePathPrepared;

		// keep all media items
        public List<DescriptionItem> pictureItems;

        /**
         * Like pictureItems, holds the not-backed-up items from the last scan; RUN_EXCLUDE_PATHS
         * filters it against the exclude paths and then empties it.
         */
        public List<DescriptionItem> videoItems;

        public List<DescriptionItem> audioItems;

        public MediaStoreScanner(final ExcludePathsHelper theExcludePathsHelper) {
            excludePathsHelper = theExcludePathsHelper;
        }

        /**
         * Static accessor that lets the static LooperHandler read the flag of the shared scanner.
         */
        public static boolean isExcludePathPrepared(MediaStoreScanner scanner) {
            return scanner.excludePathPrepared;
        }

        /**
         * Scans pictures, then videos, then audio on the calling thread, which is the looper
         * thread when reached through START_WATCHING_FOLDERS. For each type it sends scan-started,
         * collects the items and sets the total count from them. It keeps only the items not yet
         * backed up as the pending list, sums their sizes, registers their hashes, and sends
         * scan-finished. For example, 5 pictures found, of which 2 sized 100 and 300 are not
         * backed up, give pictureCount 5, pendingPictureCount 2 and pendingPictureBytes 400.
         */
        public final void initialiseScan() {
            final long startTS = System.currentTimeMillis();
			log.d(TAG, "initialiseMediaStoreScan() Started");
			scanning.set(true);
			try {
				// The same check is made again in START_WATCHING_FOLDERS, where its result decides
				// whether to wait for an exclude-path reload.
				apiConfigUpdater.checkExcludePathsReload();
				final ListQueryDto query = new ListQueryDto();
				// One query object is reused for all three types; only the item type string
				// changes between passes.
				query.setQueryDensity(ListQueryDto.QueryDensity.SLIM_QUERY);
				instance.notifyAllListeners(LatestMediaLoader.MediaType.PICTURE, null, IS_SCAN_STARTED);
				// get images media data
				query.setTypeOfItem("PICTURE");
				// This list is the scratch buffer for every pass. scanMediaType fills it, it is
				// read for the total count and passed to getNotBackedUpItems, and it is cleared
				// before the next type reuses it.
				List<DescriptionItem> pictureItemsLocal = new ArrayList<DescriptionItem>();
				scanMediaType(LatestMediaLoader.MediaType.PICTURE, pictureItemsLocal, query, ExcludePathsHelper.ContentType.PICTURES);
				pictureCount.set(pictureItemsLocal.size());

				// A null result skips the pending-count update and hash registration.
				// pendingPictureCount then keeps its previous value, while pendingPictureBytes is
				// reset to 0 just below.
				pictureItems = localFileDaoWrapper.getNotBackedUpItems(pictureItemsLocal);
				pendingPictureBytes.set(0);
				if (null != pictureItems) {
					pendingPictureCount.set(pictureItems.size());
					for (DescriptionItem pictureItem : pictureItems) {
						long size = pictureItem.getSize();
						pendingPictureBytes.addAndGet(size);
					}
					// Slot 1 is the one this class also uses for pictures in addIfAbsent and
					// sizeOf; videos use 2 and audio 3.
					filePathHashtableHandler.addItemHashes(1, pictureItems);
				}

				// Empties the scratch list so the video pass does not count pictures.
				pictureItemsLocal.clear();
				instance.notifyAllListeners(LatestMediaLoader.MediaType.PICTURE, null, IS_SCAN_FINISHED);

				// get video data
				instance.notifyAllListeners(LatestMediaLoader.MediaType.VIDEO, null, IS_SCAN_STARTED);
				query.setTypeOfItem("MOVIE");
				scanMediaType(LatestMediaLoader.MediaType.VIDEO, pictureItemsLocal, query, ExcludePathsHelper.ContentType.VIDEOS);
				// Counts what scanMediaType kept, after exclusion and de-duplication, not the raw
				// cursor rows.
				videoCount.set(pictureItemsLocal.size());

				videoItems = localFileDaoWrapper.getNotBackedUpItems(pictureItemsLocal);
				pendingVideoBytes.set(0);
				if (null != videoItems) {
					pendingVideoCount.set(videoItems.size());
					for (DescriptionItem videoItem : videoItems) {
						long size = videoItem.getSize();
						pendingVideoBytes.addAndGet(size);
					}
					filePathHashtableHandler.addItemHashes(2, videoItems);
				}

				pictureItemsLocal.clear();
				instance.notifyAllListeners(LatestMediaLoader.MediaType.VIDEO, null, IS_SCAN_FINISHED);

				// get audio data
				instance.notifyAllListeners(LatestMediaLoader.MediaType.AUDIO, null, IS_SCAN_STARTED);
				query.setTypeOfItem("SONG");
				scanMediaType(LatestMediaLoader.MediaType.AUDIO, pictureItemsLocal, query, ExcludePathsHelper.ContentType.MUSIC);
				audioCount.set(pictureItemsLocal.size());

				audioItems = localFileDaoWrapper.getNotBackedUpItems(pictureItemsLocal);
				pendingAudioBytes.set(0);
				if (null != audioItems) {
					pendingAudioCount.set(audioItems.size());
					for (DescriptionItem audioItem : audioItems) {
						long size = audioItem.getSize();
						pendingAudioBytes.addAndGet(size);
					}
					filePathHashtableHandler.addItemHashes(3, audioItems);
				}

				pictureItemsLocal.clear();
				instance.notifyAllListeners(LatestMediaLoader.MediaType.AUDIO, null, IS_SCAN_FINISHED);
			} finally {
				// Reset in finally so that a failing pass does not leave rescanMedia reporting a
				// scan in progress indefinitely.
				scanning.set(false);
			}

			log.d(TAG, "[p, t]: image{%d, %d}, movie {%d, %d}, audio {%d, %d}",
					pendingPictureCount.get(), pictureCount.get(),
					pendingVideoCount.get(), videoCount.get(),
					pendingAudioCount.get(), audioCount.get());
			log.d(TAG, "initialiseMediaStoreScan() ended (TotalScan took=%dms)", (System.currentTimeMillis() - startTS));
        }

		/**
		 * Queries local items of one type and appends to descriptionList each item that has a
		 * path, is not excluded for pathType, and whose identifier has not yet been seen in this
		 * call. getFileSize records each kept file's parent folder in observedFolders. Returns the
		 * summed on-disk size of non-excluded rows with a positive size, with duplicates counted.
		 */
		public final long scanMediaType(final LatestMediaLoader.MediaType mediaType,
                                  List<DescriptionItem> descriptionList,
                                  final ListQueryDto query,
                                  final ExcludePathsHelper.ContentType pathType) {
			long totalSize = 0;
			Cursor cursor = null;
			try {
				// A ModelException is only logged and leaves cursor null, which is reported below
				// as ERROR_SCAN_FAILURE for this media type.
				cursor = localDescriptionFactory.queryLocalItems(context, query);
			} catch (ModelException excpt) {
				log.d(TAG, "e: %s", excpt.getMessage());
			}
			try {
				// An empty cursor counts as no items and raises no error; only a null cursor
				// triggers the error notification.
				if (null != cursor && cursor.getCount() > 0) {
					log.d(TAG, "typeOfItem: %s, count: %d", query.getTypeOfItem(), cursor.getCount());
					// Moves from before the first row onto the first row; isAfterLast then ends
					// the loop after the last row.
					cursor.moveToNext();
					// Tracks identifiers so a file listed in more than one row is added once. Two
					// rows with the same identifier add one item and raise the count by 1.
					Set<Object> seenItems = new HashSet<Object>();
					while (!cursor.isAfterLast()) {
						@SuppressWarnings("unchecked")
						DescriptionItem description = localDescriptionFactory.createDescriptionItem(cursor, query, context, false);
						if (null != description) {
							if (!TextUtils.isEmpty(description.getLocalFilePath())) {
								if (!excludePathsHelper.isDescriptionItemExcluded(description, pathType)) {
									// flush is true, so each existing file also registers its
									// folder for deletion watching. This happens before the
									// duplicate check, which is harmless because each folder is
									// added only once.
									long size = getFileSize(description.getLocalFilePath(), true);
									// Only a positive on-disk size overwrites the size from the
									// cursor; a missing file (-1) or an empty file keeps whatever
									// size the row carried.
									if (0 < size) {
										description.getContentType().size = size;
										totalSize += size;
									}

                                    if (!seenItems.contains(description.getIdentifier())) {
                                        descriptionList.add(description);
                                        seenItems.add(description.getIdentifier());
                                    }
								}
							}
						}
						cursor.moveToNext();
					}
				} else {
					if (null == cursor) {
						instance.notifyListenersOnError(mediaType, ERROR_SCAN_FAILURE);
					}
				}
			} finally {
				// Runs even if the loop throws, and receives null as well when the query failed.
				localDescriptionHelper.closeCursor(cursor);
			}
			return totalSize;
		}
	}

    /**
     * Guards looperThread.start(), which Java allows only once per Thread. It is checked and set
     * under listenersLock in startLmsThread2.
     */
    public boolean lmsThreadStarted;

    /**
     * Dedicated thread with its own Looper, on which scans, exclude pruning and observer setup
     * run. The constructor only stores collaborators to hand to LooperHandler.
     */
    public static class LooperThread extends Thread {

        /**
         * Static so the outer class reaches it through getHandler(). It is null until run()
         * creates it.
         */
        @SuppressLint("StaticFieldLeak")
        public static LooperHandler looperHandler;

        /**
         * Published under this thread's monitor. startLmsThread2 waits until it is non-null, and
         * QUIT_LOOPER quits it.
         */
        public Looper looper;

        public final Context context;

        public final ApiConfigUpdater apiConfigUpdater;

        public final FilePathHashtableHandler filePathHashtableHandler;

        public final LocalDescriptionFactory localDescriptionFactory;

        public final ExcludePathsHelper excludePathsHelper;

        public final LocalDescriptionHelper localDescriptionHelper;

        public final Log log;

        public final Storage storage;

        public final PreferenceManager preferenceManager;

        public final LocalDocumentsHandler localDocumentsHandler;

        public final PermissionManager permissionManager;

        public LooperThread(final Context theContext,
                            ApiConfigUpdater theApiConfigUpdater,
                            FilePathHashtableHandler theFilePathHashtableHandler,
                            LocalDescriptionFactory theDescriptionFactory,
                            ExcludePathsHelper excludePathsHelper,
							LocalDescriptionHelper theLocalDescriptionHelper,
                            final Log theLog,
                            final Storage theStorage,
                            final PreferenceManager thePreferenceManager,
                            final LocalDocumentsHandler theLocalDocumentsHandler,
                            final PermissionManager thePermissionManager) {
			context = theContext;
			apiConfigUpdater = theApiConfigUpdater;
            filePathHashtableHandler = theFilePathHashtableHandler;
			localDescriptionFactory = theDescriptionFactory;
			this.excludePathsHelper = excludePathsHelper;
            localDescriptionHelper = theLocalDescriptionHelper;
			log = theLog;
            storage = theStorage;
            preferenceManager = thePreferenceManager;
            localDocumentsHandler = theLocalDocumentsHandler;
            permissionManager = thePermissionManager;
        }

        /**
         * Creates the handler before publishing the looper, so once a waiter sees a non-null
         * looper, getHandler() already returns the handler. Looper.loop() then blocks until
         * QUIT_LOOPER quits the looper.
         */
        @Override
        public void run() {
            Looper.prepare();
            looperHandler = new LooperHandler(context, filePathHashtableHandler, localDescriptionFactory,
                    excludePathsHelper, localDescriptionHelper, log, storage, preferenceManager, apiConfigUpdater,
                    localDocumentsHandler, permissionManager);
			// notifyAll wakes startLmsThread2, which waits on this same thread object.
			synchronized (this) {
				looper = Looper.myLooper();
				notifyAll();
			}
            Looper.loop();
        }

        /**
         * Processes the message codes of the outer class on the looper thread, so scans, exclude
         * pruning and observer registration run one at a time. As a static nested class it reaches
         * shared state through the outer static fields mediaStoreScanner, observedFolders, the
         * observers and instance.
         */
        public static class LooperHandler extends Handler {

            public final Context context;

            public final FilePathHashtableHandler filePathHashtableHandler;

            public final LocalDescriptionFactory localDescriptionFactory;

            public final ExcludePathsHelper excludePathsHelper;

            public final LocalDescriptionHelper localDescriptionHelper;

            public final Log log;

            public final Storage storage;

            public final PreferenceManager preferenceManager;

            public final ApiConfigUpdater apiConfigUpdater;

            public final LocalDocumentsHandler localDocumentsHandler;

            public final PermissionManager permissionManager;

            public LooperHandler(final Context theContext,
                                 FilePathHashtableHandler theFilePathHashtableHandler,
                                 LocalDescriptionFactory theDescriptionFactory,
                                 ExcludePathsHelper excludePathsHelper,
								 LocalDescriptionHelper theLocalDescriptionHelper,
                                 final Log theLog,
                                 final Storage theStorage,
                                 final PreferenceManager thePreferenceManager,
                                 final ApiConfigUpdater theApiConfigUpdater,
                                 final LocalDocumentsHandler theLocalDocumentsHandler,
                                 final PermissionManager thePermissionManager) {
                context = theContext;
                filePathHashtableHandler = theFilePathHashtableHandler;
				localDescriptionFactory = theDescriptionFactory;
				this.excludePathsHelper = excludePathsHelper;
                localDescriptionHelper = theLocalDescriptionHelper;
                log = theLog;
                storage = theStorage;
                preferenceManager = thePreferenceManager;
                apiConfigUpdater = theApiConfigUpdater;
                localDocumentsHandler = theLocalDocumentsHandler;
                permissionManager = thePermissionManager;
            }

            /**
             * Sets up deletion watching over the folders gathered by the scan and registers
             * media-table observers for pictures, audio and video. It then marks the scan finished
             * and pushes the final counts. startTS is used only for timing logs.
             */
            public final void startWatchingFolders(final long startTS) {

				// With no folders collected, for example when no media was found, no file observer
				// is created here; handleMediaInsert creates one when the first folder appears.
				if (null != observedFolders && !observedFolders.isEmpty()) {
					log.d(TAG, "mObservedFolders.size: %d, took %dms", observedFolders.size(), (System.currentTimeMillis() - startTS));
					// Only deletions of files and of the watched folders themselves are requested;
					// onMediaChanged handles both.
					folderObserver = new MediaFileObserver(log, observedFolders, FileObserver.DELETE | FileObserver.DELETE_SELF, instance);
					folderObserver.startObserving();
				} else {
					log.d(TAG, "mObservedFolders is empty!");
				}
				// added an observer on MediaStore so that we could be notified of media changes (external)
				// Picture URL
				pictureObserver = new MediaTableObserver(context, looperHandler, LatestMediaLoader.MediaType.PICTURE, localDescriptionFactory, excludePathsHelper, localDescriptionHelper, log, instance, false);
				// Audio URL
				audioObserver = new MediaTableObserver(context, looperHandler, LatestMediaLoader.MediaType.AUDIO, localDescriptionFactory, excludePathsHelper, localDescriptionHelper, log, instance, false);
				// Movie URL
				videoObserver = new MediaTableObserver(context, looperHandler, LatestMediaLoader.MediaType.VIDEO, localDescriptionFactory, excludePathsHelper, localDescriptionHelper, log, instance, false);

				// Each observer is registered, with descendants, for the external and internal
				// content URIs. It is also registered for the storage's phone URI when that URI
				// differs from both, so no observer is registered twice for the same URI.
				final ContentResolver contentResolver = context.getContentResolver();

				// register obverser for internal/external/usb etc external storages
				contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, pictureObserver);
				contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, pictureObserver);
				final Uri imagePhoneStorageUri = storage.getPhoneStorageUri(MediaStore.Images.Media.class);
				if (null != imagePhoneStorageUri && !MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(imagePhoneStorageUri)
						&& !MediaStore.Images.Media.INTERNAL_CONTENT_URI.equals(imagePhoneStorageUri)) {
					contentResolver.registerContentObserver(imagePhoneStorageUri, true, pictureObserver);
				} else {
					log.d(TAG, "not registered, imagePhoneStorageUri: %s", imagePhoneStorageUri);
				}

				contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, audioObserver);
				contentResolver.registerContentObserver(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, true, audioObserver);
				final Uri audioPhoneStorageUri = storage.getPhoneStorageUri(MediaStore.Audio.Media.class);
				if (null != audioPhoneStorageUri && !MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(audioPhoneStorageUri)
						&& !MediaStore.Audio.Media.INTERNAL_CONTENT_URI.equals(audioPhoneStorageUri)) {
					contentResolver.registerContentObserver(audioPhoneStorageUri, true, audioObserver);
				} else {
					log.d(TAG, "not registered, audioPhoneStorageUri: %s", audioPhoneStorageUri);
				}

				contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver);
				contentResolver.registerContentObserver(MediaStore.Video.Media.INTERNAL_CONTENT_URI, true, videoObserver);
				final Uri videoPhoneStorageUri = storage.getPhoneStorageUri(MediaStore.Video.Media.class);
				if (null != videoPhoneStorageUri && !MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(videoPhoneStorageUri)
						&& !MediaStore.Video.Media.INTERNAL_CONTENT_URI.equals(videoPhoneStorageUri)) {
					contentResolver.registerContentObserver(videoPhoneStorageUri, true, videoObserver);
				} else {
					log.d(TAG, "not registered, videoPhoneStorageUri: %s", videoPhoneStorageUri);
				}
				// Setting the flag under the instance monitor and calling notifyAll releases
				// threads blocked in waitForScanFinished. From here on, the insert, delete and
				// upload callbacks stop ignoring events.
				synchronized (instance) {
					instance.setScanFinished(true);
					instance.notifyAll();
				}
				log.d(TAG, "START_WATCHING_FOLDERS, took %dms", (System.currentTimeMillis() - startTS));

                // Each count pair is {pending, total}, which matches the two-element check in
                // notifyAllListeners. The one list is reused and cleared between types, so
                // listeners may read it only during their callback.
                List<Object[]> updateTuple = new ArrayList<>();
                updateTuple.add(new Integer[]{
                        mediaStoreScanner.pendingVideoCount.get(),
                        mediaStoreScanner.videoCount.get()});
                instance.notifyAllListeners(LatestMediaLoader.MediaType.VIDEO, updateTuple, CHANGED_ON_SCAN_REQUEST_COMPLETE);
                updateTuple.clear();
                updateTuple.add(new Integer[]{
                        mediaStoreScanner.pendingPictureCount.get(),
                        mediaStoreScanner.pictureCount.get()});
                instance.notifyAllListeners(LatestMediaLoader.MediaType.PICTURE, updateTuple, CHANGED_ON_SCAN_REQUEST_COMPLETE);
                updateTuple.clear();
                updateTuple.add(new Integer[]{
                        mediaStoreScanner.pendingAudioCount.get(),
                        mediaStoreScanner.audioCount.get()});
                instance.notifyAllListeners(LatestMediaLoader.MediaType.AUDIO, updateTuple, CHANGED_ON_SCAN_REQUEST_COMPLETE);
			}

            /**
             * Each message runs to completion before the next, so a follow-up sent through arg1 is
             * queued behind any messages already waiting.
             */
            @Override
            public void handleMessage(Message msg) {
                log.d(TAG, "msg.what: %d, msg.arg1: %d", msg.what, msg.arg1);
                switch (msg.what) {
					// Reached once exclude paths are loaded. For each type it removes from the
					// path hashtable and the counters every pending item that now falls under an
					// excluded path, then refreshes local documents and starts watching folders.
					// It does nothing without media permissions.
					case RUN_EXCLUDE_PATHS:
						log.d(TAG, "RUN_EXCLUDE_PATHS.called");
						if (null != mediaStoreScanner) {
							if (permissionManager.hasPermissions(context, PermissionConstant.MEDIA_PERMISSIONS)) {
								if (null != mediaStoreScanner.pictureItems &&
										!mediaStoreScanner.pictureItems.isEmpty()) {
									// Only items in the last scan's pending list are checked
									// against the picture exclude paths.
									List<DescriptionItem> toExcludedImages = new ArrayList<>();
									for (DescriptionItem item : mediaStoreScanner.pictureItems) {
										if (mediaStoreScanner.excludePathsHelper.isDescriptionItemExcluded(item,
												ExcludePathsHelper.ContentType.PICTURES)) {
											toExcludedImages.add(item);
										}
									}
									// remove
									if (!toExcludedImages.isEmpty()) {
										int totalDeletedCount = filePathHashtableHandler.removeItems(toExcludedImages);
										log.d(TAG, "toExcludedImages.size: %d, totalDeletedCount: %d",
												toExcludedImages.size(), totalDeletedCount);
										// Example: with pending 10, total 25 and three removed,
										// pending becomes 7 and total 22, and each excluded item's
										// size is taken off the pending bytes. If the removal
										// count reaches pending, e.g. pending 3 with 3 removed,
										// pending and bytes are set to 0, and the total is reduced
										// by the count or floored at 0.
										if (mediaStoreScanner.pendingPictureCount.get() > totalDeletedCount) {
											mediaStoreScanner.pendingPictureCount.addAndGet(-totalDeletedCount);
											mediaStoreScanner.pictureCount.addAndGet(-totalDeletedCount);
											for (DescriptionItem excludedItem : toExcludedImages) {
												mediaStoreScanner.pendingPictureBytes.addAndGet(-excludedItem.getSize());
											}
										} else {
											mediaStoreScanner.pendingPictureCount.set(0);
											mediaStoreScanner.pendingPictureBytes.set(0);
											mediaStoreScanner.pictureCount.set((mediaStoreScanner.pictureCount.get()
													> totalDeletedCount)
													? mediaStoreScanner.pictureCount.addAndGet(-totalDeletedCount) : 0);
										}
									}
									// Emptied so that a later RUN_EXCLUDE_PATHS without a new scan
									// finds nothing to prune.
									mediaStoreScanner.pictureItems.clear();
								}
								//Exclude
								if (null != mediaStoreScanner.audioItems &&
										!mediaStoreScanner.audioItems.isEmpty()) {
									List<DescriptionItem> toExcludedAudios = new ArrayList<>();
									for (DescriptionItem item : mediaStoreScanner.audioItems) {
										if (mediaStoreScanner.excludePathsHelper.isDescriptionItemExcluded(item,
												ExcludePathsHelper.ContentType.MUSIC)) {
											toExcludedAudios.add(item);
										}
									}
									// remove
									if (!toExcludedAudios.isEmpty()) {
										int totalDeletedCount = filePathHashtableHandler.removeItems(toExcludedAudios);
										log.d(TAG, "toExcludedAudios.size: %d, totalDeletedCount: %d",
												toExcludedAudios.size(), totalDeletedCount);
										if (mediaStoreScanner.pendingAudioCount.get() > totalDeletedCount) {
											mediaStoreScanner.pendingAudioCount.addAndGet(-totalDeletedCount);
											mediaStoreScanner.audioCount.addAndGet(-totalDeletedCount);
											for (DescriptionItem excludedItem : toExcludedAudios) {
												mediaStoreScanner.pendingAudioBytes.addAndGet(-excludedItem.getSize());
											}
										} else {
											mediaStoreScanner.pendingAudioCount.set(0);
											mediaStoreScanner.pendingAudioBytes.set(0);
											mediaStoreScanner.audioCount.set((mediaStoreScanner.audioCount.get()
													> totalDeletedCount)
													? mediaStoreScanner.audioCount.addAndGet(-totalDeletedCount) : 0);
										}
									}
									mediaStoreScanner.audioItems.clear();
								}
								//Exclude
								if (null != mediaStoreScanner.videoItems &&
										!mediaStoreScanner.videoItems.isEmpty()) {
									List<DescriptionItem> toExcludedMovies = new ArrayList<>();
									for (DescriptionItem item : mediaStoreScanner.videoItems) {
										if (mediaStoreScanner.excludePathsHelper.isDescriptionItemExcluded(item,
												ExcludePathsHelper.ContentType.VIDEOS)) {
											toExcludedMovies.add(item);
										}
									}
									// remove
									if (!toExcludedMovies.isEmpty()) {
										int totalDeletedCount = filePathHashtableHandler.removeItems(toExcludedMovies);
										log.d(TAG, "toExcludedMovies.size: %d, totalDeletedCount: %d",
												toExcludedMovies.size(), totalDeletedCount);
										if (mediaStoreScanner.pendingVideoCount.get() > totalDeletedCount) {
											mediaStoreScanner.pendingVideoCount.addAndGet(-totalDeletedCount);
											mediaStoreScanner.videoCount.addAndGet(-totalDeletedCount);
											for (DescriptionItem excludedItem : toExcludedMovies) {
												mediaStoreScanner.pendingVideoBytes.addAndGet(-excludedItem.getSize());
											}
										} else {
											mediaStoreScanner.pendingVideoCount.set(0);
											mediaStoreScanner.pendingVideoBytes.set(0);
											mediaStoreScanner.videoCount.set((mediaStoreScanner.videoCount.get()
													> totalDeletedCount)
													? mediaStoreScanner.videoCount.addAndGet(-totalDeletedCount)
													: 0);
										}
									}
									mediaStoreScanner.videoItems.clear();
								}
								// Local documents are refreshed on this thread after media pruning
								// and before watching starts.
								localDocumentsHandler.refresh();
								localDocumentsHandler.setRefreshed(true);
								final long startTS = System.currentTimeMillis();
								// Watching starts here rather than in START_WATCHING_FOLDERS when
								// the exclude paths were not ready after the scan.
								startWatchingFolders(startTS);
							}
						}
						break;
                    // Full rescan. It resets the path hashtable and the folder list, rescans the
                    // media store, and then either starts watching or first arranges exclude-path
                    // pruning. Without media permissions it only sends ERROR_NO_PERMISSION and
                    // does not follow arg1.
                    case START_WATCHING_FOLDERS:
                        if (!permissionManager.hasPermissions(context, PermissionConstant.MEDIA_PERMISSIONS)) {
                            log.w(TAG, "don't have media permissions, watching local folders skipped");
                            instance.notifyListenersOnError(null, ERROR_NO_PERMISSION);
                        } else {
                            final long startTS = System.currentTimeMillis();
                            log.d(TAG, "START_WATCHING_FOLDERS. called");
                            filePathHashtableHandler.clearHashSetsFrom(0);
                            // Cleared before initialiseScan, which refills it through getFileSize
                            // with flush set.
                            observedFolders.clear();
                            mediaStoreScanner.initialiseScan();
                            // When the exclude paths are already loaded, watching starts at once
                            // without the pruning pass.
                            if (MediaStoreScanner.isExcludePathPrepared(mediaStoreScanner)) {
                                startWatchingFolders(startTS);
                            } else {
                                log.d(TAG, "mMediaStoreScanner.mExcludePathPrepared is false, still wait, took: %dms",
                                        (System.currentTimeMillis() - startTS));
                                // While logged out, nothing here starts watching, so scanFinished
                                // stays false and the observer callbacks keep ignoring events.
                                if (preferenceManager.isLoggedIn()) {
                                    // the user is logged in
                                    log.d(TAG, "user is logged in");
                                    // quick check to see if user needs to re-init exclude folder DB
                                    boolean reloadExcludePaths = apiConfigUpdater.checkExcludePathsReload();
                                    // When no reload is needed, the current exclude paths are
                                    // loaded synchronously and RUN_EXCLUDE_PATHS is queued. When a
                                    // reload is pending, onConfigChanged queues it once a CLIENT
                                    // or CARRIER_AND_CLIENT change arrives.
                                    if (!reloadExcludePaths) {
                                        log.d(TAG, "no need to reload, continue to RUN_EXCLUDE_PATHS");
                                        // continue
										mediaStoreScanner.excludePathsHelper.loadExcludePaths();
                                        mediaStoreScanner.excludePathPrepared = true;
                                        looperHandler.sendEmptyMessage(RUN_EXCLUDE_PATHS);
                                    } else {
                                        // return the call and wait for re-init exclude folder DB to finish before, rescan
                                        log.d(TAG, "waiting for reload");
                                    }
                                } else {
                                    // no user is logged in
                                    log.d(TAG, "user is not logged in, ignore");
                                }
                            }

                            // arg1 names a follow-up message, which is sent after this one
                            // completes when positive; restartWatching relies on this to chain
                            // STOP into START.
                            if (msg.arg1 > 0) {
                                looperHandler.sendEmptyMessage(msg.arg1);
                            }
                        }
                        break;
                    // Tears down watching: it drops queued zero-size items, stops every
                    // single-folder observer and unregisters the three media-table observers. arg1
                    // chains the next step, which is START_WATCHING_FOLDERS from restartWatching
                    // and QUIT_LOOPER from release.
                    case STOP_WATCHING_FOLDERS:
                        log.d(TAG, "STOP_WATCHING_FOLDERS. called");
                        zeroSizeItems.clear();
                        if (folderObserver != null) {
                            for (MediaFileObserver.SingleFileObserver sfo : folderObserver.observers) {
                                sfo.stopWatching();
                            }
                        }
                        // stop watching the media tables
                        ContentResolver contentResolver = context.getContentResolver();
                        if (pictureObserver != null) {
                            contentResolver.unregisterContentObserver(pictureObserver);
                        }
                        if (audioObserver != null) {
                            contentResolver.unregisterContentObserver(audioObserver);
                        }
                        if (videoObserver != null) {
                            contentResolver.unregisterContentObserver(videoObserver);
                        }
                        if (msg.arg1 > 0) {
                            looperHandler.sendEmptyMessage(msg.arg1);
                        }
                        break;
                    // Ends Looper.loop() in run(), so the thread exits, and messages sent to the
                    // old handler afterwards are not processed.
                    case QUIT_LOOPER:
                        if (looperThread.looper != null) {
                            looperThread.looper.quit();
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        }

    }

    /**
     * Shared by the outer instance and the static LooperHandler; replaced whenever a new
     * LocalMediaScanner is constructed.
     */
    public static MediaStoreScanner mediaStoreScanner;

    // keep all folders
    public static List<String> observedFolders  = Collections.synchronizedList(new ArrayList<String>());

    /**
     * observedFolders is a synchronized list because the looper thread fills it while callbacks
     * add and remove entries; the removal loop in onMediaChanged locks it explicitly.
     * folderObserver is created lazily in startWatchingFolders or handleMediaInsert.
     */
    public static MediaFileObserver folderObserver;

    /**
     * The media-table observers are created for each watching cycle in startWatchingFolders and
     * unregistered in STOP_WATCHING_FOLDERS.
     */
    public static MediaTableObserver pictureObserver;

    public static MediaTableObserver audioObserver;

    public static MediaTableObserver videoObserver;

	public final Context context;

    public final ApiConfigManager apiConfigManager;

    public final ApiConfigUpdater apiConfigUpdater;

	public final FilePathHashtableHandler filePathHashtableHandler;

    public final LocalDescriptionHelper localDescriptionHelper;

    public final Log log;

    public final TypeRecognizationUtils typeRecognizationUtils;

	public final LocalDescriptionFactory localDescriptionFactory;

    public final PermissionManager permissionManager;

    /**
     * Listeners are held weakly, so registering does not keep them alive. addLocalMediaListener
     * and notifyAllListeners both lock this list itself.
     */
    public final List<WeakReference<OnLocalMediaListener>> localMediaListeners = new ArrayList<>();

    /**
     * Serialises the one-time thread start in startLmsThread2; the listener list uses its own
     * monitor.
     */
    public final Object listenersLock = new Object();

    public final IntentFilterFactory intentFilterFactory;

    /**
     * Created in the constructor but started only by startLmsThread2.
     */
    @SuppressLint("StaticFieldLeak")
    public static LooperThread looperThread;

    /**
     * At most one receiver is registered. startLmsThread2 unregisters the previous one before
     * registering a new one, and release unregisters and clears it.
     */
    public static MicroSDCardBroadcastReceiver microSDReceiver;

    public final SyncConfigurationPrefHelper syncConfigurationPrefHelper;

    /**
     * Tracks whether addSyncListener has handed this instance to syncConfigurationPrefHelper. It
     * is set on the calling thread, before the background registration has run.
     */
    public boolean syncListenerAdded;

    public final ThreadFactory threadFactory;

    public final MediaScannerFinishedReceiver mediaScannerFinishedReceiver;

    public final LocalFileDaoWrapper localFileDaoWrapper;

    /**
     * Injected once as a singleton. Builds the scanner and a looper thread named LMS without
     * starting it, and publishes this object as the static instance used by nested classes and
     * observers.
     */
    @Inject
    public LocalMediaScanner(Context context,
                             ApiConfigManager apiConfigManager,
                             ApiConfigUpdater apiConfigUpdater,
                             FilePathHashtableHandler filePathHashtableHandler,
                             ExcludePathsHelper excludePathsHelper,
                             Storage storage,
                             LocalDescriptionFactory localDescriptionFactory,
                             LocalDescriptionHelper localDescriptionHelper,
                             Log log,
                             TypeRecognizationUtils typeRecognizationUtils,
                             PreferenceManager preferenceManager,
                             LocalDocumentsHandler localDocumentsHandler,
                             PermissionManager permissionManager,
                             IntentFilterFactory intentFilterFactory,
                             SyncConfigurationPrefHelper syncConfigurationPrefHelper,
                             ThreadFactory threadFactory,
                             MediaScannerFinishedReceiver mediaScannerFinishedReceiver,
                             LocalFileDaoWrapper localFileDaoWrapper) {
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.apiConfigUpdater = apiConfigUpdater;
        this.filePathHashtableHandler = filePathHashtableHandler;
        this.localDescriptionHelper = localDescriptionHelper;
        this.log = log;
        this.typeRecognizationUtils = typeRecognizationUtils;
        this.localDescriptionFactory = localDescriptionFactory;
        this.permissionManager = permissionManager;
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
        this.intentFilterFactory = intentFilterFactory;
        this.threadFactory = threadFactory;
        this.mediaScannerFinishedReceiver = mediaScannerFinishedReceiver;
        this.localFileDaoWrapper = localFileDaoWrapper;

        mediaStoreScanner = new MediaStoreScanner(excludePathsHelper);
        looperThread = new LooperThread(this.context, apiConfigUpdater,
                this.filePathHashtableHandler, localDescriptionFactory, excludePathsHelper,
				this.localDescriptionHelper, this.log, storage, preferenceManager,
                localDocumentsHandler,
                this.permissionManager);
        // Priority 2 is below Thread.NORM_PRIORITY, which is 5.
        looperThread.setPriority(2);
        looperThread.setName("LMS");

        // Assigned last. The static instance must be set before any message reaches LooperHandler,
        // which uses it for notifications and as the observer listener.
        instance = this;
    }

    /**
     * Last element of the media tuple built by buildMediaArgs and onMediaChanged, telling
     * listeners what happened to the item.
     */
    public static enum MediaModifiedState {
        MEDIA_INSERTED, MEDIA_DELELTED, MEDIA_ALREADY_UPLOADED
    }

    /**
     * Callbacks run on whichever thread calls notifyAllListeners, which is the looper thread for
     * scans and exclude pruning.
     */
    public interface OnLocalMediaListener {

        /**
         * Receives {pending, total} for one type, both on scan completion and for uploads, inserts
         * and deletions.
         */
        void onCountChanged(LatestMediaLoader.MediaType mediaType, int pendingCount, int totalCount);

        void onScanStarted(LatestMediaLoader.MediaType mediaType);

        void onScanFinished(LatestMediaLoader.MediaType mediaType);

        /**
         * errorCode is one of ERROR_NO_PERMISSION, ERROR_NOT_SYNCED, ERROR_SCAN_FAILURE or
         * ERROR_SCAN_IN_PROGRESS. mediaType is null for every code except ERROR_SCAN_FAILURE.
         */
        void onScanError(LatestMediaLoader.MediaType mediaType, int errorCode);
    }

    private static final String TAG = "LocalMediaScanner";

    // notification flags for notifyAllListeners
    private static final int CHANGED_ON_SCAN_REQUEST_COMPLETE = 1;

    /**
     * 3 also has bit 1 set, so notifyAllListeners treats it like CHANGED_ON_SCAN_REQUEST_COMPLETE
     * and calls onCountChanged with the tuple's first element.
     */
    private static final int CHANGED_ON_STATUS_CHECK = 3;

    private static final int CHANGED_ON_FILE_SCAN = 4;

    /**
     * notifyAllListeners tests the masks in the order 1, 8, 16, 32, so a flag that combines bits
     * reaches only the first match.
     */
    private static final int IS_SCAN_ERROR = 8;

    private static final int IS_SCAN_FINISHED = 32;

    private static final int IS_SCAN_STARTED = 16;

    // messages handled by the looper thread
    private static final int START_WATCHING_FOLDERS = 1;

    /**
     * STOP_WATCHING_FOLDERS and START_WATCHING_FOLDERS read arg1 as the code of the next message
     * to send.
     */
    private static final int STOP_WATCHING_FOLDERS = 2;

    private static final int QUIT_LOOPER = 3;

    private static final int RUN_EXCLUDE_PATHS = 4;

    /**
     * Static and volatile because the looper thread sets it while callback threads read it; it is
     * also the condition waitForScanFinished waits on.
     */
    public static volatile boolean scanFinished;

    /**
     * Set when scanning was requested without media permissions, so onPermissionsChanged knows to
     * start it once they are granted.
     */
    public boolean scanPending;

    /**
     * Items reported by onMediaInserted that are waiting for mZeroRunnable; guarded by
     * synchronizing on the list itself.
     */
    public static final List<ZeroSizeDescriptionItem> zeroSizeItems = new ArrayList<ZeroSizeDescriptionItem>();

    /**
     * Serialises handleMediaInsert so concurrent inserts do not interleave their exclusion check,
     * counter updates and notifications.
     */
    public static final Object zeroSizeLock = new Object();

    /**
     * Set by the constructor and null until the singleton is built, so static methods such as
     * waitForScanFinished require it to have been constructed.
     */
    public static LocalMediaScanner instance;

    /**
     * Each error code is sent as the single element of the error tuple and handed to onScanError.
     */
    private static final int ERROR_NO_PERMISSION = 1;

    private static final int ERROR_NOT_SYNCED = 2;

    private static final int ERROR_SCAN_FAILURE = 3;

    private static final int ERROR_SCAN_IN_PROGRESS = 4;

    /**
     * -1 marks pending count, total count and pending bytes as unknown; getCounts keeps these
     * values for unsupported media types.
     */
    public long[] newUnknownCounts() {
        return new long[]{-1L, -1L, -1L};
    }

    /**
     * Null until the looper thread has run, so callers check it before posting.
     */
    public Handler getHandler() {
        return LooperThread.looperHandler;
    }

    public boolean isScanFinished() {
        return scanFinished;
    }

    public void setScanFinished(final boolean theScanFinished) {
        scanFinished = theScanFinished;
    }

    /**
     * True as soon as any one sync setting key is enabled; false when all are disabled or there
     * are no keys.
     */
    public boolean isSyncEnabled() {
        boolean isSyncEnabled = false;
        for (int i = 0; i < SyncConfigurationPrefHelper.allSyncSettingKeys.length; i++) {
            String prefKey = SyncConfigurationPrefHelper.allSyncSettingKeys[i];
            if (syncConfigurationPrefHelper.isSettingEnabled(prefKey)) {
                isSyncEnabled = true;
                log.d(TAG, "%s is Enabled", prefKey);
                break;
            }
        }
        return isSyncEnabled;
    }

    public boolean isScanPending() {
        return scanPending;
    }

    public void setScanPending(final boolean pending) {
        scanPending = pending;
    }

    public boolean isSyncListenerAdded() {
        return syncListenerAdded;
    }

    /**
     * Detaches from permission and config events, then queues STOP_WATCHING_FOLDERS with arg1 set
     * to QUIT_LOOPER, so observers are unregistered before the looper quits. The mount receiver
     * and all listeners are dropped as well.
     */
    public void release() {
        permissionManager.removePermissionsChangedListener(this);
        apiConfigManager.removeChangeListener(this);
		zeroSizeItems.clear();
		Message msg = new Message();
        // what 2 is STOP_WATCHING_FOLDERS; the chained arg1 makes the handler send QUIT_LOOPER
        // afterwards.
        msg.what = 2;
        msg.arg1 = QUIT_LOOPER;
        if (getHandler() != null) {
            getHandler().sendMessage(msg);
        }
        if (null != microSDReceiver) {
            context.unregisterReceiver(microSDReceiver);
            mediaScannerFinishedReceiver.removeListener(microSDReceiver);
            microSDReceiver = null;
        }
        localMediaListeners.clear();
    }

    /**
     * Removal runs on a new thread from threadFactory while the flag is cleared immediately, so
     * isSyncListenerAdded can be false before the removal has happened.
     */
    public void removeSyncListener() {
        if (isSyncListenerAdded()) {
            threadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    syncConfigurationPrefHelper.getListeners().remove(instance);
                    log.d(TAG, "SyncConfigurationListener removed");
                }
            }).start();
            setSyncListenerAdded(false);
        }
    }

    /**
     * Sends STOP_WATCHING_FOLDERS (what 2) with arg1 1, so the handler stops watching and then
     * queues START_WATCHING_FOLDERS for a full rescan, after a 200 ms delay. Clearing
     * excludePathPrepared and scanFinished first makes callbacks ignore events until the rescan
     * finishes. Does nothing before the looper thread exists.
     */
    public void restartWatching() {
        if (getHandler() != null) {
            Message msg = new Message();
            msg.what = 2;
            mediaStoreScanner.excludePathPrepared = false;
            msg.arg1 = 1;
            setScanFinished(false);
            getHandler().sendMessageDelayed(msg, 200L);
        }
    }

    /**
     * With any sync setting enabled, this starts the thread. Otherwise it registers for setting
     * changes, so onSettingKeysChanged can start scanning later, and reports ERROR_NOT_SYNCED.
     */
    public void startScanning() {
        if (isSyncEnabled()) {
            startLmsThread2();
        } else {
            addSyncListener();
            notifyListenersOnError(null, ERROR_NOT_SYNCED);
        }
    }

    /**
     * May be called repeatedly. Each call re-registers the config listener and the mount receiver,
     * but the thread is started and the first scan requested only on the first call. That first
     * call blocks until the new thread's looper exists.
     */
    public void startLmsThread2() {
        log.d(TAG, "startLmsThread(), apiConfigManager: %s", apiConfigManager);
        apiConfigManager.addChangeListener(this);

        // Unregisters the previous receiver first, so repeated calls leave only one registered.
        if (null != microSDReceiver) {
            context.unregisterReceiver(microSDReceiver);
            mediaScannerFinishedReceiver.removeListener(microSDReceiver);
        }
        microSDReceiver = new MicroSDCardBroadcastReceiver(this, log);
        IntentFilter filter = intentFilterFactory.create();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Mount and unmount broadcasts carry file: data URIs, so the filter needs the file scheme
        // to match them.
        filter.addDataScheme("file");
        context.registerReceiver(microSDReceiver, filter);
        mediaScannerFinishedReceiver.addListener(microSDReceiver);

        synchronized (listenersLock) {
            if (!lmsThreadStarted) {
                looperThread.start();

                // Waits on the thread object, which run() notifies after setting the looper. The
                // loop re-checks after spurious wakeups and after an interrupt, which is
                // swallowed.
                synchronized (looperThread) {
                    // wait for the looper of the thread to be initialized before getHandler() is called
                    while (looperThread.looper == null) {
                        try {
                            looperThread.wait();
                        } catch (InterruptedException ex) {

                        }
                    }
                }

                // Without media permissions the scan is deferred: scanPending is set, and
                // onPermissionsChanged sends START_WATCHING_FOLDERS once the permissions are
                // granted.
                if (!permissionManager.hasPermissions(context, PermissionConstant.MEDIA_PERMISSIONS)) {
                    permissionManager.addPermissionsChangedListener(this);
                    setScanPending(true);
                    notifyListenersOnError(null, ERROR_NO_PERMISSION);
                } else {
                    getHandler().sendEmptyMessage(START_WATCHING_FOLDERS);
                }
                // Set even when the scan was deferred, since the thread has been started either
                // way.
                lmsThreadStarted = true;
            }
        }
    }

    /**
     * Synchronized on this instance, the same monitor that waitForScanFinished and
     * startWatchingFolders use. While the previous scan is unfinished, no rescan happens. The
     * listener then gets the first reason that applies, checked in the order no permission, sync
     * off, scan running, or no error if none applies.
     */
    public synchronized void rescanMedia() {
        boolean syncMediaPreferenceOn = isSyncEnabled();
        if (!isScanFinished()) {
            log.w(TAG, "isInitialLocalScanningFinished is false, ignore!");
            if (!permissionManager.hasPermissions(context, PermissionConstant.MEDIA_PERMISSIONS)) {
                instance.notifyListenersOnError(null, ERROR_NO_PERMISSION);
            } else if (!syncMediaPreferenceOn) {
                instance.notifyListenersOnError(null, ERROR_NOT_SYNCED);
            } else if (mediaStoreScanner.scanning.get()) {
                instance.notifyListenersOnError(null, ERROR_SCAN_IN_PROGRESS);
            }
            return;
        }
        // With sync off, a listener is registered so that enabling a setting restarts scanning
        // through onSettingKeysChanged.
        if (!syncMediaPreferenceOn) {
            addSyncListener();
            notifyListenersOnError(null, ERROR_NOT_SYNCED);
            return;
        }
        restartWatching();
    }

    /**
     * Returns the file's length, or -1 when it does not exist. With flush set, the parent folder
     * of an existing file is added to observedFolders if not already listed. For example,
     * "/storage/DCIM/a.jpg" adds "/storage/DCIM", while a path without '/' adds nothing.
     */
    public final long getFileSize(String path, boolean flush) {
        long fileSize = -1L;
        File soloFile = new File(path);
        if (soloFile.exists()) {
            fileSize = soloFile.length();
            if (flush) {
                int lastPos = path.lastIndexOf('/');
                if (-1 != lastPos) {
                    String pathFolder = path.substring(0, lastPos);
                    if (!observedFolders.contains(pathFolder)) {
                        observedFolders.add(pathFolder);
                    }
                }
            }
        }
        return fileSize;
    }

    /**
     * Handles an insert whose size is already known. Any queued zero-size entry for the same item
     * is dropped so mZeroRunnable does not count it again, and the insert is applied at once.
     */
    @Override
    public void onMediaInsertedWithSize(LatestMediaLoader.MediaType mediaType, DescriptionItem description, int totalCount) {
        log.d(TAG, "onMediaInsert.called, path: %s", description.getLocalFilePath());
        if (!isScanFinished()) {
            log.d(TAG, "onMediaInsert, still scanning, ignore!");
            return;
        }
        synchronized (zeroSizeItems) {
            // Matching uses ZeroSizeDescriptionItem.equals: same media type and equal item.
            boolean foundItem = zeroSizeItems.remove(new ZeroSizeDescriptionItem(mediaType, description));
            log.d(TAG, "remove zero item: %b, remaining: %d", foundItem, zeroSizeItems.size());
        }
        handleMediaInsert(mediaType, description, totalCount);
    }

    /**
     * Applies one new media item to the counters. It marks the item not deleted and skips it if
     * its path is excluded for its type. It starts watching the item's folder if that folder is
     * new and raises the total count. It raises the pending count and bytes only when the item is
     * not backed up and addIfAbsent does not return -1. Listeners then get {pending, total} plus a
     * media tuple, unless totalCount shows the counters are off, in which case rescanMedia is
     * called instead.
     */
    public void handleMediaInsert(final LatestMediaLoader.MediaType mediaType, final DescriptionItem description,
									 final int totalCount) {
        log.d(TAG, "onMediaInsertHelper(%s)", description.getLocalFilePath());

		// step 0: check if the file already exists in file table
        synchronized (zeroSizeLock) {
			// Checked first so listeners can be told MEDIA_ALREADY_UPLOADED; an already backed-up
			// item still raises the total count.
			boolean alreadyExistedInFileTable = localFileDaoWrapper.isBackedUp(description);
			if (alreadyExistedInFileTable) {
				log.d(TAG, "file: %s already backed up, oops", description.getLocalFilePath());
			}
			// step 1:
            ExcludePathsHelper.ContentType pathType = ((LatestMediaLoader.MediaType.PICTURE == mediaType)
                    ? ExcludePathsHelper.ContentType.PICTURES : ((LatestMediaLoader.MediaType.AUDIO == mediaType)
                    ? ExcludePathsHelper.ContentType.MUSIC : ((LatestMediaLoader.MediaType.VIDEO == mediaType)
                    ? ExcludePathsHelper.ContentType.VIDEOS : ExcludePathsHelper.ContentType.DOCUMENTS)));
            // check if the description item path is excluded
			description.setDeleted(false);
			String path = description.getLocalFilePath();
			// Any type other than PICTURE, AUDIO or VIDEO is checked against DOCUMENTS exclusions.
			// If not excluded, its folder is watched but no counter changes.
			if (!mediaStoreScanner.excludePathsHelper.isDescriptionItemExcluded(description, pathType)) {
				// step 2: if we need to create/update folder observer
				int lastPos = path.lastIndexOf('/');
				// Folder watching grows as media appears: the first folder creates the observer,
				// and later folders are added to it with the same delete masks.
				if (-1 != lastPos) {
					String pathFolder = path.substring(0, lastPos);
					if (!observedFolders.contains(pathFolder)) {
						observedFolders.add(pathFolder);
						if (null == folderObserver) {
							folderObserver = new MediaFileObserver(log, observedFolders,
									FileObserver.DELETE | FileObserver.DELETE_SELF, instance);
							folderObserver.startObserving();
						} else {
							folderObserver.addObservedPath(pathFolder, FileObserver.DELETE | FileObserver.DELETE_SELF);
						}
					}
				}
				// step 3: increment count either of PICTURE, VIDEO, AUDIO as per the calls
				if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
					mediaStoreScanner.pictureCount.incrementAndGet();
					if (!alreadyExistedInFileTable) {
						// Slot 1 is the picture slot; a return of -1 leaves the pending counters
						// unchanged.
						long retItemID = filePathHashtableHandler.addIfAbsent(description, 1);
						if (-1L != retItemID) {
							mediaStoreScanner.pendingPictureCount.incrementAndGet();
							mediaStoreScanner.pendingPictureBytes.addAndGet(description.getSize());
						}
					}
					// If more pictures are pending than the caller's totalCount, e.g. 12 pending
					// against 10, rescanMedia rebuilds the counters and nothing is reported. A
					// totalCount of 0 or -1 skips this check.
					if (totalCount > 0 && mediaStoreScanner.pendingPictureCount.get() > totalCount) {
						log.w(TAG, "data is out of sync, needs to trigger a rescan, mediaType: %s, totalCount: %d, pendingImageCount: %d",
								LatestMediaLoader.MediaType.PICTURE, totalCount, mediaStoreScanner.pendingPictureCount.get());
						rescanMedia();
					} else {
						log.d(TAG, "onMediaInsert.MediaType.PICTURE");
						List<Object[]> updateTuple = new ArrayList<Object[]>();
						updateTuple.add(new Integer[] {mediaStoreScanner.pendingPictureCount.get(), mediaStoreScanner.pictureCount.get()});
						// The second tuple element carries the item, the three pending byte totals
						// and the insert state; notifyAllListeners itself reads only the first.
						updateTuple.add(buildMediaArgs(description, alreadyExistedInFileTable));
						instance.notifyAllListeners(LatestMediaLoader.MediaType.PICTURE, updateTuple, CHANGED_ON_STATUS_CHECK);
					}
				} else if (LatestMediaLoader.MediaType.AUDIO == mediaType) {
					mediaStoreScanner.audioCount.incrementAndGet();
					if (!alreadyExistedInFileTable) {
						long retItemID = filePathHashtableHandler.addIfAbsent(description, 3);
						if (-1L != retItemID) {
							mediaStoreScanner.pendingAudioCount.incrementAndGet();
							mediaStoreScanner.pendingAudioBytes.addAndGet(description.getSize());
						}
					}
					if (totalCount > 0 && mediaStoreScanner.pendingAudioCount.get() > totalCount) {
						log.w(TAG, "data is out of sync, needs to trigger a rescan, mediaType: %s, totalCount: %d, pendingAudioCount: %d",
								LatestMediaLoader.MediaType.AUDIO, totalCount, mediaStoreScanner.pendingAudioCount.get());
						rescanMedia();
					} else {
						List<Object[]> updateTuple = new ArrayList<Object[]>();
						updateTuple.add(new Integer[] {mediaStoreScanner.pendingAudioCount.get(),
								mediaStoreScanner.audioCount.get()});
						updateTuple.add(buildMediaArgs(description, alreadyExistedInFileTable));
						instance.notifyAllListeners(LatestMediaLoader.MediaType.AUDIO, updateTuple, CHANGED_ON_STATUS_CHECK);
					}
				} else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
					mediaStoreScanner.videoCount.incrementAndGet();
					if (!alreadyExistedInFileTable) {
						long retItemID = filePathHashtableHandler.addIfAbsent(description, 2);
						if (-1L != retItemID) {
							mediaStoreScanner.pendingVideoCount.incrementAndGet();
							mediaStoreScanner.pendingVideoBytes.addAndGet(description.getSize());
						}
					}
					if (totalCount > 0 && mediaStoreScanner.pendingVideoCount.get() > totalCount) {
						log.w(TAG, "data is out of sync, needs to trigger a rescan, mediaType: %s, totalCount: %d, pendingMovieCount: %d",
								LatestMediaLoader.MediaType.VIDEO, totalCount, mediaStoreScanner.pendingVideoCount.get());
						rescanMedia();
					} else {
						List<Object[]> updateTuple = new ArrayList<Object[]>();
						updateTuple.add(new Integer[]{
                                mediaStoreScanner.pendingVideoCount.get(),
                                mediaStoreScanner.videoCount.get()});
						updateTuple.add(buildMediaArgs(description, alreadyExistedInFileTable));
						instance.notifyAllListeners(LatestMediaLoader.MediaType.VIDEO, updateTuple, CHANGED_ON_STATUS_CHECK);
					}
				} else {
					log.d(TAG, "not supported mediaType: %s", mediaType);
				}
			} else {
				log.d(TAG, "item set to excluded folder: %s", description.getLocalFilePath());
			}
        }
    }

    /**
     * Acts only when a scan was deferred for missing permissions and they are now granted. If sync
     * is off at that point, it registers for setting changes instead.
     */
    @Override
    public void onPermissionsChanged() {
        if (isScanPending() && permissionManager.hasPermissions(context, PermissionConstant.MEDIA_PERMISSIONS)) {
            setScanPending(false);
            if (isSyncEnabled() && getHandler() != null) {
                getHandler().sendEmptyMessage(START_WATCHING_FOLDERS);
            } else {
                addSyncListener();
                notifyListenersOnError(null, ERROR_NOT_SYNCED);
            }
        }
    }

    /**
     * Check for and add if needed local media listener. The listener is expected to not be null.
     *
     * @param localMediaListener The listener to be added.
     */
    public void addLocalMediaListener(OnLocalMediaListener localMediaListener) {
        // Duplicates are detected by identity against live referents, so a listener added twice
        // keeps a single entry.
        synchronized (localMediaListeners) {
            WeakReference<OnLocalMediaListener> item;
            for (Iterator<WeakReference<OnLocalMediaListener>> it = localMediaListeners.iterator(); it.hasNext(); ) {
                item = it.next();
                if (localMediaListener == item.get()) {
                    log.d(TAG, "listener: %s, already exists, return", localMediaListener);
                    return;
                }
            }
            localMediaListeners.add(new WeakReference<>(localMediaListener));
        }
    }

    public void setSyncListenerAdded(final boolean added) {
        syncListenerAdded = added;
    }

    /**
     * Blocks the caller until startWatchingFolders sets scanFinished and notifies, or returns at
     * once when sync is disabled. instance must be set. An interrupt is printed and the wait
     * resumes.
     */
    public static void waitForScanFinished() {
        synchronized (instance) {
            while (instance.isSyncEnabled() && !instance.isScanFinished()) {
                try {
                    instance.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns {pending count, total count, pending bytes} for one type. GALLERY sums pictures and
     * videos: 2 pending of 5 pictures plus 1 of 3 videos gives {3, 8, both byte sums}. Other types
     * keep the -1 values.
     */
    public long[] getCounts(LatestMediaLoader.MediaType mediaType) {
        long[] mediaCounts = newUnknownCounts();

        if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
            mediaCounts[0] = mediaStoreScanner.pendingPictureCount.get();
            mediaCounts[1] = mediaStoreScanner.pictureCount.get();

            mediaCounts[2] = mediaStoreScanner.pendingPictureBytes.get();
        } else if (LatestMediaLoader.MediaType.AUDIO == mediaType) {
            mediaCounts[0] = mediaStoreScanner.pendingAudioCount.get();
            mediaCounts[1] = mediaStoreScanner.audioCount.get();

            mediaCounts[2] = mediaStoreScanner.pendingAudioBytes.get();
        } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
            mediaCounts[0] = mediaStoreScanner.pendingVideoCount.get();
            mediaCounts[1] = mediaStoreScanner.videoCount.get();

            mediaCounts[2] = mediaStoreScanner.pendingVideoBytes.get();
        } else if (LatestMediaLoader.MediaType.GALLERY == mediaType) {
            mediaCounts[0] = mediaStoreScanner.pendingVideoCount.get() + mediaStoreScanner.pendingPictureCount
                    .get();
            mediaCounts[1] = mediaStoreScanner.videoCount.get() + mediaStoreScanner.pictureCount.get();

            mediaCounts[2] = mediaStoreScanner.pendingVideoBytes.get() + mediaStoreScanner.pendingPictureBytes
                    .get();

        } else {
            log.d(TAG, "not supported mediaType: %s", mediaType);
        }
        return mediaCounts;
    }

    /**
     * Delivers one event to every live listener under the list's lock. The flag selects the
     * callback by bitmask, tested in the order CHANGED_ON_SCAN_REQUEST_COMPLETE, IS_SCAN_ERROR,
     * IS_SCAN_STARTED, IS_SCAN_FINISHED. Only the first two read updateTuple, which is why started
     * and finished events pass null.
     */
    public void notifyAllListeners(LatestMediaLoader.MediaType mediaType, List<Object[]> updateTuple, int notifyWhich) {
        log.d(TAG, "notifyAllListeners.called, mOnLocalMediaListeners.size: %d, methods: %d", localMediaListeners.size(),
                notifyWhich);
        synchronized (localMediaListeners) {
            for (WeakReference<OnLocalMediaListener> onLocalMediaListenersWeakRefItem : localMediaListeners) {
                OnLocalMediaListener localMediaListener = onLocalMediaListenersWeakRefItem.get();
                if (null != localMediaListener) {
                    if (CHANGED_ON_SCAN_REQUEST_COMPLETE == (notifyWhich & CHANGED_ON_SCAN_REQUEST_COMPLETE)) {
                        // Counts are sent only when the first element is a two-element {pending,
                        // total} array; an empty tuple sends nothing.
                        if (!updateTuple.isEmpty() && 2 == updateTuple.get(0).length) {
                            localMediaListener.onCountChanged(mediaType, (int) updateTuple.get(0)[0],
                                    (int) updateTuple.get(0)[1]);
                        }
                    } else if (IS_SCAN_ERROR == (notifyWhich & IS_SCAN_ERROR)) {
                        // Error tuples carry the reason code as the single Integer of element 0,
                        // as notifyListenersOnError builds them.
                        localMediaListener.onScanError(mediaType, (int) updateTuple.get(0)[0]);
                    } else if (IS_SCAN_STARTED == (notifyWhich & IS_SCAN_STARTED)) {
                        localMediaListener.onScanStarted(mediaType);
                    } else if (IS_SCAN_FINISHED == (notifyWhich & IS_SCAN_FINISHED)) {
                        localMediaListener.onScanFinished(mediaType);
                    }
                } else {
                    // A collected listener is logged and skipped; its entry stays in the list.
                    log.d(TAG, "listener is null");
                }
            }
        }
    }

    public void notifyListenersOnError(LatestMediaLoader.MediaType mediaType, int reason) {
        log.d(TAG, "notifyAllListenersOnError(%d)", reason);
        List<Object[]> updateTuple = new ArrayList<Object[]>();
        updateTuple.add(new Integer[] {reason});
        notifyAllListeners(mediaType, updateTuple, IS_SCAN_ERROR);
    }

    /**
     * Handles file deletions inside watched folders and deletions of watched folders, ignoring
     * both until the scan has finished. A file deletion of a known type always lowers that type's
     * total count. It lowers the pending count and bytes only when the path was found in the
     * pending hashtable.
     */
    @Override
    public void onMediaChanged(int event, String path) {
        if (!isScanFinished()) {
            log.d(TAG, "onMediaDeleted, still scanning, ignore!");
            return;
        }
        log.d(TAG, "onMediaDeleted.called, event: %d, filePath: %s", event, path);
        boolean alreadyHandled = false;

        // two different events on DELETE folder/file/folder items
        if (FileObserver.DELETE == (event & FileObserver.DELETE)) {
            // The type comes from the file extension alone; an unknown extension is only logged.
            LatestMediaLoader.MediaType mediaType = typeRecognizationUtils.getMediaTypeByExtension(Path.getExtension(path));
            // Built only to carry the path and the deleted state to listeners in the media tuple.
            DescriptionItem item = new DescriptionItem();
            item.setLocalFilePath(path);
            item.setDeleted(true);
            // try to remove the item from pending db,
            boolean foundItem = filePathHashtableHandler.removeHash(item.getFilePath().hashCode(), 0);
            if (foundItem) {
                log.d(TAG, "onMediaDeleted, file: %s is in pending db", item.getLocalFilePath());
            }
            if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
                // The total is lowered before the pending update so the tuple reports both new
                // values.
                mediaStoreScanner.pictureCount.decrementAndGet();
                List<Object[]> updateTuple = updatePictureCounts(item, foundItem, LatestMediaLoader.MediaType.PICTURE);
                updateTuple.add(new Object[]{item,
                        mediaStoreScanner.pendingPictureBytes.get(),
                        mediaStoreScanner.pendingVideoBytes.get(),
                        mediaStoreScanner.pendingAudioBytes.get(),
                        MediaModifiedState.MEDIA_DELELTED});
                instance.notifyAllListeners(LatestMediaLoader.MediaType.PICTURE, updateTuple, CHANGED_ON_STATUS_CHECK);
            } else if (LatestMediaLoader.MediaType.AUDIO == mediaType) {
                mediaStoreScanner.audioCount.decrementAndGet();
                List<Object[]> updateTuple = updateAudioCounts(item, foundItem, LatestMediaLoader.MediaType.AUDIO);
                updateTuple.add(new Object[]{item,
                        mediaStoreScanner.pendingPictureBytes.get(),
                        mediaStoreScanner.pendingVideoBytes.get(),
                        mediaStoreScanner.pendingAudioBytes.get(),
                        MediaModifiedState.MEDIA_DELELTED});
                instance.notifyAllListeners(LatestMediaLoader.MediaType.AUDIO, updateTuple, CHANGED_ON_STATUS_CHECK);
            } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
                mediaStoreScanner.videoCount.decrementAndGet();
                List<Object[]> updateTuple = updateVideoCounts(item, foundItem, LatestMediaLoader.MediaType.VIDEO);
                updateTuple.add(new Object[]{
                        item,
                        mediaStoreScanner.pendingPictureBytes.get(),
                        mediaStoreScanner.pendingVideoBytes.get(),
                        mediaStoreScanner.pendingAudioBytes.get(),
                        MediaModifiedState.MEDIA_DELELTED});
                instance.notifyAllListeners(LatestMediaLoader.MediaType.VIDEO, updateTuple, CHANGED_ON_STATUS_CHECK);
            } else {
                log.d(TAG, "not supported mediaType: %s", mediaType);
            }
            alreadyHandled = true;
        }
        // A single event may carry both bits, and each is handled independently.
        if (FileObserver.DELETE_SELF == (event & FileObserver.DELETE_SELF)) {
            // Only paths ending in '/' are treated as folders. That folder and every observed folder
            // beneath it are removed.
            if (path.endsWith("/")) {
                synchronized (observedFolders) {
                    for (int i = 0; i < observedFolders.size(); i++) {
                        String aFolder = observedFolders.get(i);
                        // Appending '/' keeps sibling names apart: deleting "/sd/DCIM/" removes
                        // "/sd/DCIM" and "/sd/DCIM/Camera" but not "/sd/DCIMX".
                        if ((aFolder + "/").startsWith(path)) {
                            observedFolders.remove(i);
                            log.d(TAG, "onMediaDeleted, remove, folder: %s", aFolder);
                            // Steps back after a removal so the element that shifted into slot i
                            // is also checked.
                            i--;
                        }
                    }
                }
            } else {
                log.d(TAG, "onMediaDeleted, not a folder, ignore!, path: %s", path);
            }
            alreadyHandled = true;
        }

        if (!alreadyHandled) {
            log.d(TAG, "onMediaDeleted.called, not supported event: %d", event);
        }
    }

    /**
     * Registration runs on a new thread from threadFactory. The flag is set immediately, so a
     * second call before that thread runs does not register twice.
     */
    public void addSyncListener() {
        if (!isSyncListenerAdded()) {
            threadFactory.newThread(new Runnable() {
                @Override
                public void run() {
                    syncConfigurationPrefHelper.addListener(instance);
                    log.d(TAG, "SyncConfigurationListener added");
                }
            }).start();

            setSyncListenerAdded(true);
        }
    }

    /**
     * Called for an uploaded item. Only when foundItem is set are its pending count and bytes
     * lowered; totals are not changed. Unknown types are logged.
     */
    @Override
    public void onMediaUpload(DescriptionItem descriptionItem, boolean foundItem) {
        if (!isScanFinished()) {
            log.d(TAG, "onMediaUploaded, still scanning, ignore!");
            return;
        }
        List<Object[]> updateTuple;
        LatestMediaLoader.MediaType mediaType = typeRecognizationUtils.getMediaType(descriptionItem);
        if (LatestMediaLoader.MediaType.PICTURE == mediaType) {
            updateTuple = updatePictureCounts(descriptionItem, foundItem, LatestMediaLoader.MediaType.PICTURE);
            instance.notifyAllListeners(LatestMediaLoader.MediaType.PICTURE, updateTuple, CHANGED_ON_SCAN_REQUEST_COMPLETE);
        } else if (LatestMediaLoader.MediaType.AUDIO == mediaType) {
            updateTuple = updateAudioCounts(descriptionItem, foundItem, LatestMediaLoader.MediaType.AUDIO);
            instance.notifyAllListeners(LatestMediaLoader.MediaType.AUDIO, updateTuple, CHANGED_ON_SCAN_REQUEST_COMPLETE);
        } else if (LatestMediaLoader.MediaType.VIDEO == mediaType) {
            updateTuple = updateVideoCounts(descriptionItem, foundItem, LatestMediaLoader.MediaType.VIDEO);
            instance.notifyAllListeners(LatestMediaLoader.MediaType.VIDEO, updateTuple, CHANGED_ON_SCAN_REQUEST_COMPLETE);
        } else {
            log.d(TAG, "onMediaUploaded, not supported mediaType: %s", mediaType);
        }
    }

    /**
     * Lowers the pending picture count and bytes for an item that was pending and returns the
     * {pending, total} tuple. If the count is already 0, it is resynchronised from hashtable slot
     * 1 instead; for example, pending 0 with 4 entries in slot 1 becomes 4. The bytes are reduced
     * in either case.
     */
    public final List<Object[]> updatePictureCounts(DescriptionItem descriptionItem, boolean foundItem, LatestMediaLoader.MediaType mediaType) {
        if (foundItem) {
            if (mediaStoreScanner.pendingPictureCount.get() > 0) {
                mediaStoreScanner.pendingPictureCount.decrementAndGet();
            } else {
                log.w(TAG, "pendingCount error, mediaType: %s", mediaType);
                mediaStoreScanner.pendingPictureCount.set(filePathHashtableHandler.sizeOf(1));
            }
            mediaStoreScanner.pendingPictureBytes.addAndGet(-descriptionItem.getSize());
        }
        List<Object[]> updateTuple = new ArrayList<Object[]>();
        updateTuple.add(new Integer[] {mediaStoreScanner.pendingPictureCount.get(), mediaStoreScanner.pictureCount.get()});
        return updateTuple;
    }

    /**
     * Same as updatePictureCounts for audio, resynchronising the pending count from slot 3.
     */
    public final List<Object[]> updateAudioCounts(DescriptionItem descriptionItem, boolean foundItem, LatestMediaLoader.MediaType mediaType) {
        if (foundItem) {
            if (mediaStoreScanner.pendingAudioCount.get() > 0) {
                mediaStoreScanner.pendingAudioCount.decrementAndGet();
            } else {
                log.w(TAG, "pendingCount error, mediaType: %s", mediaType);
                mediaStoreScanner.pendingAudioCount.set(filePathHashtableHandler.sizeOf(3));
            }
            mediaStoreScanner.pendingAudioBytes.addAndGet(-descriptionItem.getSize());
        }
        List<Object[]> updateTuple;
        updateTuple = new ArrayList<Object[]>();
        updateTuple.add(new Integer[]{mediaStoreScanner.pendingAudioCount.get(), mediaStoreScanner.audioCount.get()});
        return updateTuple;
    }

    /**
     * Same as updatePictureCounts for video, resynchronising the pending count from slot 2.
     */
    public final List<Object[]> updateVideoCounts(DescriptionItem descriptionItem, boolean foundItem, LatestMediaLoader.MediaType mediaType) {
        if (foundItem) {
            if (mediaStoreScanner.pendingVideoCount.get() > 0) {
                mediaStoreScanner.pendingVideoCount.decrementAndGet();
            } else {
                log.w(TAG, "pendingCount error, mediaType: %s", mediaType);
                mediaStoreScanner.pendingVideoCount.set(filePathHashtableHandler.sizeOf(2));
            }
            mediaStoreScanner.pendingVideoBytes.addAndGet(-descriptionItem.getSize());
        }
        List<Object[]> updateTuple;
        updateTuple = new ArrayList<Object[]>();
        updateTuple.add(new Integer[] {mediaStoreScanner.pendingVideoCount.get(), mediaStoreScanner.videoCount.get()});
        return updateTuple;
    }

    /**
     * Builds the media tuple {item, pending picture bytes, pending video bytes, pending audio
     * bytes, state}; b true gives MEDIA_ALREADY_UPLOADED, otherwise MEDIA_INSERTED.
     */
    public final Object[] buildMediaArgs(DescriptionItem description, boolean b) {
        return new Object[]{description,
                mediaStoreScanner.pendingPictureBytes.get(),
                mediaStoreScanner.pendingVideoBytes.get(),
                mediaStoreScanner.pendingAudioBytes.get(),
                b
                        ? MediaModifiedState.MEDIA_ALREADY_UPLOADED
                        : MediaModifiedState.MEDIA_INSERTED};
    }

    /**
     * Queues an item reported without a usable size and restarts a 4000 ms timer on the looper
     * thread. A burst of inserts is therefore handled in one mZeroRunnable run, 4 seconds after
     * the last insert. A duplicate item is queued only once.
     */
    @Override
    public void onMediaInserted(LatestMediaLoader.MediaType mediaType, DescriptionItem description) {
        log.d(TAG, "onMediaPreInsert.called");
        if (!isScanFinished()) {
            log.d(TAG, "onMediaUploaded, still scanning, ignore!");
			return;
        }

		final ZeroSizeDescriptionItem zeroItem = new ZeroSizeDescriptionItem(mediaType, description);
		synchronized (zeroSizeItems) {
			if (!zeroSizeItems.contains(zeroItem)) {
			zeroSizeItems.add(zeroItem);
			}
		}
		if ((null != getHandler())) {
			// Removing the callback before posting restarts the delay instead of stacking several
			// runs.
			getHandler().removeCallbacks(mZeroRunnable);
			getHandler().postDelayed(mZeroRunnable, 4000L);
		}
    }

    /**
     * Forwards a batch of inserted items to listeners with the CHANGED_ON_FILE_SCAN flag without
     * changing any counter.
     */
    @Override
    public void onMediaListInserted(LatestMediaLoader.MediaType mediaType, List<DescriptionItem> descriptionList) {
        List<Object[]> updateTuple;
        updateTuple = new ArrayList<Object[]>();
        // Two null placeholders put the list at index 2 of the tuple.
        updateTuple.add(null);
        updateTuple.add(null);
        updateTuple.add(new Object[]{descriptionList});
        instance.notifyAllListeners(mediaType, updateTuple, CHANGED_ON_FILE_SCAN);
    }

    /**
     * Acts only while exclude paths are not yet loaded and the change is CLIENT or
     * CARRIER_AND_CLIENT. It then loads them, marks them prepared and queues RUN_EXCLUDE_PATHS,
     * which prunes excluded items and starts watching. This completes a START_WATCHING_FOLDERS
     * that was left waiting for a reload.
     */
    @Override
    public void onConfigChanged(ConfigChangedType configChangedType) {
        log.d(TAG, "onConfigChanged.called, configChangedType: %s", configChangedType);
        // trigger the re-load of the exclude paths
        if (null != mediaStoreScanner && null != getHandler() && isSyncEnabled()) {
            if (!mediaStoreScanner.excludePathPrepared && (ConfigChangedType.CLIENT == configChangedType || ConfigChangedType.CARRIER_AND_CLIENT == configChangedType)) {
				mediaStoreScanner.excludePathsHelper.loadExcludePaths();
                mediaStoreScanner.excludePathPrepared = true;
                getHandler().sendEmptyMessage(RUN_EXCLUDE_PATHS);
            }
        }
    }

    /**
     * Returns true when some sync setting is now enabled. An unfinished scan starts the thread
     * only if no handler exists yet, a finished one restarts watching, and the sync listener is
     * removed. Otherwise it reports ERROR_NOT_SYNCED, keeps the listener and returns false.
     */
    @Override
    public boolean onSettingKeysChanged(ArrayList<String> changedValues) {
        if (isSyncEnabled()) {
            if (!isScanFinished()) {
                // A non-null handler while the scan is unfinished means the thread is already
                // running, so nothing more is started.
                if (getHandler() == null) {
                    startLmsThread2();
                }
            } else {
                restartWatching();
            }
            log.d(TAG, "LMS Scan started after media data class change");
            removeSyncListener();
            return true;
        }
        notifyListenersOnError(null, ERROR_NOT_SYNCED);
        return false;
    }
}
