/*
 * Holds the per-listener state that SimState reads and writes: listening gates delivery and starts
 * false, so SimState skips this listener until something sets it; loaded records whether carrier
 * registration was started for the current SIM.
 */
package com.minonia.android.util.listeners;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SimStateChangeListener implements SimState.Listener {

    public final Log log;
    public final NabUtil nabUtil;
    public final SimState simState;

    public boolean listening;
    public boolean loaded;

    @Inject
    public SimStateChangeListener(Log log, NabUtil nabUtil, SimState simState) {
        this.listening = false;
        this.log = log;
        this.nabUtil = nabUtil;
        this.simState = simState;
    }

    @Override
    public boolean isListening() {
        return listening;
    }

}
