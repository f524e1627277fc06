package com.garnenex.zaltaro.control;

import android.content.Context;
import android.content.Intent;

public class ZaltaRoBroadcasterImpl implements ZaltaRoBroadcaster {

    private Context context;

    public ZaltaRoBroadcasterImpl(Context context) {
        this.context = context;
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
