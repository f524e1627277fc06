/*
 * Task whose background step cancels every download in the injected DownloadQueue through
 * cancelAll2, then logs once that call returns.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;

public class CancelAllDownloadTask extends AsyncTask<Void, Void, Boolean> {

    public final DownloadQueue downloadQueue;

    @Inject
    public CancelAllDownloadTask(final Log log, final LooperUtils looperUtils,
                                 final DownloadQueue downloadQueue) {
        super(log, looperUtils);
        this.downloadQueue = downloadQueue;
    }

    @Override
    public Boolean doInBackground(final Void... params) {
        return cancelAllDownloads();
    }

    public Boolean cancelAllDownloads() {
        downloadQueue.cancelAll2();
        log.debug("CancelAllDownloadTask", "after cancelAll", new Object[0]);
        // Always reports true, so the result says nothing about whether anything was cancelled.
        return Boolean.valueOf(true);
    }
}
