package com.bridato.syncdrive.android.model.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

/**
 * Tracks wifi connection state as a NetworkInfo State string, separate from the WifiManager state
 * used by wifiStateReceiver.
 */
public class WifiConnectionStateListener$2 extends BroadcastReceiver {
    public final WifiConnectionStateListener listener;

    public WifiConnectionStateListener$2(WifiConnectionStateListener listener) {
        this.listener = listener;
    }

    public void onReceive(Context context, Intent intent) {
        NetworkInfo nwInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
        if ("wifi".equalsIgnoreCase(nwInfo.getTypeName())) {
            this.listener.log.debug("application.WifiConnectionStateListener", "receive wifi change, current state=%s, old=%s", nwInfo.getState(), this.listener.wifiState);
            // Case-insensitive compare with the stored string; wifiState starts null, so the first
            // wifi broadcast always counts as a change.
            if (!nwInfo.getState().toString().equalsIgnoreCase(this.listener.wifiState)) {
                this.listener.log.debug("application.WifiConnectionStateListener", "NEW wifi state= %s", nwInfo.getState());
                if (this.listener.foremostConnectionHandler != null) {
                    this.listener.log.debug("application.WifiConnectionStateListener", "wifi send message to mForemostConHandler", new Object[0]);
                    Handler handler = this.listener.foremostConnectionHandler;
                    String obj = nwInfo.getState().toString();
                    Message obtain = Message.obtain();
                    // what = 1 marks a wifi event; the mobile receiver sends 0 to the same
                    // handlers.
                    obtain.what = 1;
                    obtain.obj = obj;
                    obtain.setTarget(handler);
                    obtain.sendToTarget();
                }
                for (Handler handler2 : this.listener.connectionHandlers) {
                    String obj2 = nwInfo.getState().toString();
                    Message obtain2 = Message.obtain();
                    obtain2.what = 1;
                    obtain2.obj = obj2;
                    obtain2.setTarget(handler2);
                    obtain2.sendToTarget();
                }
                // Stored only after every handler has been messaged.
                this.listener.wifiState = nwInfo.getState().toString();
            }
        }
    }
}
