/*
 * Marker listener type that adds no methods to the state-listener interface it extends.
 */
package com.bridato.syncdrive.android.model.util.marshmallow;

import com.bridato.syncdrive.android.model.util.listeners.AbstractStateReceiver;

public interface IdleStateMonitor$OnIdleStateListener extends AbstractStateReceiver.StateListener {
}
