package com.garnenex.zaltaro.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class ZaltaRoBroadcasterImpl implements ZaltaRoBroadcaster {

    private Context context;

    public ZaltaRoBroadcasterImpl(Context context) {
        this.context = context;
    }

    /**
     * Registers a receiver of these broadcasts so that only this app reaches it: not exported from
     * Android 13, and below that behind the signature permission that the manifest declares.
     */
    public static void registerNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void sendSessionStart(String joinCode) {
        Intent intent = buildStatusIntent("SESSION_START");
        intent.putExtra("JOIN_CODE", joinCode);
        context.sendBroadcast(intent);
    }

    @Override
    public void sendGuestJoined() {
        Intent intent = buildStatusIntent("GUEST_JOINED");

        context.sendBroadcast(intent);
    }

    @Override
    public void sendSessionEnd() {
        Intent intent = buildStatusIntent("SESSION_END");

        context.sendBroadcast(intent);
    }

    @Override
    public void sendSessionFail() {
        Intent intent = buildStatusIntent("SESSION_FAIL");

        context.sendBroadcast(intent);
    }

    @Override
    public void sendAccessAccepted() {
        Intent intent = buildStatusIntent("DEVICE_ACCESS_ACCEPTED");

        context.sendBroadcast(intent);
    }

    @Override
    public void sendAccessDenied() {
        Intent intent = buildStatusIntent("DEVICE_ACCESS_DENIED");

        context.sendBroadcast(intent);
    }

    @Override
    public void sendStopRequest() {
        Intent intent = new Intent("ACTION_STOP_SESSION");
        intent.setPackage(context.getPackageName());

        context.sendBroadcast(intent);
    }

    private Intent buildStatusIntent(String status) {
        Intent intent = new Intent("REMOTE_SUPPORT_SESSION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("REMOTE_SESSION_STATUS", status);

        return intent;
    }

}
