/*
 * Callback receiving progress, completion and error updates for a file transfer.
 */
package com.mivilin.rescuesdk.internal.chat;

public interface ChatFileTransferListener {
    public void onTransferUpdate(int fileId, boolean upload, String filePath, long progress, long totalSize, byte[] md5Hash);
}
