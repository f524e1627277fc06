package com.garnenex.base.helper.deeplink.action;

import android.app.Activity;
import android.os.Bundle;

import com.garnenex.base.helper.DeepLinkAction;
import com.garnenex.tmobile.ZaltaRoDeepLinkActivity;

/**
 * A link to remote support, opened by its deep link screen with the link's extras.
 */
public class ZaltaRoAction extends DeepLinkAction {
    public ZaltaRoAction(Bundle extras) {
        super("remote_support", extras);
    }

    @Override
    public void launch(Activity currentActivity) {
        ZaltaRoDeepLinkActivity.start(currentActivity, extras);
    }

    @Override
    public String[] getRequiredFeatures() {
        return new String[0];
    }
}
