/*
 * Callback interface with three no-argument hooks and three more that take a PermissionState, a
 * PermissionStateHandler and a SideEffectHandler.
 */
package app.player.callbacks;

import app.permission.PermissionState;
import ui.support.PermissionStateHandler;
import ui.support.SideEffectHandler;

public interface PlayerCallbacks {
    void onStart();
    void onStop();
    void onReset();
    void onStateChanged(PermissionState state);
    void onEvent(PermissionStateHandler event);
    void onRequest(SideEffectHandler request);
}
