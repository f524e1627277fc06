/*
 * Presents an address form with five labelled fields, a title and a submit button. When submit is
 * tapped, the required fields are checked in order. Only if every check passes and a listener is
 * registered are the five field texts packed into an Address and handed to that listener. A failed
 * check puts an error message on the field, and a passing check resets the field's state.
 */
package com.garnenex.nativeclaims.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnenex.base.ui.control.LabeledEditText;
import com.garnenex.nativeclaims.data.model.Address;
import com.garnenex.nativeclaims.validation.InputValidator;
import com.garvimex.android.R;

public class AddressEntryActivityViewImpl extends FrameLayout implements AddressEntryView {

    /**
     * Stateless helper used only for the non-empty check on each required field.
     */
    private InputValidator validator = new InputValidator();
    private TextView titleView;
    private LabeledEditText line1Field;
    private LabeledEditText line2Field;
    private LabeledEditText cityField;
    private LabeledEditText stateField;
    private LabeledEditText postalField;
    private AddressSubmitListener addressSubmitListener;
    /**
     * Shared error text for every empty required field; it is loaded once from the credit-card
     * empty-field string resource.
     */
    private String emptyFieldError;

    public AddressEntryActivityViewImpl(final @NonNull Context context) {
        super(context);

        // The layout is inflated straight into this FrameLayout, so root is this view and all
        // later lookups search inside it.
        final View root = inflate(context, R.layout.native_claims_address_entry_activity_view, this);

        titleView = (TextView) root.findViewById(R.id.address_entry_title);
        line1Field = (LabeledEditText) root.findViewById(R.id.address_line_1);
        line2Field = (LabeledEditText) root.findViewById(R.id.address_line_2);
        cityField = (LabeledEditText) root.findViewById(R.id.address_city);
        stateField = (LabeledEditText) root.findViewById(R.id.address_state);
        postalField = (LabeledEditText) root.findViewById(R.id.address_postal);
        emptyFieldError = context.getString(R.string.native_claims_credit_card_empty_field_error);

        final Button submitButton = (Button) root.findViewById(R.id.submit);
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, the form is still validated and errors are shown, but
                // nothing is submitted.
                if (validateForm() && addressSubmitListener != null) {
                    addressSubmitListener.onAddressSubmitted(buildAddress());
                }
            }
        });
    }

    @Override
    public void setAddressEntryTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setOnAddressSubmitClickedListener(AddressSubmitListener addressSubmitListener) {
        this.addressSubmitListener = addressSubmitListener;
    }

    private Address buildAddress() {
        return new Address(
                getFieldText(line1Field),
                getFieldText(line2Field),
                getFieldText(cityField),
                getFieldText(stateField),
                getFieldText(postalField));
    }

    private boolean validateForm() {
        // Because && short-circuits, checking stops at the first empty field, so only that field
        // shows an error; fields after it keep whatever state they had before. The second address
        // line is never checked.
        return validateLine1() && validateCity() && validateState() && validatePostal();
    }

    private boolean validateLine1() {
        return validateField(line1Field);
    }

    private boolean validateCity() {
        return validateField(cityField);
    }

    private boolean validateState() {
        return validateField(stateField);
    }

    private boolean validatePostal() {
        return validateField(postalField);
    }

    /**
     * A passing field is reset to Default, which clears an error left on it by an earlier failed
     * submit.
     */
    private boolean validateField(final LabeledEditText field) {
        final String fieldText = getFieldText(field);
        boolean valid = validator.hasText(fieldText);
        if (!valid) {
            field.setErrorMessage(emptyFieldError);
        } else {
            field.setState(LabeledEditText.InputState.Default);
        }
        return valid;
    }

    private String getFieldText(@NonNull final LabeledEditText field) {
        return field.getText();
    }
}
