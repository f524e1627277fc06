package com.bridato.syncdrive.android.model.util.marshmallow;

import com.bridato.syncdrive.android.model.util.listeners.AbstractStateReceiver;

/**
 * Device idle (doze) state as the transfers follow it.
 */
public class IdleStateMonitor {

    /**
     * Adds no methods; it only narrows AbstractStateReceiver.StateListener to idle-state callbacks.
     */
    public interface OnIdleStateListener extends AbstractStateReceiver.StateListener {
    }
}
