/*
 * Supplies fixed carrier details for the store-locator feature: a title string, a summary string,
 * and an external alert that pairs a store-locator web page with its own summary text.
 */
package com.garnenex.tmobile.policy.carrier;

import com.garnenex.protection.model.CarrierDetails;
import com.garnenex.protection.provider.ExternalAlert;
import com.garvimex.android.R;

public class StoreLocatorPolicyInfo implements CarrierDetails {

    @Override
    public int getTitleResId() {
        return R.string.tmobile_store_locator_title;
    }

    @Override
    public int getBodyResId() {
        return R.string.tmobile_store_locator_summary;
    }

    @Override
    public ExternalAlert getExternalAlert() {
        // Builds a new ExternalAlert on every call rather than reusing one.
        return new ExternalAlert("https://www.carrier.example/store-locator.html",
                R.string.tmobile_store_locator_external_summary);
    }
}
