/*
 * Collects the user's phone number on a registration screen, saves it as account info and moves to
 * the next screen. onCreate builds the views and helpers, and onResume pre-fills the field from
 * the device line number when READ_PHONE_STATE is granted. A text watcher keeps the submit button
 * enabled only while the field has text. Both the button and the keyboard Done action go through
 * submit, which validates the number and shows an inline error when it is invalid. On success it
 * records an analytics event, saves the number, navigates forward and closes this activity.
 */
package com.garnenex.tmobile.welcome.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.base.ui.control.ClearableAutoCompleteTextView;
import com.garnenex.base.util.PhoneNumbers;
import com.garnenex.base.voip.TelephonyInfo;
import com.garnenex.base.voip.TelephonyInfoImpl;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;
import com.garnenex.registration.RegistrationManager;
import com.garnenex.registration.validation.PhoneNumberValidator;
import com.garnenex.registration.data.model.AccountInfo;
import com.garvimex.android.R;

public class TechPhdRegistrationActivity extends AppCompatActivity {
    private ClearableAutoCompleteTextView phoneNumberField;
    private Button submitButton;

    private PhoneNumberValidator phoneNumberValidator;
    private TelephonyInfo phoneNumberSource;
    private ActivityNavigator activityHelper;
    private PermissionChecker permissionChecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.techphd_registration_activity);
        permissionChecker = new ContextPermissionChecker(this);
        phoneNumberSource = TelephonyInfoImpl.create(this);
        // The order matters: setupPhoneField installs a watcher that reads submitButton, so
        // setupSubmitButton must run before any text change. The first programmatic change happens
        // in onResume, after onCreate has finished.
        showVerificationText();
        setupPhoneField();
        setupSubmitButton();
        // activityHelper and the validator are only read inside submit, so creating them after the
        // listeners is enough.
        activityHelper = ActivityHelperFactory.create(this);

        initValidator();
    }

    private void initValidator() {
        phoneNumberValidator = new PhoneNumberValidator();
    }

    private void showVerificationText() {
        TextView verifyText = (TextView) findViewById(R.id.welcome_register_phone_number_verify_text);
        String appName = getResources().getString(R.string.app_name);

        // The raw string carries an {app_name} placeholder, and String.replace substitutes the
        // app's name for every occurrence.
        String verificationText = getResources()
                .getString(R.string.registration_enter_phone_number_verification_text)
                .replace("{app_name}", appName);
        verifyText.setText(verificationText);
    }

    private void setupPhoneField() {
        phoneNumberField = (ClearableAutoCompleteTextView) findViewById(R.id.welcome_register_phone_number_edit_text);
        phoneNumberField.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The superclass call keeps the phone-number formatting. The button state is then
                // derived from the resulting text, so an empty field, for example after clearing,
                // disables submit.
                super.afterTextChanged(s);
                if (phoneNumberField.getText().toString().length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });

        phoneNumberField.setOnTouchListener(touchListener);
        phoneNumberField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action submits; returning false for other actions lets the default
                // editor behavior run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Any touch action other than ACTION_UP clears a shown error, and ACTION_UP is turned into
     * performClick. Returning false leaves the event to the view's own handling, so focusing and
     * editing still work.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent theEvent) {
            if (theEvent.getAction() == MotionEvent.ACTION_UP) {
                view.performClick();
            } else {
                ((TextView) view).setError(null);
            }
            return false;
        }
    };

    private void setupSubmitButton() {
        submitButton = (Button) findViewById(R.id.welcome_register_submit_button);
        // Starts disabled because the field stays empty until onResume or the user fills it.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(createSubmitClickListener());
    }

    private View.OnClickListener createSubmitClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        };
    }

    private void submit() {
        // Does nothing when validation fails; any error message has already been shown by
        // isPhoneNumberValid.
        if (isPhoneNumberValid()) {

            LeanServices.getAnalytics(this).track(new Analytic.Builder().withEvent(Analytic.Event.PHONE_NUMBER_SUBMITTED).build());
            // Only the phone number is set, and the other two AccountInfo values are null. The
            // finish call afterwards keeps this screen out of the back stack.
            AccountInfo info = new AccountInfo(null, phoneNumberField.getText().toString(), null);
            RegistrationManager rm = RegistrationManager.create(this);
            rm.saveAccountInfo(info);
            activityHelper.navigateNext();
            finish();

        }
    }

    private boolean isPhoneNumberValid() {
        boolean isValid = false;
        String phone = phoneNumberField.getText().toString();

        // An empty field returns false without an error message. Validator results other than
        // VALID and INVALID also return false silently.
        if (StringUtils.notEmpty(phone)) {

            switch (phoneNumberValidator.validate(phone)) {
                case VALID:
                    isValid = true;
                    break;
                case INVALID:
                    showFieldError(phoneNumberField,
                            R.string.registration_line_number_invalid);
                    break;
                default:
                    break;
            }
        }
        return isValid;
    }

    private void showFieldError(EditText field, int messageId) {
        // A focused field gets the error at once. Otherwise the error is attached on the next
        // focus gain, which the requestFocus call in showErrorOnFocus triggers.
        if (field.hasFocus()) {
            field.setError(getText(messageId));
        } else {
            showErrorOnFocus(field, messageId);
        }
    }

    private void showErrorOnFocus(final EditText field, final int messageId) {
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The listener removes itself, so the error is set only on the first focus
                    // gain and not on every later one.
                    field.setOnFocusChangeListener(null);
                    field.setError(getText(messageId));
                }
            }
        });
        field.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the number and can overwrite
        // text the user typed.
        loadPhoneNumber();
    }

    private void loadPhoneNumber() {
        String[] suggestions = new String[0];

        // With the permission, the field is filled only when a line number is available, and that
        // normalized number becomes the only suggestion. Without the permission the field is
        // cleared and the suggestion list stays empty.
        if (permissionChecker.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            Maybe<String> maybe = phoneNumberSource.getLine1Number();
            if (maybe.hasValue()) {
                String phone = PhoneNumbers.normalizeNumber(maybe.getValue());

                phoneNumberField.setText(phone);
                suggestions = new String[]{phone};
            }
        } else {
            phoneNumberField.setText("");
        }

        phoneNumberField.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                suggestions));
    }

}
