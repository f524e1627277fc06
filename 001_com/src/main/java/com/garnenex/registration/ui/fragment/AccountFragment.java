/*
 * Collects an email, phone line number and password, either to sign in to an existing account or
 * to create a new one, and hands them to the hosting activity. newInstance packs a prefilled
 * number, a password and the sign-in flag into arguments; onCreate reads them back and builds the
 * validators, and onCreateView wires the views. The hasExistingAccount flag is shared state: the
 * swap link flips it, and swapSignupRegister relabels the form to match, first from onViewCreated.
 * Next validates the fields in order, then sends an AccountInfo upward. onResume fills the number
 * only when READ_PHONE_STATE is granted.
 */
package com.garnenex.registration.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garnenex.base.data.model.Device;
import com.garnenex.base.data.model.User;
import com.garnenex.base.analytics.LeanFunnelEvents;
import com.garnenex.base.voip.TelephonyInfo;
import com.garnenex.base.voip.TelephonyInfoImpl;
import com.garnenex.base.util.PhoneNumbers;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.registration.data.model.AccountInfo;
import com.garnenex.registration.data.model.Registration;
import com.garnenex.registration.validation.EmailValidator;
import com.garnenex.registration.validation.PhoneNumberValidator;
import com.garnenex.registration.validation.PasswordValidator;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends TrustERegistrationFragment {
    /**
     * Returned by the argument helpers when the user or device is null.
     */
    private static final String EMPTY_STRING = "";
    private EditText password;
    private AutoCompleteTextView lineNumber;
    private AutoCompleteTextView email;
    private TextView swapSigninRegisterText;
    private Button nextButton;
    private TextView resetPassword;
    /**
     * True puts the form in sign-in mode, with the sign-in button label and the reset link shown;
     * it is sent upward with the account info.
     */
    private boolean hasExistingAccount;
    private PasswordValidator passwordValidator;
    private EmailValidator emailValidator;
    private PhoneNumberValidator lineNumberValidator;
    /**
     * Prefilled number from the registration's device; when non-empty, showPhoneNumber uses it
     * instead of the number read from the device.
     */
    private String lineNumberOverride;
    private String extraPassword;
    private TelephonyInfo telephonyManagerProvider;

    /**
     * Stores the inputs in the arguments bundle so that they survive recreation; registration
     * itself must be non-null because getDevice and getUser are called on it.
     */
    public static AccountFragment newInstance(Registration registration, boolean hasExistingAccount) {
        AccountFragment accountFragment = new AccountFragment();

        Bundle args = new Bundle();
        args.putString(EXTRAS_OVERRIDE_NUMBER, lineNumberForDevice(registration.getDevice()));
        args.putBoolean(EXTRAS_HAS_EXISTING_ACCOUNT, hasExistingAccount);
        args.putString(EXTRAS_PASSWORD, passwordForUser(registration.getUser()));
        accountFragment.setArguments(args);
        return accountFragment;
    }

    private static String passwordForUser(User user) {
        if (user == null) {
            return EMPTY_STRING;
        } else {
            return StringUtils.convertNullToString(user.getPassword());
        }
    }

    private static String lineNumberForDevice(Device device) {
        if (device == null) {
            return EMPTY_STRING;
        }
        return StringUtils.convertNullToString(device.lineNumberOverride);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Binds the activity as the listener; this must happen before the next button can call
        // onAccountFinished.
        verifyRegistrationProvider(activity);
        telephonyManagerProvider = TelephonyInfoImpl.create(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads lineNumberOverride, hasExistingAccount and
        // extraPassword; it needs the fragment to have been built by newInstance so that arguments
        // exist.
        handleFragmentArguments();
        createValidators();
    }

    private void createValidators() {
        passwordValidator = new PasswordValidator();
        emailValidator = new EmailValidator();
        lineNumberValidator = new PhoneNumberValidator();
    }

    private void handleFragmentArguments() {
        Bundle arguments = getArguments();
        lineNumberOverride = arguments.getString(EXTRAS_OVERRIDE_NUMBER);
        hasExistingAccount = arguments.getBoolean(EXTRAS_HAS_EXISTING_ACCOUNT, false);
        extraPassword = arguments.getString(EXTRAS_PASSWORD);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the wrapper layout with this fragment's content inside it, so
        // the ids below are looked up in the combined view.
        View accountView = super.onCreateView(inflater, container, savedInstanceState);
        nextButton = (Button) accountView.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Blocks a second tap from submitting twice; clickability comes back on a
                // validation failure or when the listener's callback completes.
                nextButton.setClickable(false);
                if (isFormValid()) {
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // The flag tells the listener whether the info is for signing in or for
                    // creating an account.
                    onAccountFinished(collectAccountInfo(), hasExistingAccount, new Callback<Void>() {
                        @Override
                        protected void onComplete(Void arg) {
                            nextButton.setClickable(true);
                        }
                    });
                } else {
                    nextButton.setClickable(true);
                }

            }
        });
        email = (AutoCompleteTextView) accountView.findViewById(R.id.registration_account_email);
        email.setOnTouchListener(clearError);

        password = (EditText) accountView.findViewById(R.id.registration_account_password);
        // Prefills from the arguments, which hold an empty string when the registration had no
        // user.
        password.setText(extraPassword);
        password.setOnTouchListener(clearError);
        password.setTypeface(Typeface.DEFAULT);

        lineNumber = (AutoCompleteTextView) accountView.findViewById(R.id.registration_account_phone_number);
        // The platform watcher reformats the digits as the user types, so collectAccountInfo
        // receives the formatted text.
        lineNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        lineNumber.setOnTouchListener(clearError);

        swapSigninRegisterText = (TextView) accountView.findViewById(R.id.swap_register_signin);
        swapSigninRegisterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode first so swapSignupRegister draws the labels for the new mode.
                hasExistingAccount = !hasExistingAccount;
                swapSignupRegister();
            }
        });

        resetPassword = (TextView) accountView.findViewById(R.id.reset_password_text);
        resetPassword.setMovementMethod(LinkMovementMethod.getInstance());
        resetPassword.setText(SpannableRegistration.getResetPasswordLink(getContext()));

        // Only shows the link here; hiding it in the other mode is left to swapSignupRegister.
        if (hasExistingAccount) {
            resetPassword.setVisibility(View.VISIBLE);
        }

        return accountView;
    }

    /**
     * Picks the labels from the current flag: true gives sign-in labels and a visible reset link,
     * false gives account-creation labels and a hidden link; each call also logs a funnel event,
     * including the first call from onViewCreated.
     */
    private void swapSignupRegister() {
        if (hasExistingAccount) {
            swapToRegister();
        } else {
            swapToSignin();
        }
    }

    private void swapToRegister() {
        swapSigninRegisterText.setText(getString(R.string.switch_to_register));
        if (resetPassword.getVisibility() != View.VISIBLE) {
            resetPassword.setVisibility(View.VISIBLE);
        }
        nextButton.setText(getString(R.string.sign_in));
        // Only sign-in mode sets this, and swapToSignin does not reset it, so the option stays
        // after a switch back.
        password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        LeanFunnelEvents.signInEvent(getActivity());
    }

    private void swapToSignin() {
        swapSigninRegisterText.setText(getString(R.string.sign_in));
        // INVISIBLE rather than GONE keeps the link's space in the layout, so the form does not
        // shift when the mode toggles.
        if (resetPassword.getVisibility() != View.INVISIBLE) {
            resetPassword.setVisibility(View.INVISIBLE);
        }
        nextButton.setText(getString(R.string.create_my_account));

        LeanFunnelEvents.registerEvent(getActivity());
    }

    /**
     * Short-circuits, so only the first failing field shows an error and takes focus; for example,
     * a bad email together with an empty password shows only the email error.
     */
    public boolean isFormValid() {
        return validateEmail() && validateLineNumber() && validatePassword();
    }

    private boolean validateEmail() {
        boolean result = true;

        // Any result other than MISSING or INVALID leaves result true.
        switch (emailValidator.validate(email.getText().toString())) {
            case MISSING:
                result = false;
                showError(email, R.string.registration_email_missing);
                break;
            case INVALID:
                result = false;
                showError(email, R.string.registration_email_invalid);
                break;
        }

        return result;
    }

    private boolean validateLineNumber() {
        String text = lineNumber.getText().toString();
        // The field is GONE on phones that are neither GSM nor CDMA; then the number is not
        // required and this step passes.
        if (lineNumber.getVisibility() != View.GONE) {
            switch (lineNumberValidator.validate(text)) {
                case MISSING:
                    showError(lineNumber, R.string.registration_line_number_empty);
                    return false;
                case INVALID:
                    showError(lineNumber, R.string.registration_line_number_invalid);
                    return false;
                default:
                    return true;
            }
        }
        return true;
    }

    private boolean validatePassword() {
        boolean result = true;

        switch (passwordValidator.validate(password.getText().toString())) {
            case MISSING:
                result = false;
                showError(password, R.string.registration_password_missing);
                break;
            case INVALID:
                result = false;
                showError(password, R.string.registration_password_invalid);
                break;
        }

        return result;
    }

    /**
     * A focused field shows its error now; otherwise the error is attached when focus arrives.
     */
    private void showError(EditText text, int msg) {
        if (text.hasFocus()) {
            text.setError(getText(msg));
        } else {
            requestFocusAndShowError(text, msg);
        }
    }

    private void requestFocusAndShowError(final EditText editText, final int msg) {
        // One-shot listener that removes itself on the first focus gain so later focus changes do
        // not show the message again; it replaces any focus listener the field already had.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    editText.setOnFocusChangeListener(null);
                    editText.setError(getText(msg));
                }
            }
        });
        editText.requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the views exist, so the labels and the reset-link visibility match the flag
        // from the arguments from the start.
        swapSignupRegister();
    }

    private AccountInfo collectAccountInfo() {
        // Takes the raw field text, so the number still carries the watcher's formatting; a hidden
        // number field gives whatever text it holds, possibly empty.
        return new AccountInfo(email.getText().toString(), lineNumber.getText().toString(),
                password.getText().toString());
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onHold(boolean hold) {
        super.onHold(hold);
        final boolean shouldEnable = !hold;
        nextButton.setEnabled(shouldEnable);
        email.setEnabled(shouldEnable);
        resetPassword.setEnabled(shouldEnable);
        lineNumber.setEnabled(shouldEnable);
        password.setEnabled(shouldEnable);
        swapSigninRegisterText.setEnabled(shouldEnable);
    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.registration_account_fragment_dark;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a permission granted while the user was away fills the
        // number when they come back.
        final ContextPermissionChecker permissionChecker = new ContextPermissionChecker(getContext());
        final boolean phonePermissionsGranted = permissionChecker.isGranted(Manifest.permission.READ_PHONE_STATE);
        if (phonePermissionsGranted) {
            showPhoneNumber();
        }
    }

    private void showPhoneNumber() {
        int phoneType = telephonyManagerProvider.getPhoneType();
        // Only show line number on GSM and CDMA
        if (phoneType == TelephonyManager.PHONE_TYPE_GSM
                || phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            // A user-entered line number takes precedence over the one detected on the device.
            if (StringUtils.notEmpty(lineNumberOverride)) {
                lineNumber.setText(lineNumberOverride);
            } else {
                // When no value is present the field text is left unchanged and the suggestion
                // list stays empty.
                Maybe<String> maybeLineNumber = telephonyManagerProvider.getLine1Number();
                List<String> maybeLineNumberList = new ArrayList<>();
                String maybeLineNumberStr = "";
                if (maybeLineNumber.hasValue()) {
                    maybeLineNumberStr = maybeLineNumber.getValue();
                    // Normalized before it is used as both the field text and the single
                    // suggestion.
                    maybeLineNumberStr = PhoneNumbers.normalizeNumber(maybeLineNumberStr);
                    maybeLineNumberList.add(maybeLineNumberStr);

                    lineNumber.setText(maybeLineNumberStr);
                }
                // The adapter offers at most the one detected number as a drop-down suggestion.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1, maybeLineNumberList);
                lineNumber.setAdapter(adapter);
            }
        } else {
            lineNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the email, password and number fields: any touch action other than ACTION_UP
     * clears the field's error, while ACTION_UP calls performClick; returning false lets the view
     * still handle the touch itself, for focus and the cursor.
     */
    private View.OnTouchListener clearError = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            } else {
                ((TextView) v).setError(null);
            }
            return false;
        }
    };
}
