package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Intent;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SimStateChangeListener implements SimState.Listener {
    public final Log log;

    public final NabUtil nabUtil;

    /**
     * This tracks whether this object is registered with simState. isListening reports it.
     */
    public boolean listening = false;

    public boolean simLoaded;

    public final SimState simState;

    @Inject
    public SimStateChangeListener(final Log log, final NabUtil nabUtil, final SimState simState) {
        this.log = log;
        this.nabUtil = nabUtil;
        this.simState = simState;
    }

    public void startListening() {
        simState.addListener(this);
        this.listening = true;
    }

    public void stopListening() {
        simState.removeListener(this);
        this.listening = false;
    }

    @Override
    public boolean isListening() {
        return listening;
    }

    @Override
    public void onSimStateChanged2(Intent intent) {
        String simState = intent.getStringExtra("ss");
        this.log.d("SimStateChangeReceiver", "SimStateChangeListener onSimStateChanged() SimState: %s", simState);
        // nabUtil.onSimLoaded() runs once per change to LOADED. Repeated LOADED broadcasts are ignored until
        // ABSENT clears simLoaded. Any other value leaves the flag as it is, including a missing
        // extra, because equals is called on the literal.
        if ("LOADED".equals(simState)) {
            if (!this.simLoaded) {
                this.simLoaded = true;
                nabUtil.onSimLoaded();
            }
        } else if ("ABSENT".equals(simState)) {
            this.simLoaded = false;
        }
    }
}
