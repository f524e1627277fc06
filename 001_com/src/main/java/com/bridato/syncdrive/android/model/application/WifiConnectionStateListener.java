/*
 * Turns Android network-change broadcasts into Handler messages, with three receivers sharing this
 * singleton's state. wifiStateReceiver reads WifiManager's radio state and sends it as msg.what to
 * stateHandler and stateHandlers. WifiReceiver and MobileReceiver take NetworkInfo state names and
 * send them as msg.obj to foremostConnectionHandler and connectionHandlers, using what 1 for wifi
 * and 0 for mobile. Each path sends only when the new value differs from the last one it stored,
 * then stores it. Callers register the receivers through the getters and add handlers through the
 * public fields.
 */
package com.bridato.syncdrive.android.model.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WifiConnectionStateListener {
    /**
     * Each handler here gets a message with what 1 for wifi or 0 for mobile and the new state name
     * as obj.
     */
    public List<Handler> connectionHandlers = new ArrayList<>();
    public Handler foremostConnectionHandler;
    /**
     * -1 matches no WifiManager state, so the first wifi broadcast always triggers a send.
     */
    public int lastWifiState = -1;
    public final Log log;
    public BroadcastReceiver mobileReceiver;
    /**
     * Null until the first mobile change. equalsIgnoreCase on null returns false, so that first
     * change always counts as new; wifiState starts the same way.
     */
    public String mobileState;
    public List<Handler> stateHandlers = new ArrayList<>();
    public Handler stateHandler;
    public BroadcastReceiver wifiReceiver;
    public final WifiManager wifiManager;
    public String wifiState;
    public BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Expects a networkInfo extra; without it, getTypeName throws NullPointerException.
            NetworkInfo nwInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            if ("wifi".equalsIgnoreCase(nwInfo.getTypeName())) {
                // The radio state is read from WifiManager when the broadcast arrives, not from
                // the intent. For example, moving from WIFI_STATE_ENABLED to WIFI_STATE_DISABLED
                // sends what = WIFI_STATE_DISABLED, and a repeat broadcast with that same state
                // sends nothing.
                int currentWifiState = WifiConnectionStateListener.this.getWifiState();
                if (currentWifiState != WifiConnectionStateListener.this.lastWifiState) {
                    Message msg;
                    // stateHandler is optional and gets its own message, because a Message can be
                    // sent only once; each target needs a fresh obtain().
                    if (WifiConnectionStateListener.this.stateHandler != null) {
                        msg = Message.obtain();
                        msg.what = currentWifiState;
                        msg.setTarget(WifiConnectionStateListener.this.stateHandler);
                        msg.sendToTarget();
                    }
                    for (Handler handler : WifiConnectionStateListener.this.stateHandlers) {
                        msg = Message.obtain();
                        msg.what = currentWifiState;
                        msg.setTarget(handler);
                        msg.sendToTarget();
                    }
                    // Stored only after sending, so the next broadcast is compared against the
                    // state just reported.
                    WifiConnectionStateListener.this.lastWifiState = currentWifiState;
                }
            }
        }
    };

    @Inject
    public WifiConnectionStateListener(Log logger, WifiManager androidWifiManager) {
        this.log = logger;
        this.wifiManager = androidWifiManager;
        // Both receivers keep a back-reference to this singleton and read and write its fields
        // directly.
        this.wifiReceiver = new WifiReceiver(this);
        this.mobileReceiver = new MobileReceiver(this);
    }

    public int getWifiState() {
        return this.wifiManager.getWifiState();
    }

    /**
     * No code here registers or unregisters any of the three receivers, so callers own their
     * lifecycle.
     */
    public BroadcastReceiver getWifiStateReceiver() {
        return this.wifiStateReceiver;
    }

    public BroadcastReceiver getMobileReceiver() {
        return this.mobileReceiver;
    }

    public BroadcastReceiver getWifiReceiver() {
        return this.wifiReceiver;
    }

    /**
     * Static nested class, so it reaches the listener's state only through the reference passed
     * in.
     */
    public static class WifiReceiver extends BroadcastReceiver {
        public final WifiConnectionStateListener listener;

        public WifiReceiver(WifiConnectionStateListener listener) {
            this.listener = listener;
        }

        public void onReceive(Context context, Intent intent) {
            NetworkInfo nwInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            if ("wifi".equalsIgnoreCase(nwInfo.getTypeName())) {
                this.listener.log.debug("application.WifiConnectionStateListener", "receive wifi change, current state=%s, old=%s", nwInfo.getState(), this.listener.wifiState);
                // Compares state names case-insensitively. For example, a stored "CONNECTED" and a
                // new DISCONNECTED differ, so every handler is told and "DISCONNECTED" is stored.
                if (!nwInfo.getState().toString().equalsIgnoreCase(this.listener.wifiState)) {
                    this.listener.log.debug("application.WifiConnectionStateListener", "NEW wifi state= %s", nwInfo.getState());
                    if (this.listener.foremostConnectionHandler != null) {
                        this.listener.log.debug("application.WifiConnectionStateListener", "wifi send message to mForemostConHandler", new Object[0]);
                        Handler handler = this.listener.foremostConnectionHandler;
                        String state = nwInfo.getState().toString();
                        Message msg = Message.obtain();
                        // what 1 marks a wifi change; MobileReceiver sends 0 to the same handlers.
                        msg.what = 1;
                        msg.obj = state;
                        msg.setTarget(handler);
                        msg.sendToTarget();
                    }
                    for (Handler handler2 : this.listener.connectionHandlers) {
                        String state = nwInfo.getState().toString();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = state;
                        msg.setTarget(handler2);
                        msg.sendToTarget();
                    }
                    // Stored as the enum's string form, which is what the next broadcast is
                    // compared against.
                    this.listener.wifiState = nwInfo.getState().toString();
                }
            }
        }
    }

    public static class MobileReceiver extends BroadcastReceiver {
        public final WifiConnectionStateListener listener;

        public MobileReceiver(WifiConnectionStateListener listener) {
            this.listener = listener;
        }

        public void onReceive(Context context, Intent intent) {
            NetworkInfo nwInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            if ("mobile".equalsIgnoreCase(nwInfo.getTypeName())) {
                this.listener.log.debug("application.WifiConnectionStateListener", "receive mobile change, current state=%s, old=%s", nwInfo.getState(), this.listener.mobileState);
                if (!nwInfo.getState().toString().equalsIgnoreCase(this.listener.mobileState)) {
                    this.listener.log.debug("application.WifiConnectionStateListener", "NEW mobile state= %s", nwInfo.getState());
                    if (this.listener.foremostConnectionHandler != null) {
                        // After a SUSPENDED mobile state, the foremost handler skips this one
                        // change. For example, SUSPENDED to CONNECTED still reaches
                        // connectionHandlers and still stores "CONNECTED".
                        if (NetworkInfo.State.SUSPENDED.toString().equalsIgnoreCase(this.listener.mobileState)) {
                            this.listener.log.debug("application.WifiConnectionStateListener", "mobile send message to mForemostConHandler - CANCELLED because prevState was: %s", this.listener.mobileState);
                        } else {
                            this.listener.log.debug("application.WifiConnectionStateListener", "mobile send message to mForemostConHandler", new Object[0]);
                            Handler handler = this.listener.foremostConnectionHandler;
                            String state = nwInfo.getState().toString();
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = state;
                            msg.setTarget(handler);
                            msg.sendToTarget();
                        }
                    }
                    // connectionHandlers are not affected by the SUSPENDED check above.
                    for (Handler handler2 : this.listener.connectionHandlers) {
                        String state = nwInfo.getState().toString();
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = state;
                        msg.setTarget(handler2);
                        msg.sendToTarget();
                    }
                    // Updated even when the foremost handler was skipped, so the skip applies to
                    // only one transition.
                    this.listener.mobileState = nwInfo.getState().toString();
                }
            }
        }
    }
}
