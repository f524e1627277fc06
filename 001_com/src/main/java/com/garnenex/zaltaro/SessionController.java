package com.garnenex.zaltaro;

public abstract class SessionController {

    public abstract boolean startSharing();

    public abstract boolean requestSession(String accessCode, String sessionId);

    public abstract boolean stopSharing();

    public abstract String getSessionId();

    public abstract boolean isSharing();

}
