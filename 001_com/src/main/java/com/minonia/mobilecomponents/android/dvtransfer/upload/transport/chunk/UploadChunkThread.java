/*
 * Worker thread that owns one open stream, file channel and content manager for the file being
 * uploaded; each chunk task it runs reads them from its public fields. initStreams must be called
 * before start, and the factory does this in newThread. Interrupting the thread first cancels the
 * content manager. When the runnable passed in returns (in a ThreadPoolExecutor, the worker loop),
 * run closes the stream and the channel.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk;

import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Upload chunk thread instance that gives a chunk to execute.
 */
public class UploadChunkThread extends Thread {

    public final Log log;
    public final MediaStoreHelper mediaStoreHelper;
    public final DvtRemoteFileManagerImpl remoteFileManager;
    public final String fileName;
    public final long totalSize;
    public final int chunkSize;
    public ContentManagerImpl contentManager;
    public FileInputStream fileInputStream;
    public FileChannel fileChannel;

    public UploadChunkThread(final Runnable runnable, final String name, final Log log,
                      final DvtRemoteFileManagerImpl remoteFileManager, final String fileName, final long totalSize,
                      final int chunkSize, final MediaStoreHelper mediaStoreHelper) {
        super(runnable, name);
        this.log = log;
        this.remoteFileManager = remoteFileManager;
        this.fileName = fileName;
        this.totalSize = totalSize;
        this.chunkSize = chunkSize;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    /**
     * On FileNotFoundException the only action is a log entry. contentManager also stays null
     * because it is created after the stream, so chunk tasks see a null channel and report err_io.
     */
    public final void initStreams(ContentManagerFactory contentManagerFactory, String fileName, Uri fileUri) {
        try {
            fileInputStream = mediaStoreHelper.openFileInputStream(fileUri, fileName);
            fileChannel = fileInputStream.getChannel();
            contentManager = contentManagerFactory.create(remoteFileManager);
        } catch (FileNotFoundException e) {
            log.e("UploadChunkThread", "UploadChunkThread constructor: %s could not found file %s #mtcu", this.getName(), fileName, e);
        }
    }

    @Override
    public final void interrupt() {
        // Copied to a local so that the null check and the cancel use the same reference. cancel
        // is called before the interrupt flag is set.
        final ContentManagerImpl manager = contentManager;
        if (manager != null) {
            manager.cancel();
        }
        super.interrupt();
    }

    @Override
    public final void run() {
        log.d("UploadChunkThread", "run(): %s before main loop #mtcu", this.getName());

        // Main loop
        super.run();

        // Reached only once the runnable returns, so the streams stay open for every chunk this
        // thread handles.
        log.d("UploadChunkThread", "run(): %s after main loop #mtcu", this.getName());

        // Closing a FileInputStream also closes the channel it handed out, so the close below has
        // nothing more to release but still clears the field.
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
                log.d("UploadChunkThread", "run(): %s: mFileInputStream closed #mtcu", this.getName());
            } catch (IOException e) {
                log.e("UploadChunkThread", e.getClass().getName(), e);
            }
        }

        if (fileChannel != null) {
            try {
                fileChannel.close();
                fileChannel = null;
                log.d("UploadChunkThread", "run(): %s: mFileChannel closed #mtcu", this.getName());
            } catch (IOException e) {
                log.e("UploadChunkThread", e.getClass().getName(), e);
            }
        }
    }
}
