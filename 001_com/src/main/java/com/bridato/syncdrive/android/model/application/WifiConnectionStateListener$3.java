package com.bridato.syncdrive.android.model.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

public class WifiConnectionStateListener$3 extends BroadcastReceiver {
    public final WifiConnectionStateListener listener;

    public WifiConnectionStateListener$3(WifiConnectionStateListener listener) {
        this.listener = listener;
    }

    public void onReceive(Context context, Intent intent) {
        NetworkInfo nwInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
        // Same flow as the wifi receiver but for mobile networks, with what = 0; mobileState
        // starts null, so the first mobile broadcast counts as a change.
        if ("mobile".equalsIgnoreCase(nwInfo.getTypeName())) {
            this.listener.log.debug("application.WifiConnectionStateListener", "receive mobile change, current state=%s, old=%s", nwInfo.getState(), this.listener.mobileState);
            if (!nwInfo.getState().toString().equalsIgnoreCase(this.listener.mobileState)) {
                this.listener.log.debug("application.WifiConnectionStateListener", "NEW mobile state= %s", nwInfo.getState());
                if (this.listener.foremostConnectionHandler != null) {
                    // When the previous mobile state was SUSPENDED, the foremost handler is not
                    // told of this change, but connectionHandlers below still are.
                    if (NetworkInfo.State.SUSPENDED.toString().equalsIgnoreCase(this.listener.mobileState)) {
                        this.listener.log.debug("application.WifiConnectionStateListener", "mobile send message to mForemostConHandler - CANCELLED because prevState was: %s", this.listener.mobileState);
                    } else {
                        this.listener.log.debug("application.WifiConnectionStateListener", "mobile send message to mForemostConHandler", new Object[0]);
                        Handler handler = this.listener.foremostConnectionHandler;
                        String obj = nwInfo.getState().toString();
                        Message obtain = Message.obtain();
                        obtain.what = 0;
                        obtain.obj = obj;
                        obtain.setTarget(handler);
                        obtain.sendToTarget();
                    }
                }
                for (Handler handler2 : this.listener.connectionHandlers) {
                    String obj2 = nwInfo.getState().toString();
                    Message obtain2 = Message.obtain();
                    obtain2.what = 0;
                    obtain2.obj = obj2;
                    obtain2.setTarget(handler2);
                    obtain2.sendToTarget();
                }
                // Stored even when the foremost send was skipped, so the next change is forwarded
                // to it normally.
                this.listener.mobileState = nwInfo.getState().toString();
            }
        }
    }
}
