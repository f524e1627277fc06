package com.garnenex.zaltaro;

import android.app.Activity;

public abstract class ZaltaRo {

    public static ZaltaRo create(Activity activity) {
        SessionController controller = new SessionControllerImpl(activity);

        return new ZaltaRoImpl(controller);
    }

    public abstract void startSharing();

    public abstract void requestSession(String code, String accessCode);

    public abstract void stopSharing();

    public abstract String getSessionId();

    public abstract boolean isSharing();
}
