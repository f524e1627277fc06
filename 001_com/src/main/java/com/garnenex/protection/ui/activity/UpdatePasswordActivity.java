/*
 * Lets the user enter a new password and submit it through the eligibility loader, then either
 * continues to an optional follow-up screen or shows one of two error screens. getContentParams
 * inflates the layout, creates the loader and validator, and wires the toggle, create button,
 * Enter key and error action. Each submission passes through submitPassword, which validates the
 * field before updatePassword copies the text onto the device's user and starts the request. The
 * UICallback maps the result code to finishing the screen, a set-password error or an update
 * failure. The error screens share the activity's current error and secondary listeners, which are
 * swapped as results arrive.
 */
package com.garnenex.protection.ui.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.User;
import com.garnenex.base.ui.activity.ProgressInputActivity;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.UICallback;
import com.garnenex.protection.controller.loader.EligibilityLoader;
import com.garnenex.protection.model.EligibilityResult;
import com.garnenex.registration.status.RegistrationPreferences;
import com.garnenex.registration.validation.PasswordValidator;
import com.garnenex.setting.AppConfig;
import com.garvimex.android.R;

public class UpdatePasswordActivity extends ProgressInputActivity {

    private EditText passwordInput;
    private EligibilityLoader updateController;
    private PasswordValidator passwordValidator;
    /**
     * Starts true, so the first tap on the toggle switches to HideReturnsTransformationMethod and
     * the text shows plainly; each later tap flips between the two methods.
     */
    private boolean passwordVisible = true;
    private Intent intent;

    /**
     * Set as the error action in getContentParams, so the error screen's main button reruns
     * validation and submission with whatever the field holds then.
     */
    private ErrorClickListener retryListener = new ErrorClickListener() {
        @Override
        public void onErrorActionClicked() {
            submitPassword();
        }
    };

    /**
     * Installed only after result code 1: it records in registration preferences that the password
     * is enabled and closes the screen instead of retrying.
     */
    private ErrorClickListener dismissListener = new ErrorClickListener() {
        @Override
        public void onErrorActionClicked() {
            RegistrationPreferences.create(UpdatePasswordActivity.this).setPasswordEnabled(true);
            finish();
        }
    };

    /**
     * Attached to the Cancel button after result code 2; submitPassword removes it again before
     * each new request.
     */
    private SecondaryErrorClickListener closeListener = new SecondaryErrorClickListener() {
        @Override
        public void onSecondaryErrorClicked() {
            finish();
        }
    };

    /**
     * Any touch event other than ACTION_UP clears the field's error, so an error from a failed
     * validation goes away once the user touches the field. Returning false leaves focus and
     * cursor handling to the EditText.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.performClick();
            } else {
                ((TextView) view).setError(null);
            }
            return false;
        }
    };

    @Override
    public ContentParams getContentParams(ViewGroup parent) {
        // Cached here because applyTitle reads the title extra from it a few lines below.
        intent = getIntent();
        View updatePasswordView = View.inflate(this, R.layout.update_password_activity, null);
        initController();
        initValidator();
        setupPasswordUpdateInstructions(updatePasswordView);
        initPasswordInput(updatePasswordView);
        bindToggleButton(updatePasswordView);
        bindCreateButton(updatePasswordView);
        applyTitle(intent);
        setOnErrorClickListener(retryListener);
        return new ContentParams(updatePasswordView, Maybe.nothing());
    }

    private void bindToggleButton(View parent) {
        parent.findViewById(R.id.toggle_password).setOnClickListener(this);
    }

    /**
     * The message resource holds an {api_host} placeholder, which is replaced with the host from
     * AppConfig before the text is shown.
     */
    private void setupPasswordUpdateInstructions(View updatePasswordView) {
        ((TextView) updatePasswordView.findViewById(R.id.update_password_message))
                .setText(getString(R.string.update_password_message)
                        .replace("{api_host}", AppConfig.getApiHost()));
    }

    private void initController() {
        updateController = EligibilityLoader.create(this);
    }

    private void initValidator() {
        passwordValidator = new PasswordValidator();
    }

    private void initPasswordInput(View parent) {
        passwordInput = (EditText) parent.findViewById(R.id.password_input);
        passwordInput.setHapticFeedbackEnabled(false);
        passwordInput.setOnTouchListener(touchListener);

        // Both the down and the up events of Enter are consumed, so the key never reaches the
        // field's own handling. The password is submitted only on ACTION_UP, so one press submits
        // once.
        passwordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;

                // Check for an ENTER key event
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Pressing Enter submits the password, like the create button
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        submitPassword();
                    }

