/*
 * Receives account registration events: a carrier chosen, and a finished account with a
 * new-account flag and dismiss callback.
 */
package com.garnenex.registration.listener;

import com.garnenex.common.util.Callback;
import com.garnenex.registration.data.model.AccountInfo;
import com.garnenex.registration.data.model.CarrierSelectionItem;

public interface AccountRegistrationListener {
    void OnCarrierSelected(CarrierSelectionItem item);
    void OnAccountFinished(AccountInfo account, boolean newAccount, Callback<Void> onDismissCallback);
}
