/*
 * Builds a credit card form from a layout, reformats the card number and expiry as the user types,
 * and on submit checks that every field has text before handing a CreditCard to the registered
 * listener. Text listeners on the number and expiry fields strip their separator and regroup the
 * digits with insertSeparators. groupedLength caps each of those fields at the length of its fully
 * grouped form. The click handler runs the field checks in order and calls buildCreditCard only
 * when all of them pass.
 */
package com.garnenex.nativeclaims.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garnenex.base.ui.control.LabeledEditText;
import com.garnenex.nativeclaims.validation.InputValidator;
import com.garnenex.nativeclaims.data.model.CreditCard;
import com.garvimex.android.R;

public class CreditCardEntryViewImpl extends FrameLayout implements CreditCardEntryView {

    /**
     * Group sizes for the card number (four groups of four digits) and the expiry (two groups of
     * two); a separator goes between groups.
     */
    private static final int[] CARD_GROUPS = new int[] { 4, 4, 4, 4 };
    private static final int[] EXPIRY_GROUPS = new int[] { 2, 2 };

    private Button submitButton;
    private SubmitListener submitListener;
    private LabeledEditText nameField;
    private LabeledEditText numberField;
    private LabeledEditText expField;
    private LabeledEditText cvvField;
    /**
     * Read once in the constructor and shown under any field that is empty on submit.
     */
    private String emptyFieldError;
    private InputValidator validator = new InputValidator();

    public CreditCardEntryViewImpl(@NonNull Context context) {
        super(context);

        // INFLATE VIEW
        View view = inflate(context, R.layout.credit_card_entry_view, this);

        // GRAB RESOURCES
        emptyFieldError = context.getString(R.string.native_claims_credit_card_empty_field_error);

        // FIND VIEWS
        nameField = view.findViewById(R.id.credit_card_name);
        numberField = view.findViewById(R.id.credit_card_number);
        // groupedLength gives 16 digits plus 3 spaces, so the field holds at most 19 characters.
        numberField.setMaxLength(groupedLength(CARD_GROUPS));
        numberField.setTextListener(new LabeledEditText.TextEditListener() {
            @Override public void onTextEdited(Editable e) {
                // Only non-empty text is regrouped, so clearing the field leaves it untouched.
                if (e.length() > 0) {
                    // Remove the input listener so we don't trigger them recursively.
                    numberField.setTextListener(null);
                    // Strip existing spaces before regrouping the digits.
                    e.replace(0, e.length(), insertSeparators(
                            e.toString().replace(Character.toString(' '), ""),
                            CARD_GROUPS,
                            ' '));
                    // Restore the input listener after we've changed the text.
                    numberField.setTextListener(this);
                }
            }
        });
        expField = view.findViewById(R.id.credit_card_exp);
        // Caps the expiry at 5 characters: two digits, a slash and two digits.
        expField.setMaxLength(groupedLength(EXPIRY_GROUPS));
        expField.setTextListener(new LabeledEditText.TextEditListener() {
            @Override public void onTextEdited(Editable e) {
                // Remove the input listener so we don't trigger them recursively.
                expField.setTextListener(null);
                // Strip existing slashes before regrouping the digits.
                e.replace(0, e.length(), insertSeparators(
                        e.toString().replace(Character.toString('/'), ""),
                        EXPIRY_GROUPS,
                        '/'));
                // Restore the input listener after we've changed the text.
                expField.setTextListener(this);

            }
        });
        cvvField = view.findViewById(R.id.credit_card_cvv);
        submitButton = view.findViewById(R.id.submit);
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told only after validation passes; with no listener set, a valid
                // click does nothing further.
                if (isFormValid()) {
                    if (submitListener != null) {
                        submitListener.onSubmit(buildCreditCard());
                    }
                }
            }
        });
    }

    /**
     * Adds one separator slot between consecutive groups: {4,4,4,4} gives 16 + 3 = 19 and {2,2}
     * gives 4 + 1 = 5, because the counter i skips the slot after the last group.
     */
    private int groupedLength(int[] groups) {
        int length = 0;
        int i = 1;
        for (int group : groups) {
            length += group;
            if (i != groups.length) {
                length++;
            }
            i++;
        }
        return length;
    }

    // Inserts the separator after each group of characters.
    private String insertSeparators(String input, final int [] groups, char separator) {
        // Example: "12345678" with the card groups gets a space after the fourth digit, giving
        // "1234 5678", and expiry "1225" becomes "12/25"; "1234" stays "1234" because no character
        // follows the group.
        String output = "";
        int groupIndex = 0;
        int groupCount = 1;

        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) != 0) {
                output = output + input.charAt(i);
                // groupCount counts characters in the current group starting from 1; i > 0 keeps a
                // one-character input unchanged, and the upper bound stops a separator after the
                // final character.
                if (i > 0 && i < input.length() - 1 && groupCount == groups[groupIndex]) {
                    output = output + separator;
                    groupIndex++;
                    groupCount = 1;
                } else {
                    groupCount++;
                }
            }
        }

        return output;
    }

    @Override
    public void setOnCreditCardEntrySubmitClickedListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    private CreditCard buildCreditCard() {
        // The number and expiry are passed as shown in the fields, with their spaces and slash.
        return new CreditCard(textOf(nameField), textOf(numberField), textOf(expField), textOf(cvvField));
    }

    /**
     * The && chain stops at the first empty field, so only that field gets an error, and the
     * fields after it are not rechecked or reset.
     */
    private boolean isFormValid() {
        return isNameValid()
                && isNumberValid()
                && isExpValid()
                && isCvvValid();
    }

    private boolean isNameValid() {
        return validateField(nameField);
    }

    private boolean isNumberValid() {
        return validateField(numberField);
    }

    private boolean isExpValid() {
        return validateField(expField);
    }

    private boolean isCvvValid() {
        return validateField(cvvField);
    }

    /**
     * Empty text shows the shared empty-field error; non-empty text puts the field back in its
     * default state, which clears an earlier error.
     */
    private boolean validateField(LabeledEditText field) {
        boolean hasText = validator.hasText(textOf(field));
        if (!hasText) {
            field.setErrorMessage(emptyFieldError);
        }
        else {
            field.setState(LabeledEditText.InputState.Default);
        }
        return hasText;
    }

    private String textOf(@NonNull LabeledEditText field) {
        return field.getText();
    }
}
