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
    public List<Handler> connectionHandlers = new ArrayList<>();
    public Handler foremostConnectionHandler;
    /**
     * -1 matches no WifiManager state, so the first wifi broadcast always notifies.
     */
    public int lastWifiState = -1;
    public final Log log;
    public BroadcastReceiver mobileReceiver;
    public String mobileState;
    public List<Handler> stateHandlers = new ArrayList<>();
    public Handler stateHandler;
    public BroadcastReceiver wifiReceiver;
    public final WifiManager wifiManager;
    public String wifiState;
    public BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            NetworkInfo nwInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            // Only wifi network info counts; broadcasts for other network types are ignored.
            if ("wifi".equalsIgnoreCase(nwInfo.getTypeName())) {
                int currentWifiState = WifiConnectionStateListener.this.getWifiState();
                // Only a change from the last seen state is forwarded; repeated broadcasts with
                // the same state are dropped.
                if (currentWifiState != WifiConnectionStateListener.this.lastWifiState) {
                    Message msg;
                    // stateHandler is messaged first, then every handler in stateHandlers;
                    // msg.what carries the WifiManager state.
                    if (WifiConnectionStateListener.this.stateHandler != null) {
                        // A fresh Message per target, because one Message can be enqueued only
                        // once.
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
                    // Recorded after dispatch, so the next broadcast compares against this state.
                    WifiConnectionStateListener.this.lastWifiState = currentWifiState;
                }
            }
        }
    };

    @Inject
    public WifiConnectionStateListener(Log logger, WifiManager androidWifiManager) {
        this.log = logger;
        this.wifiManager = androidWifiManager;
        // Receivers keep this instance to read and update wifiState, mobileState and the handler
        // list.
        this.wifiReceiver = new WifiConnectionStateListener$2(this);
        this.mobileReceiver = new WifiConnectionStateListener$3(this);
    }

    public int getWifiState() {
        return this.wifiManager.getWifiState();
    }

    /**
     * Only exposed here; registering the receivers with a Context is done by the caller.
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
}
