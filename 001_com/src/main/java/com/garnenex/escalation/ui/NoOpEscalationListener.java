package com.garnenex.escalation.ui;

import com.garnenex.base.ui.control.EscalationButton;

/**
 * The escalation views' listener until a screen sets its own: every callback does nothing.
 */
class NoOpEscalationListener implements EscalationListener {
    @Override
    public void bindCallButton(EscalationButton button) {
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onCallClicked() {
    }

    @Override
    public void onChatClicked() {
    }

    @Override
    public void onReminderAcknowledged() {
    }
}
