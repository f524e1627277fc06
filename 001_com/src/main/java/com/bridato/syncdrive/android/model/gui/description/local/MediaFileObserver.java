/*
 * Keeps one platform FileObserver per watched path and forwards every event to a single listener
 * as the event code and a full path. Observers built in the constructor stay idle until
 * startObserving; addObservedPath replaces an observer on the same path and starts the new one at
 * once.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.os.FileObserver;
import android.text.TextUtils;

import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class MediaFileObserver {
    public ArrayList<SingleFileObserver> observers = new ArrayList<>();
    public OnMediaChangedListener listener;
    public final Log log;

    public interface OnMediaChangedListener {
        void onMediaChanged(int event, String path);
    }

    public class SingleFileObserver extends FileObserver {
        public String path;

        public SingleFileObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public void onEvent(int event, String childName) {
            // A null child name gives the watched path with a trailing slash; listener must be
            // non-null once events arrive.
            MediaFileObserver.this.listener.onMediaChanged(event, this.path + "/" + (childName == null ? "" : childName));
        }

        @Override
        public boolean equals(Object obj) {
            // Compares paths only, ignoring the mask, so indexOf in addObservedPath finds an
            // observer on the same path.
            return (obj instanceof SingleFileObserver) && TextUtils.equals(((SingleFileObserver) obj).path, this.path);
        }
    }

    public MediaFileObserver(Log log, List<String> paths, int mask, OnMediaChangedListener onMediaChangedListener) {
        this.log = log;
        for (String path : paths) {
            this.observers.add(new SingleFileObserver(path, mask));
        }
        this.listener = onMediaChangedListener;
    }

    public void addObservedPath(String path, int mask) {
        SingleFileObserver singleFileObserver = new SingleFileObserver(path, mask);
        int indexOf = this.observers.indexOf(singleFileObserver);
        // The old observer is stopped before removal so it stops delivering events.
        if (-1 < indexOf) {
            this.observers.get(indexOf).stopWatching();
            this.observers.remove(indexOf);
            this.log.d("MediaFileObserver", "addObservedPath, remove old existing, path: %s", path);
        }
        this.observers.add(singleFileObserver);
        singleFileObserver.startWatching();
    }

    public void startObserving() {
        for (SingleFileObserver observer : this.observers) {
            observer.startWatching();
        }
    }
}
