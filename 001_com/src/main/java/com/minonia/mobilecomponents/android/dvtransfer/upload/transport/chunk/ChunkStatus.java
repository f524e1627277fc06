package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk;

/**
 * Incremented on each move to state 2, under the files lock.
 */
public class ChunkStatus {
    /** 0 initial or failed, 2 uploading, 3 uploaded, 4 rejected by the server. */
    public int state = 0;
    public int attempts;
}
