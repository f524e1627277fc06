/*
 * Callback contract for stream readiness, side-effect events and enabled-state changes.
 */
package app.listener;

import app.viewmodel.SideEffectHandler;

public interface StreamEventListener {
    void onReady();

    void onEvent(SideEffectHandler sideEffectHandler);

    void onEnabledChanged(boolean isEnabled);
}
