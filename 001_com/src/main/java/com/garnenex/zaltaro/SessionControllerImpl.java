package com.garnenex.zaltaro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.garnenex.zaltaro.control.ZaltaRoBroadcaster;
import com.garnenex.zaltaro.control.ZaltaRoBroadcasterImpl;
import com.garnenex.zaltaro.services.ZaltaRoService;
import com.garnenex.setting.AppConfig;

import lorbelio.io.screenshare.androidsdk.RcrsvSession;
import lorbelio.io.screenshare.androidsdk.RealtimeSession;
import lorbelio.io.screenshare.androidsdk.FullDeviceLauncher;
import lorbelio.io.screenshare.androidsdk.RemotePointer;
import lorbelio.io.screenshare.androidsdk.SessionConfig;
import lorbelio.io.screenshare.androidsdk.ShareMode;

public class SessionControllerImpl extends SessionController implements RcrsvSession.SessionListener {

    private Activity activity;
    private ZaltaRoBroadcaster broadcaster;

    private String accessCode;
    private String requestedSessionId;
    private boolean guestMode;
    private Class targetActivity;
    private String deviceName;

    // Shared across instances so only one session request is accepted at a time
    private static boolean sharing = false;

    public SessionControllerImpl(Activity activity) {
        this.activity = activity;
        this.broadcaster = new ZaltaRoBroadcasterImpl(activity);
    }

    private BroadcastReceiver stopReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            context.unregisterReceiver(stopReceiver);

            String action = intent.getAction();
            if (action.equals("ACTION_STOP_SESSION")) {
                stopCurrentSession();
            }
        }

    };

    private boolean getSharingFlag() {
        return sharing;
    }
    private void setSharingFlag(boolean sharing) {
        SessionControllerImpl.sharing = sharing;
    }

    @Override
    public boolean startSharing() {
        boolean wasStarted = false;

        ZaltaRoBroadcasterImpl.registerNotExported(activity.getApplicationContext(), stopReceiver, new IntentFilter("ACTION_STOP_SESSION"));

        if (isSharing()) {
            wasStarted = true;

            broadcaster.sendSessionStart(getSessionId());
        }

        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wasStarted = true;

            SessionConfig config = new SessionConfig(deviceName, ShareMode.ShareEntireDevice);

            FullDeviceLauncher.launch(config, requestedSessionId, accessCode, activity, this, guestMode);
        }

        return wasStarted;
    }

    @Override
    public boolean requestSession(String accessCode, String sessionId) {
        if (!getSharingFlag()) {
            this.accessCode = accessCode;
            this.requestedSessionId = sessionId;
            this.guestMode = true;
            this.targetActivity = AppConfig.getScreenShareActivityClass();
            this.deviceName = AppConfig.getRecursiveSdkApiKey();

            setSharingFlag(true);
        }

        return getSharingFlag();
    }

    @Override
    public boolean stopSharing() {
        stopCurrentSession();
        broadcaster.sendStopRequest();

        return isSharing();
    }

    private boolean stopCurrentSession() {
        boolean wasStopped = false;

        if (isSharing()) {
            wasStopped = true;

            RealtimeSession current = RealtimeSession.getInstance();
            try {
                current.endSession();
            }
            catch (Exception e) {
            }
        }

        return wasStopped;
    }

    @Override
    public boolean isSharing() {
        RealtimeSession current = RealtimeSession.getInstance();

        return current.isInSession();
    }

    @Override
    public String getSessionId() {
        String sessionId = "";

        if (isSharing()) {
            RealtimeSession current = RealtimeSession.getInstance();
            try {
                sessionId = current.getSessionId();
            }
            catch (Exception e) {
            }
        }

        return sessionId;
    }

    @Override
    public void onSharingStarted() {
        activity.startService(buildServiceIntent());

        broadcaster.sendSessionStart(getSessionId());
    }

    @Override
    public void onSharingEnded() {
        setSharingFlag(false);

        broadcaster.sendSessionEnd();

        activity.stopService(buildServiceIntent());
    }

    @Override
    public void onFailed(String s) {
        broadcaster.sendSessionFail();

        activity.stopService(buildServiceIntent());
    }

    @Override
    public void startSession() {
        broadcaster.sendAccessDenied();
    }

    @Override
    public void endSession() {
        broadcaster.sendAccessAccepted();
    }

    @Override
    public void onSessionInfo(RemotePointer remotePointer) {
        broadcaster.sendGuestJoined();
    }

    private Intent buildServiceIntent() {
        Intent intent = new Intent(activity, ZaltaRoService.class);
        intent.putExtra("TARGET_ACTIVITY", targetActivity.getName());

        return intent;
    }

}
