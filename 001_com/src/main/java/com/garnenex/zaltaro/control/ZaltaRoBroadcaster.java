package com.garnenex.zaltaro.control;

public interface ZaltaRoBroadcaster {

    void sendSessionStart(String joinCode);
    void sendGuestJoined();
    void sendSessionEnd();
    void sendSessionFail();
    void sendAccessAccepted();
    void sendAccessDenied();
    void sendStopRequest();

}
