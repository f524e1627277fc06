/*
 * Gates session start on a trial warning. For a trial descriptor, it publishes a TrialWarningEvent
 * that carries itself as listener, blocks the calling thread until onAccepted or onDeclined opens
 * the condition variable, and then returns the recorded answer. Non-trial descriptors pass at
 * once.
 */
package com.mivilin.rescuesdk.internal.session;

import android.os.ConditionVariable;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.event.TrialWarningDeclineEvent;
import com.mivilin.rescuesdk.internal.event.TrialWarningEvent;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

public class TrialWarningAcceptance implements PreSessionCondition, TrialWarningEvent.TrialWarningResultListener {

    private final EventDispatcher eventDispatcher;

    /**
     * Never closed after being opened, so once either answer has arrived, any later isMet call for
     * a trial returns at once with that earlier answer.
     */
    private ConditionVariable conditionVariable = new ConditionVariable();
    private boolean accepted;

    @Inject
    public TrialWarningAcceptance(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void onDeclined() {
        this.accepted = false;
        // A decline is also announced as a TrialWarningDeclineEvent before the waiting thread is
        // woken.
        this.eventDispatcher.dispatch(new TrialWarningDeclineEvent());
        this.conditionVariable.open();
    }

    @Override
    public void onAccepted() {
        this.accepted = true;
        this.conditionVariable.open();
    }

    @Override
    public boolean isMet(SessionDescriptor descriptor) {
        if (descriptor.isTrial()) {
            // block has no timeout, so isMet returns only after a listener method runs, either
            // during this dispatch or on another thread.
            dispatchWarning();
            // waits until the user accepts or declines the warning
            this.conditionVariable.block();
            return this.accepted;
        } else {
            return true;
        }
    }

    private void dispatchWarning() {
        TrialWarningEvent trialEvent = new TrialWarningEvent(this);
        eventDispatcher.dispatch(trialEvent);
    }

}
