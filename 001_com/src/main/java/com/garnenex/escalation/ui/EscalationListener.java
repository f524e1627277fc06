/*
 * Callbacks by which escalation views report creation, call, chat and reminder actions, and ask
 * for call-button binding.
 */
package com.garnenex.escalation.ui;

import com.garnenex.base.ui.control.EscalationButton;

public interface EscalationListener {
    void bindCallButton(EscalationButton button);
    void onViewCreated();
    void onCallClicked();
    void onChatClicked();
    void onReminderAcknowledged();
}
