package com.avast.android.sdk.antivirus.shield.fileshield;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.avast.android.sdk.antivirus.partner.AvSdk;
import com.avast.android.sdk.antivirus.partner.detection.Detection;
import com.avast.android.sdk.antivirus.partner.internal.FileChangeObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * File shield: watches the shared storage and each mounted medium, scans every file written there
 * (and, when asked, every file read) with the antivirus SDK, and hands the results to the subclass.
 * Watching and scanning run on the service's own thread.
 */
public abstract class FileShieldService extends Service {

    /** Scan flags passed to the engine for a file found by the shield. */
    public static final long SCAN_FLAGS = 0;

    /** Receives the watchers' messages and media ejects on the service's thread. */
    public EventHandler eventHandler;
    private HandlerThread thread;
    private MountTracker mountTracker;
    /** Watched directory path -> its watcher. */
    private final Map<String, FileChangeObserver> observers = new HashMap<>();

    /**
     * Follows removable media: a mounted medium is watched; an eject is handed to a
     * {@link MediaEjectTask}, one at a time.
     */
    public static class MountTracker extends BroadcastReceiver {
        public final FileShieldService fileShieldService;
        /** Roots of the media mounted since the service started. */
        public final List<File> mountedPaths = Collections.synchronizedList(new ArrayList<>());
        /** Held from an eject's arrival until its task has run. */
        public final Semaphore lock = new Semaphore(1);

        public MountTracker(FileShieldService fileShieldService) {
            this.fileShieldService = fileShieldService;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
                if (intent.getData() != null && intent.getData().getPath() != null) {
                    final File root = new File(intent.getData().getPath());
                    mountedPaths.add(root);
                    fileShieldService.eventHandler.post(() -> fileShieldService.eventHandler.watchTree(root));
                }
                return;
            }
            lock.acquireUninterruptibly();
            fileShieldService.eventHandler.post(new MediaEjectTask(this, intent));
        }
    }

    /**
     * Message codes come from {@link FileChangeObserver}: 0 file written or moved in, 1 file read,
     * 2 directory created, 3 watched directory deleted, 4 directory moved (old and new path).
     */
    public class EventHandler extends Handler {

        EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                case 1:
                    scanFile((String) msg.obj);
                    break;
                case 2:
                    watchTree(new File((String) msg.obj));
                    break;
                case 3:
                    unwatchTree((String) msg.obj);
                    break;
                case 4:
                    List<?> paths = (List<?>) msg.obj;
                    if (paths.get(0) != null) {
                        unwatchTree((String) paths.get(0));
                    }
                    watchTree(new File((String) paths.get(1)));
                    // The watcher that reported the move waits for this.
                    FileChangeObserver.gate.release();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

        /**
         * Stops watching the ejected medium and forgets it. The eject task is still walking the
         * mounted list, so the medium is dropped from it afterwards.
         */
        public void onMediaEject(final String path) {
            unwatchTree(path);
            post(() -> forgetMedium(path));
        }

        private void forgetMedium(String path) {
            synchronized (mountTracker.mountedPaths) {
                Iterator<File> it = mountTracker.mountedPaths.iterator();
                while (it.hasNext()) {
                    if (it.next().getAbsolutePath().equals(path)) {
                        it.remove();
                    }
                }
            }
        }

        /** Watches the directory and every directory under it. */
        void watchTree(File dir) {
            if (!dir.isDirectory()) {
                return;
            }
            String path = dir.getAbsolutePath();
            if (!observers.containsKey(path)) {
                int filter = (scansOnFileWrite() ? FileObserver.CLOSE_WRITE : 0)
                        | (scansOnFileRead() ? FileObserver.ACCESS : 0);
                FileChangeObserver observer = new FileChangeObserver(this, path, filter);
                observers.put(path, observer);
                observer.startWatching();
            }
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        watchTree(child);
                    }
                }
            }
        }

        /** Stops the watchers of the directory and of every directory under it. */
        void unwatchTree(String path) {
            Iterator<Map.Entry<String, FileChangeObserver>> it = observers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, FileChangeObserver> entry = it.next();
                if (entry.getKey().equals(path) || entry.getKey().startsWith(path + "/")) {
                    entry.getValue().stopWatching();
                    it.remove();
                }
            }
        }
    }

    /**
     * Scans one file when the antivirus is ready and the subclass accepts it. A file that cannot
     * be scanned still gets a result (the SDK's file-not-found detection).
     */
    void scanFile(String path) {
        if (!isAntivirusReady() || !onFileScanStart(path, SCAN_FLAGS)) {
            return;
        }
        List<Detection> results = AvSdk.getAvSdkCore().scanFile(new File(path), this, null, SCAN_FLAGS);
        onFileScanResult(path, results);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        thread = new HandlerThread("FileShield");
        thread.start();
        eventHandler = new EventHandler(thread.getLooper());
        mountTracker = new MountTracker(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addDataScheme("file");
        registerReceiver(mountTracker, filter);
        final File storage = Environment.getExternalStorageDirectory();
        eventHandler.post(() -> eventHandler.watchTree(storage));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mountTracker);
        eventHandler.post(() -> {
            for (FileChangeObserver observer : observers.values()) {
                observer.stopWatching();
            }
            observers.clear();
        });
        thread.quitSafely();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Whether the antivirus can scan now; nothing is scanned while it is false. */
    public boolean isAntivirusReady() {
        return AvSdk.isEnabled();
    }

    /** Whether files are scanned when they are written or moved in. */
    public boolean scansOnFileWrite() {
        return true;
    }

    /** Whether files are also scanned when they are read. */
    public boolean scansOnFileRead() {
        return false;
    }

    /**
     * Called before a file is scanned.
     *
     * @return false to skip the file
     */
    public abstract boolean onFileScanStart(String filePath, long flags);

    /** Called with the results of a file's scan. */
    public abstract void onFileScanResult(String filePath, List<Detection> results);
}
