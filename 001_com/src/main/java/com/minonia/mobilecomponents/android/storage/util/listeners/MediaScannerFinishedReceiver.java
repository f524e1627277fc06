/*
 * Broadcast receiver built on AbstractStateReceiver with the main Looper. Every broadcast it
 * receives is logged and passed, with its context and intent, to the base class's callListeners.
 * onStateChanged turns a listener plus that context into an onMediaScannerFinished call, so
 * registered listeners must implement the nested Listener interface.
 */
package com.minonia.mobilecomponents.android.storage.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.android.util.listeners.AbstractStateReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class MediaScannerFinishedReceiver extends AbstractStateReceiver
{
    public final Context context;
    public final IntentFilterFactory intentFilterFactory;
    public final Build build;


    @Inject
    public MediaScannerFinishedReceiver(final Context context,
                                        final Log log,
                                        final @Named("main") Looper mainLooper,
                                        final IntentFilterFactory intentFilterFactory,
                                        final Build build) {
        super(log, mainLooper);
        this.context = context;
        this.intentFilterFactory = intentFilterFactory;
        this.build = build;
    }

    /**
     * The receiving Context is passed through to the callback, but the intent is not.
     */
    public interface Listener extends AbstractStateReceiver.StateListener
    {
        void onMediaScannerFinished(Context context);
    }

    /**
     * The parameters arrive as plain Objects. The listener must be a Listener, context must be a
     * Context and intent must be an Intent, or the casts throw ClassCastException.
     */
    @Override
    public final void onStateChanged(final AbstractStateReceiver.StateListener listener,
                                  final Object context,
                                  final Object intent) {
        log.debug(MediaScannerFinishedReceiver.class.getSimpleName(), "calling onMediaScannerFinished");
        final Intent receivedIntent = (Intent) intent;
        ((Listener)listener).onMediaScannerFinished((Context)context);
    }

    @Override
    public final void onListenerAdded(final AbstractStateReceiver.StateListener listener){
    }

    /**
     * Any broadcast reaching this receiver triggers the listeners, because the intent's action is
     * not inspected here.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        log.debug(MediaScannerFinishedReceiver.class.getSimpleName(), "onReceive - calling listeners");
        callListeners(context, intent);
    }

}