                    handled = true;
                }

                return handled;
            }
        });
    }

    private void bindCreateButton(View parent) {
        parent.findViewById(R.id.create_password_button).setOnClickListener(this);
    }

    /**
     * Both branches read the selection before changing the transformation method and set it again
     * afterwards, so the cursor and any selected range stay in place when the text is masked or
     * shown. When the flag is false the text is masked and the flag becomes true; otherwise the
     * text is shown and the flag becomes false.
     */
    private boolean togglePasswordVisibility() {
        if (!passwordVisible) {
            int mSelectionStart = 0;
            int mSelectionEnd = 0;
            mSelectionStart = passwordInput.getSelectionStart();
            mSelectionEnd = passwordInput.getSelectionEnd();
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordInput.setSelection(mSelectionStart, mSelectionEnd);
            passwordVisible = true;
        } else {
            int mSelectionStart = 0;
            int mSelectionEnd = 0;
            mSelectionStart = passwordInput.getSelectionStart();
            mSelectionEnd = passwordInput.getSelectionEnd();
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordInput.setSelection(mSelectionStart, mSelectionEnd);
            passwordVisible = false;
        }
        // Always true; onClick ignores the value.
        return true;
    }

    private void applyTitle(Intent intent) {
        if (intent.hasExtra("extra_title")) {
            setTitle(intent.getStringExtra("extra_title"));
        }
    }

    @Override
    protected String getAnalyticsId() {
        return "update_password_activity";
    }

    @Override
    public void onClick(View view) {
        // Only the toggle and create button ids are handled here; any other clicked view goes to
        // ProgressInputActivity.
        switch (view.getId()) {
            case R.id.toggle_password:
                togglePasswordVisibility();
                break;
            case R.id.create_password_button:
                submitPassword();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Nothing is sent unless validation passes. The Cancel listener from an earlier failure is
     * removed first, so a later error screen does not keep it.
     */
    private void submitPassword() {
        boolean ready = validatePassword();
        if (ready) {
            removeSecondaryErrorClickListener();
            updatePassword();
        }
    }

    private boolean validatePassword() {
        boolean passwordOk = false;

        // Only MISSING and INVALID block submission. Any other result from the validator counts as
        // valid.
        switch (passwordValidator.validate(passwordInput.getText().toString())) {
            case MISSING:
                showFieldError(passwordInput, R.string.registration_password_missing);
                break;
            case INVALID:
                showFieldError(passwordInput, R.string.registration_password_invalid);
                break;
            default:
                passwordOk = true;
                break;
        }
        return passwordOk;
    }

    /**
     * If the field has focus the error is shown at once; otherwise it is set when focus arrives.
     */
    private void showFieldError(final EditText text, final int errorId) {
        if (text.hasFocus()) {
            text.setError(getText(errorId));
        } else {
            showErrorOnFocus(text, errorId);
        }
    }

    /**
     * This focus listener runs once. It removes itself before setting the error, so later focus
     * changes do not show the error again. requestFocus then moves focus to the field, which
     * triggers the listener.
     */
    private void showErrorOnFocus(final EditText text, final int errorId) {
        text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    text.setOnFocusChangeListener(null);
                    text.setError(getText(errorId));
                }
            }
        });
        text.requestFocus();
    }

    /**
     * The progress view stays up until the callback handles the result. The user object is changed
     * in place: its password becomes the current field text before it is passed to the loader.
     */
    private void updatePassword() {
        showProgress(getString(R.string.update_password_progress));
        User user = currentUser();
        user.setPassword(passwordInput.getText().toString());
        updateController.loadEligibility(user, createCallback());
    }

    private User currentUser() {
        // If the device has no user yet, an empty User is created so that updatePassword always
        // has an object to set the password on.
        User user = CoreMetadata.getInstance(this).getDevice().getUser();
        return user == null ? new User() : user;
    }

    private void onPasswordUpdated() {
        // A destination intent passed in by the caller is started before this screen closes;
        // without one, the screen just finishes.
        if (getIntent().hasExtra("destination_intent")) {
            startActivity((Intent) getIntent().getParcelableExtra("destination_intent"));
        }
        finish();
    }

    private UICallback<EligibilityResult> createCallback() {
        return new UICallback<EligibilityResult>() {

            @Override
            protected void onComplete(EligibilityResult result) {
                // 0 means success, 1 the set-password error and 2 a failed update. Any other code
                // does nothing here.
                switch (result.errorCode) {
                    case 0:
                        onPasswordUpdated();
                        break;
                    case 1:
                        showSetPasswordError();
                        break;
                    case 2:
                        showUpdateFailed();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void showSetPasswordError() {
        setOnErrorClickListener(dismissListener);
        setErrorButtonText(getString(R.string.update_password_set_button));
        showError(getString(R.string.update_password_set_title),
                getString(R.string.update_password_set_message));
    }

    /**
     * The main button keeps whichever error listener is current, which is retryListener unless a
     * code 1 result has already replaced it. The secondary button gets a Cancel label that closes
     * the screen.
     */
    private void showUpdateFailed() {
        setErrorButtonText(getString(R.string.update_password_failed_button));
        setSecondaryErrorButtonText(getString(R.string.cancel));
        setOnSecondaryErrorClickListener(closeListener);
        showError(getString(R.string.update_password_failed_title_default),
                getString(R.string.update_password_failed_message_default));
    }
}
