/*
 * Callback that receives the Address once the user submits it.
 */
package com.garnenex.nativeclaims.ui.view;

import com.garnenex.nativeclaims.data.model.Address;

public interface AddressSubmitListener {
    void onAddressSubmitted(Address address);
}
