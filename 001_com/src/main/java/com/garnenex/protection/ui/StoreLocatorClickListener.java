/*
 * An ExternalLinkClickListener that first logs a PROTECTION_ITEM_TAPPED event labelled 'Store
 * locator', then shows the same leave-app confirmation. The event is tracked on every tap, even
 * when the user then cancels.
 */
package com.garnenex.protection.ui;

import android.content.Context;
import android.view.View;

import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.protection.provider.ExternalAlert;

public class StoreLocatorClickListener extends ExternalLinkClickListener {

    public StoreLocatorClickListener(Context context, ExternalAlert externalAlert) throws ExternalAlert.UnknownException {
        super(context, externalAlert);
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before super.onClick, so the event is recorded whether or not the user
        // confirms.
        LeanServices.getAnalytics(context).track(new Analytic.Builder()
                .withEvent(Analytic.Event.PROTECTION_ITEM_TAPPED)
                .withProperty(Analytic.Property.WHICH, "Store locator").build());

        super.onClick(v);
    }
}
