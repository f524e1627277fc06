/*
 * Restores one file. It builds a provider and a handler for the file's type and puts both in
 * MediaExtractor's pending lists, so cancelRestore can flag them. It then runs the handler's
 * restore and takes both out of the lists again.
 */
package com.gardania.mediaextractor;

import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.provider.BaseProvider;
import com.gardania.mediaextractor.utils.DebugLog;

public class RestoreTask {

    public Boolean cancelled = false;
    private Context context;
    private FileInfo fileInfo;
    private MediaExtractorListener listener;
    private MediaExtractor mediaExtractor;

    public RestoreTask(Context context, FileInfo fileInfo, MediaExtractorListener listener, MediaExtractor mediaExtractor) {
        this.context = context;
        this.fileInfo = fileInfo;
        this.listener = listener;
        this.mediaExtractor = mediaExtractor;
    }


    /**
     * Runs on the restore thread, once per file, and returns the handler's result.
     */
    public Boolean restore()
    {
        // The provider reads the same search paths as scans do, so restored data and scanned data
        // use the same storage roots.
        BaseProvider provider = BaseProvider.create(context, fileInfo.fileType, listener, mediaExtractor.getSearchPaths());
        mediaExtractor.addPendingProvider(provider);
        BackupHandler handler = BackupHandler.createHandler(context,fileInfo.fileType);
        mediaExtractor.addPendingRequest(handler);
        // Blocks until the handler finishes. The provider and handler stay in the pending lists
        // all that time, so a cancelRestore can flag them.
        Boolean retVal = handler.restore(provider,fileInfo,listener);
        mediaExtractor.removePendingRequest(handler);
        DebugLog.logDebug("Restore","Request removed from Queue");
        mediaExtractor.removePendingProvider(provider);
        DebugLog.logDebug("Restore","provider removed from Queue");

        return retVal;
    }
}
