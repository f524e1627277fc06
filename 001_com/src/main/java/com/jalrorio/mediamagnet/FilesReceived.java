package com.jalrorio.mediamagnet;

/**
 * Receives the file records of a listing in batches from the cloudwrappersjni library. Each entry
 * is a record that CloudCallbackWrapper.decodeFileInfo reads; an empty batch marks the end.
 */
public interface FilesReceived {

    void onFilesReceived(String[] encodedEntries);
}
