/*
 * Handles a media-eject broadcast for a FileShieldService.MountTracker. It takes the path from the
 * intent's data URI and, when the action is ACTION_MEDIA_EJECT, notifies the service's event
 * handler for each tracked mount with that absolute path. It then releases the tracker's lock.
 */
package com.avast.android.sdk.antivirus.shield.fileshield;

import android.content.Intent;

import java.io.File;
import java.util.Iterator;

public final class MediaEjectTask implements Runnable {
    public final FileShieldService.MountTracker service;
    public final Intent intent;

    public MediaEjectTask(FileShieldService.MountTracker service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void run() {
        FileShieldService.MountTracker tracker = this.service;
        Intent intent = this.intent;
        String path = null;
        if (intent != null && intent.getData() != null) {
            path = intent.getData().getPath();
        }
        if (path != null && Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())) {
            // The loop holds the mountedPaths monitor, so other code synchronizing on the same set
            // cannot change it mid-iteration.
            synchronized (tracker.mountedPaths) {
                Iterator it = tracker.mountedPaths.iterator();
                while (it.hasNext()) {
                    File file = (File) it.next();
                    if (file.getAbsolutePath().equals(path)) {
                        tracker.fileShieldService
                            .eventHandler
                            .onMediaEject(path);
                    }
                }
            }
        }
        // Reached on every path that does not throw, whether or not a mount matched or the intent
        // was usable.
        tracker.lock.release();
    }
}
