/*
 * Callback through which a transfer reports ready chunks, progress and status changes.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback;

import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;

import java.io.Serializable;

public interface TransportCallback {
    /**
     * Identifies a chunk by index and id. It is Serializable with final fields, so a reference can
     * be stored or passed whole.
     */
    class ChunkRef implements Serializable {
        public final int index;
        public final String id;

        public ChunkRef(int index, String id) {
            this.index = index;
            this.id = id;
        }
    }

    /**
     * Chunk is ready
     */
    void onChunkReady(ChunkRef ref);

    /**
     * Progress changed
     */
    void onProgress(int p);

    /**
     * Status changed
     */
    void onStatusChanged(TransferStatus status);
}
