package com.garnenex.zaltaro;

public class ZaltaRoImpl extends ZaltaRo {

    SessionController controller;

    public ZaltaRoImpl(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public void startSharing() {
        controller.startSharing();
    }

    @Override
    public void requestSession(String code, String accessCode) {
        controller.requestSession(code, accessCode);
    }

    @Override
    public void stopSharing() {
        controller.stopSharing();
    }

    @Override
    public String getSessionId() {
        return controller.getSessionId();
    }

    @Override
    public boolean isSharing() {
        return controller.isSharing();
    }

}
