/*
 * Reads remote support status broadcasts. Each status check requires action REMOTE_SUPPORT_SESSION
 * and a REMOTE_SESSION_STATUS extra equal to the named status. The join code is offered only for
 * SESSION_START.
 */
package com.garnenex.tmobile.intent;

import android.content.Intent;

import com.garnenex.common.util.Maybe;

public class SessionIntent {

    private Intent intent;

    private SessionIntent(Intent intent){
        this.intent = intent;
    }

    public static SessionIntent from(Intent intent){
        return new SessionIntent(intent);
    }

    private boolean isZaltaRoAction(){
        return intent.getAction().equals("REMOTE_SUPPORT_SESSION");
    }

    public boolean isSessionStart() {
        return matchesStatus("SESSION_START");
    }

    public boolean isGuestJoined() {
        return matchesStatus("GUEST_JOINED");
    }

    public boolean isDeviceAccessAccepted() {
        return matchesStatus("DEVICE_ACCESS_ACCEPTED");
    }

    public Maybe<String> joinCode() {
        return isSessionStart()
                ? Maybe.just(intent.getStringExtra("JOIN_CODE"))
                : Maybe.<String>nothing();
    }

    private boolean matchesStatus(String status){
        // The action is checked first, so the status extra is read only for REMOTE_SUPPORT_SESSION
        // intents.
        return isZaltaRoAction()
                && intent.getStringExtra("REMOTE_SESSION_STATUS").equals(status);
    }
}
