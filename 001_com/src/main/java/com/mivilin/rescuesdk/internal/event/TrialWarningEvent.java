package com.mivilin.rescuesdk.internal.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * Internal event class indicating a trial warning. The answer is passed on to the
 * {@link TrialWarningResultListener} through {@link #accept()} or {@link #decline()}.
 */
public class TrialWarningEvent extends Event {

    TrialWarningResultListener listener;

    /**
     * The listener must not be null; accept() and decline() call it without a check.
     */
    public TrialWarningEvent(TrialWarningResultListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing guards repeat calls; each accept() or decline() reaches the listener again.
     */
    public void accept() {
        listener.onAccepted();
    }

    public void decline() {
        listener.onDeclined();
    }

    public TrialWarningResultListener getListener() {
        return listener;
    }

    public interface TrialWarningResultListener {

        void onAccepted();

        void onDeclined();

    }

}
