/*
 * Describes extra carrier information as title and body string resource ids plus an ExternalAlert.
 */
package com.garnenex.protection.model;

import android.support.annotation.StringRes;

import com.garnenex.protection.provider.ExternalAlert;

public interface CarrierDetails {
    @StringRes int getTitleResId();
    @StringRes int getBodyResId();
    ExternalAlert getExternalAlert();
}
