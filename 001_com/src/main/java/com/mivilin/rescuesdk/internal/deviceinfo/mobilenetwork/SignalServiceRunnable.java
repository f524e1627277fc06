/*
 * Runs a step of the signal listener lifecycle on the executor it is posted to: kind 0 stops
 * listening and wakes the waiting fetch, and any other kind (the fetch passes 1) registers a new
 * listener.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

public final class SignalServiceRunnable implements Runnable {

    public final SignalServiceImpl service;
    public final int kind;

    public SignalServiceRunnable(SignalServiceImpl signalService, int kind) {
        this.kind = kind;
        this.service = signalService;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SignalServiceImpl service = this.service;
        switch (kind) {
            case 0:
                SignalServiceImpl.SignalStrengthsChangedListener.runStopListening(service);
                return;
            default:
                SignalServiceImpl.startListeningFor(service);
                return;
        }
    }
}
