/*
 * Binder callback that adds one listener to the bound NetworkConnectivityService. A listener
 * already in the set is skipped entirely and gets no second initial update. A new one is added and
 * then handed the current network status.
 */
package com.garvimex.base;

import com.garnenex.common.util.Callback;

public final class AddListenerCallback extends Callback<NetworkConnectivityService.LocalBinder> {
  public final Callback callback;

  public AddListenerCallback(Callback callback) {
    this.callback = callback;
  }

  @Override
  public void onComplete(NetworkConnectivityService.LocalBinder result) {
    Callback listener = callback;
    if (!result.service.listeners.contains(listener)) {
      result.service.listeners.add(listener);
      result.service.log.debug("Adding listener. New size: " + result.service.listeners.size());
      // Receivers are set up only when the set goes from empty to one listener. The order is:
      // connectivity receiver, then a fresh status, then the RSSI receiver on Wi-Fi or the
      // telephony callback otherwise.
      if (result.service.listeners.size() == 1) {
        result.service.log.debug("Registering connectivity receivers");
        result.service.setConnectivityReceiver(true);
        // Sync the updated network status
        result.service.updateNetworkStatus2();
        if (result.service.networkStatus.enabled) {
          // Wi-Fi - listen for RSSI Changed
          result.service.setRssiReceiverRegistered(true);
        } else {
          result.service.setTelephonyCallbackRegistered(true);
        }
      }
      // Get initial update
      listener.complete(result.service.networkStatus);
    }
  }
}
