/*
 * Uploads one slice of a file as a pool task and records the outcome in the shared
 * UploadTransferStatus. It takes the file channel, chunk size, total size and content manager from
 * the UploadChunkThread it runs on, works out the slice's offset and length from its index, and
 * sends them as a content create request. A returned token goes into the shared chunkStatuses map
 * and to the remote file manager's callbacks. Whatever happens, the finally block writes the
 * chunk's final state into transferStatus.files and wakes the threads waiting on the shared lock.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk;

import android.util.SparseArray;

import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.network.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadTransferStatus;

/**
 * Runnable entity for parallel execution of chunk upload.
 */
public class UploadChunkRunnable implements Runnable {

    public final Log log;
    public final com.minonia.mockable.java.lang.ThreadUtils threadUtils;
    public final int chunkIndex;
    public final UploadTransferStatus transferStatus;
    public final Object lock;

    public UploadChunkRunnable(final Log log, final com.minonia.mockable.java.lang.ThreadUtils threadUtils,
                        final int chunkIndex, final Object lock,
                        final UploadTransferStatus transferStatus) {
        this.log = log;
        this.threadUtils = threadUtils;
        this.chunkIndex = chunkIndex;
        this.lock = lock;
        this.transferStatus = transferStatus;
    }

    /**
     * Locks transferStatus.files, the monitor every runnable of the transfer uses, so the attempt
     * count and the state change together. Only a move to 2 (uploading) adds an attempt, so each
     * run that reaches the uploading step counts once, whatever its outcome.
     */
    public final void setChunkState(int state) {
        synchronized (transferStatus.files) {
            final ChunkStatus status = transferStatus.files.get(chunkIndex);
            // each switch to the uploading state counts as an attempt
            if (2 == state) {
                status.attempts++;
            }
            status.state = state;
        }
    }

    @Override
    public final void run() {
        Thread thread = threadUtils.currentThread();
        // The task must run on an UploadChunkThread; this cast sits before the try, so a
        // ClassCastException here leaves the state unchanged and the lock unsignalled.
        final UploadChunkThread chunkThread = (UploadChunkThread) thread;
        final DvtRemoteFileManagerImpl remoteFileManager = chunkThread.remoteFileManager;
        int chunkState = 0;
        try {
            // A null channel means initStreams could not open the file for this thread. Returning
            // still runs the finally block, which sets state 0 and notifies, and attempts is not
            // incremented.
            if (chunkThread.fileChannel == null) {
                log.d("UploadChunkRunnable", "run(): file channel is null for chunk #%d #mtcu", chunkIndex);
                transferStatus.error = new DvtException("err_io", "File channel is null for chunk");
                return;
            }

            log.d("UploadChunkRunnable", "run(): Setting chunk #%d state to UPLOADING #mtcu", chunkIndex, chunkState);
            setChunkState(2);

            // The cast to long comes before the multiply so that a large index times the chunk
            // size cannot overflow int. With chunkSize 1000 and totalSize 2500, index 0 reads 1000
            // bytes at offset 0, and index 2 reads the remaining 500 at offset 2000.
            long dataSize = (long) chunkThread.chunkSize * chunkIndex;
            long remainingSize = chunkThread.totalSize - dataSize;
            long readSize;
            if (remainingSize <= chunkThread.chunkSize) { //last taking only remaining data size
                readSize = remainingSize;
            } else { // or full chunkThread.chunkSize
                readSize = chunkThread.chunkSize;
            }

            final ContentManagerImpl contentManager = chunkThread.contentManager;
            final SparseArray<String> contentTokens = transferStatus.chunkStatuses;
            final ContentCreateRequestOkHttp request = new ContentCreateRequestOkHttp(chunkThread.fileChannel,
                    dataSize, (int) readSize);
            request.setFileName(chunkThread.fileName);
            if (remoteFileManager != null) {
                remoteFileManager.onStatusChanged(transferStatus);
            }
            final ChunkBody contentResponse = contentManager.create(request);
            // Only a non-null response while isActive is false records a token and reaches state
            // 3; the other two branches leave chunkState at 0.
            if (transferStatus.isActive) {
                log.d("UploadChunkRunnable", "run(): cancelled in chunk #%d #mtcu", chunkIndex);
            } else if (contentResponse == null) {
                log.d("UploadChunkRunnable", "run(): contentResponse is null for chunk #%d #mtcu", chunkIndex);
            } else {
                log.d("UploadChunkRunnable", "run(): contentResponse not null for chunk #%d, add token to the list #mtcu", chunkIndex);
                final String contentToken = contentResponse.getContentToken();
                log.i("UploadChunkRunnable", "Content token: %s", contentToken);
                synchronized (contentTokens) {
                    contentTokens.put(chunkIndex, contentToken);
                }
                if (remoteFileManager != null) {
                    // Passes the chunk's byte count negated, for example -500 for the last chunk
                    // above.
                    remoteFileManager.onProgress(-1 * (int) readSize);
                    remoteFileManager.onChunkReady(new TransportCallback.ChunkRef(chunkIndex, contentToken));
                }
                // uploaded
                chunkState = 3;
            }
        } catch (OutOfMemoryError ex) {
            log.e("UploadChunkRunnable", "run(): OutOfMemoryError for chunk #%d: %s #mtcu", chunkIndex, ex);
            // Sets state 0 without setting transferStatus.error, unlike the Exception branch
            // below.
            System.gc();
            chunkState = 0;
        } catch (Exception e) {
            // a server answer of 404 or 200 marks the chunk as rejected
            if (e instanceof DvtException && (String.valueOf(404).equals(((DvtException)e).code) ||
                    String.valueOf(200).equals(((DvtException)e).code))) {
                chunkState = 4;
            }
            log.e("UploadChunkRunnable", "run(): %s for chunk #%d: %s #mtcu", e.getClass().getSimpleName(), chunkIndex, e);
            // Every Exception, rejected or not, overwrites transferStatus.error with an err_io
            // DvtException that carries the original message; codes other than 404 or 200 leave
            // the state at 0.
            transferStatus.error = new DvtException("err_io", e.getMessage());
        } finally {
            log.d("UploadChunkRunnable", "run(): Setting chunk #%d state to %d #mtcu", chunkIndex, chunkState);
            setChunkState(chunkState);
            // The lock is notified only after the state is written, so waiters that recheck see
            // this chunk's final state.
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

}
