/*
 * Background task that, when its doInBackground2 step runs, cancels every download in the injected
 * DownloadQueue through cancelAll2 and then logs that this is done. Its result type is Void, so it
 * always returns null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class CancelAllDownloadTask extends BackgroundTask<Void> {

    public final Log log;
    public final DownloadQueue queue;

    @Inject
    public CancelAllDownloadTask(Log log,
                                 CoroutineContextProvider contextProvider,
                                 DownloadQueue queue) {
        super(contextProvider);
        this.log = log;
        this.queue = queue;
    }

    @Override
    public final Void doInBackground2() {
        queue.cancelAll2();
        log.v("CancelAllDownloadTask", "after cancelAll");
        return null;
    }
}
