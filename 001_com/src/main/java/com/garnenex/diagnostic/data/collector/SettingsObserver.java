/*
 * Registers one shared content observer on every URI a subclass returns and completes the callback
 * with null on each reported change. stop unregisters that single observer, which detaches all the
 * URIs at once.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.garnenex.common.util.Callback;

public abstract class SettingsObserver extends CallbackTask {
    private ContentResolver resolver;
    /**
     * The Handler binds to the thread that constructs this object, which must have a Looper;
     * change events are delivered on that thread.
     */
    private ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Routes the one-argument form into the two-argument one, so both paths notify the
            // callback.
            this.onChange(selfChange, null);
        }
        @Override
        public void onChange(boolean selfChange, Uri uri)
        {
            super.onChange( selfChange );

            callback.complete(null);
        }
    };

    public SettingsObserver(ContentResolver resolver, Callback<Void> callback) {
        super(callback);
        this.resolver = resolver;
    }

    protected abstract Uri[] getUris();

    @Override
    public void start() {
        for (Uri uri : getUris()) {
            // Passing true also reports changes to descendant URIs.
            resolver.registerContentObserver(uri, true, observer);
        }
    }

    @Override
    public void stop() {
        resolver.unregisterContentObserver(observer);
    }
}
