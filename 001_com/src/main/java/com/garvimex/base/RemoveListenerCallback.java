/*
 * Binder callback that removes one listener from the service. Removing an absent listener does
 * nothing, and removing the last one calls stopSelf so the started service ends.
 */
package com.garvimex.base;

import com.garnenex.common.util.Callback;

public final class RemoveListenerCallback extends Callback<NetworkConnectivityService.LocalBinder> {
  public final Callback callback;

  public RemoveListenerCallback(Callback callback) {
    this.callback = callback;
  }

  @Override
  public void onComplete(NetworkConnectivityService.LocalBinder result) {
    Callback listener = callback;
    if (result.service.listeners.contains(listener)) {
      result.service.listeners.remove(listener);
      result.service.log.debug("Removing listener. New size: " + result.service.listeners.size());
      if (result.service.listeners.size() == 0) {
        result.service.stopSelf();
      }
    }
  }
}
