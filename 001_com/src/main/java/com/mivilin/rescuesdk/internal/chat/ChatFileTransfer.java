package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.util.FileConnection;

/**
 * Sends one file at a time to the remote client and reports progress to a single listener.
 */
public interface ChatFileTransfer {
    void markAbort();

    /**
     * Blocks until the current send thread, if any, has finished.
     */
    void waitForSendThread();

    void close();

    /**
     * Entry point for sending a file to the remote client.
     *
     * @param file Already prepared {@link com.mivilin.rescuesdk.internal.util.FileConnection} instance with data.
     * @return File ID.
     */
    int sendFile(FileConnection file);

    /**
     * Cancels the transfer of the file with the given id.
     */
    void cancel(int id);
    /**
     * Replaces the listener that receives transfer updates.
     */
    void setListener(ChatFileTransferListener listener);
}
