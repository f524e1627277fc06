package com.jalrorio.mediamagnet;

/**
 * Receives the files that a cloud listing finds, in batches of encoded file records.
 */
public interface FilesReceived {
    void onFilesReceived(String[] encodedFiles);
}
