/*
 * Callbacks through which MediaExtractor and its restore flow report progress, results and errors,
 * and from which the restore loop gets the files to restore. Most methods are abstract.
 * reportError and getString have defaults, so a subclass may leave them out.
 */
package com.gardania.mediaextractor;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.constants.ErrorCode;

import java.util.Vector;

public abstract class MediaExtractorListener {

    public abstract void ExtractStarted(FileInfo.FileType ft, long totalSize);
    public abstract void ExtractProgress(FileInfo.FileType ft, long currentSize);

    public abstract void CreatedDataFile(FileInfo.FileType fileType,FileInfo fileInfo, int totalCount, ErrorCode ec);

    public abstract void RestoreStarted(FileInfo fileInfo, long totalSize);
    public abstract void RestoreProgress(FileInfo fileInfo, long currentSize);

    public abstract void RestoreFinished(FileInfo fileInfo, long totalSize, long currentSize, ErrorCode ec);

    public abstract void RestoreBatchFinished(ErrorCode ec);

    /**
     * Does nothing by default. MediaExtractor calls it before sending the EC_EXCEPTION_CAUGHT
     * callback.
     */
    public void reportError(String info, Exception e) {
    }
    public abstract void GotDataCount(FileInfo.FileType fileType, int totalCount, ErrorCode ec);

    /**
     * Fills the given object with the next file and returns true, or returns false to end the
     * batch. The caller passes the same object on every call.
     */
    public abstract boolean GetNextRestoreFile(FileInfo fi);

    public abstract void GotFileList(FileInfo.FileType fileType,Vector<FileInfo> fileList,ErrorCode ec);

    /**
     * Returns defaultValue unless a subclass overrides it.
     */
    public String getString(String id, String defaultValue) {
        return defaultValue;
    }

    public abstract boolean isDuringTransfer();
}
