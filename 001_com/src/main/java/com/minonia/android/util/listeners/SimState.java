/*
 * Receiver for SIM state broadcasts: onReceive hands each incoming Intent to callListeners as the
 * new state with a null old state, and the posted task then calls onStateChanged on the looper
 * named main for each listening listener. onStateChanged reads the "ss" extra; on LOADED it starts
 * the listener's carrier registration on a new thread once, and on ABSENT it clears the flag so
 * the next LOADED starts it again. Other values, including a missing extra, change nothing.
 */
package com.minonia.android.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class SimState extends AbstractStateReceiver {

    public interface Listener extends StateListener {
    }

    public final Context context;
    public final IntentFilterFactory intentFilterFactory;
    public final Build build;

    @Inject
    public SimState(Context context, Log log, @Named("main") Looper looper,
             IntentFilterFactory intentFilterFactory, Build build) {
        super(log, looper);
        this.context = context;
        this.intentFilterFactory = intentFilterFactory;
        this.build = build;
    }

    @Override
    public void onListenerAdded(StateListener listener) {
    }

    @Override
    public void onStateChanged(StateListener item, Object oldState, Object newState) {
        ((LogImpl) log).i("SimStateChangedReceiver", "calling onSimStateChanged", new Object[0]);
        // Every registered listener must be a SimStateChangeListener, or this cast throws on the
        // looper thread.
        SimStateChangeListener listener = (SimStateChangeListener) item;
        Intent intent = (Intent) newState;
        String simState = intent.getStringExtra("ss");
        ((LogImpl) listener.log).i("SimStateChangeReceiver",
                "SimStateChangeListener onSimStateChanged() SimState: %s", new Object[] {simState});
        if ("LOADED".equals(simState)) {
            // start the work only once per loaded SIM
            if (!listener.loaded) {
                // Set before the thread starts, so a second LOADED broadcast while registration
                // runs does not start another thread.
                listener.loaded = true;
                NabUtil nabUtil = listener.nabUtil;
                nabUtil.threadFactory.newThread(nabUtil::registerCarriers).start();
            }
        } else if ("ABSENT".equals(simState)) {
            listener.loaded = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((LogImpl) log).i("SimStateChangedReceiver", "SimStateChangedReceiver - onReceive", new Object[0]);
        callListeners(null, intent);
    }
}
