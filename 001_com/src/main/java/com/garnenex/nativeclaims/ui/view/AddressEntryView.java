/*
 * Contract for a view that shows an address form title and reports the submitted address.
 */
package com.garnenex.nativeclaims.ui.view;

public interface AddressEntryView {
    void setAddressEntryTitle(String title);
    void setOnAddressSubmitClickedListener(AddressSubmitListener listener);
}
