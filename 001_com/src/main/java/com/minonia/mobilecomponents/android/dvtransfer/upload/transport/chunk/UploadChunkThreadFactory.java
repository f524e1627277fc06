/*
 * Creates the pool's worker threads for one file upload and keeps weak references to them, so the
 * content managers of all of them can be paused or resumed together. Each new thread gets a unique
 * name and opens its own stream and content manager on the caller's thread before it is returned.
 * Each one is also set to non-daemon with normal priority. Both newThread and setAllPaused guard
 * the threads list with the list's own monitor.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk;

import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Upload chunk thread factory, allows pausing and resuming of all
 * created threads
 */
public class UploadChunkThreadFactory implements ThreadFactory {

    /**
     * Static, so each factory in the process gets a distinct pool number. Combined with
     * threadNumber, the first factory's second thread is named chunk-upload-pool-1-thread-2.
     */
    public static final AtomicInteger threadPoolCounter = new AtomicInteger(1);
    public final Log log;
    public final ContentManagerFactory contentManagerFactory;
    public final MediaStoreHelper mediaStoreHelper;

    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final String fileName;
    public final long fileSize;
    public final int chunkSize;
    public final DvtRemoteFileManagerImpl remoteFileManager;
    /**
     * Weak references let finished threads be collected; cleared entries are pruned only in
     * setAllPaused.
     */
    public final ArrayList<WeakReference<Thread>> threads = new ArrayList<>();
    public final Uri fileUri;

    public UploadChunkThreadFactory(final Log log, final ContentManagerFactory contentManagerFactory,
                                    final DvtRemoteFileManagerImpl remoteFileManager, final String fileName,
                                    final Uri fileUri, final long fileSize, final int chunkSize,
                                    final MediaStoreHelper mediaStoreHelper) {
        this.log = log;
        this.contentManagerFactory = contentManagerFactory;
        this.remoteFileManager = remoteFileManager;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.chunkSize = chunkSize;
        this.fileUri = fileUri;
        this.mediaStoreHelper = mediaStoreHelper;
        this.namePrefix = "chunk-upload-pool-" + threadPoolCounter.getAndIncrement() + "-thread-";
    }

    public final UploadChunkThread createThread(final Runnable runnable) {
        return new UploadChunkThread(runnable, namePrefix + threadNumber.getAndIncrement(), log,
                remoteFileManager, fileName, fileSize, chunkSize, mediaStoreHelper);
    }

    public final void setAllPaused(final boolean isPaused) {
        synchronized (threads) {
            // Walking backwards keeps remove(i) from shifting entries not yet visited. The cast
            // holds because newThread adds only UploadChunkThread instances; threads whose
            // initStreams failed have no content manager and are skipped.
            for (int i = threads.size() - 1; i >= 0; i--) {
                final WeakReference<Thread> ref = threads.get(i);
                final Thread thread = ref.get();
                if (thread == null) {
                    threads.remove(i);
                } else {
                    final ContentManagerImpl chunkManager = ((UploadChunkThread) thread).contentManager;
                    if (chunkManager != null) {
                        if (isPaused) {
                            chunkManager.onPaused();
                        } else {
                            chunkManager.onResumed();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        synchronized (threads) {
            final UploadChunkThread thread = createThread(runnable);
            // Streams open here, on the thread that calls newThread, not on the new thread. A
            // failure still returns the thread, but with a null channel.
            thread.initStreams(contentManagerFactory, fileName, fileUri);
            // A new Thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (Thread.NORM_PRIORITY != thread.getPriority()) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            threads.add(new WeakReference<Thread>(thread));
            return thread;
        }
    }
}
