package com.garnenex.base.helper.deeplink.action;

import android.app.Activity;
import android.os.Bundle;

import com.garnenex.base.helper.DeepLinkAction;
import com.garnenex.base.ui.activity.BaseActionBarActivity;

/**
 * A link to the support escalation, which the current screen starts with the link's extras.
 */
public class EscalationAction extends DeepLinkAction {
    public EscalationAction(Bundle extras) {
        super("escalation", extras);
    }

    @Override
    public void launch(Activity currentActivity) {
        if (currentActivity instanceof BaseActionBarActivity) {
            ((BaseActionBarActivity) currentActivity).startEscalationActivity(extras);
        }
    }

    @Override
    public String[] getRequiredFeatures() {
        return new String[0];
    }
}
