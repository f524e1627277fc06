/*
 * Contract for a card entry view whose single registered submit listener receives the entered
 * CreditCard.
 */
package com.garnenex.nativeclaims.ui.view;

import com.garnenex.nativeclaims.data.model.CreditCard;

public interface CreditCardEntryView {

    interface SubmitListener {
        void onSubmit(CreditCard creditCard);
    }

    void setOnCreditCardEntrySubmitClickedListener(SubmitListener listener);

}
