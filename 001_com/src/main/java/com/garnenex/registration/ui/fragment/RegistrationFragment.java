/*
 * Base for the registration steps: it holds the argument keys its subclasses share, binds the host
 * activity as the AccountRegistrationListener, and forwards account and carrier results to it.
 * Subclasses must call verifyRegistrationProvider, as both do in onAttach, before any result is
 * forwarded, since the listener field starts null. Each step declares whether back is allowed and
 * how it reacts to a hold.
 */
package com.garnenex.registration.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.garnenex.common.util.Callback;
import com.garnenex.registration.data.model.AccountInfo;
import com.garnenex.registration.data.model.CarrierSelectionItem;
import com.garnenex.registration.listener.AccountRegistrationListener;

public abstract class RegistrationFragment extends Fragment {
    public static final String EXTRAS_OVERRIDE_NUMBER = "extras_override_number";
    public static final String EXTRAS_HAS_EXISTING_ACCOUNT = "extras_has_existing_account";
    public static final String EXTRAS_PASSWORD = "extras_password";
    AccountRegistrationListener registrationProgressListener;

    protected void verifyRegistrationProvider(Activity activity) {
        try {
            // A host that does not implement the interface fails fast with a RuntimeException
            // instead of a later null call.
            registrationProgressListener = (AccountRegistrationListener) activity;
        } catch (ClassCastException e) {
            throw new RuntimeException(activity.toString() + "must implement RegistrationProgressListener");
        }
    }

    protected void onAccountFinished(AccountInfo accountInfo, boolean hasExistingAccount, Callback<Void> callback) {
        registrationProgressListener.OnAccountFinished(accountInfo, hasExistingAccount, callback);
    }

    protected void onCarrierSelected(CarrierSelectionItem carrier) {
        registrationProgressListener.OnCarrierSelected(carrier);
    }

    public abstract boolean isBackEnabled();

    public abstract void onHold(boolean hold);
}
