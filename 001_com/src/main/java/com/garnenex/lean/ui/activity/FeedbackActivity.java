/*
 * Collects free-text feedback in a blurred overlay and ends with one of three result codes:
 * submit, ask later or opt out. initComponents builds the RatingPromptController from a
 * FileKeyValueDao-backed rating-state provider and a feedback provider wrapping LeanServices
 * analytics. createOverlayView wires up the text field and buttons. Submitting passes the text to
 * the controller, then sets the result and finishes. The submit button and the keyboard Done
 * action both go through submitFeedback, and each acts only when the field holds text.
 */
package com.garnenex.lean.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.ui.activity.AbstractBlurredOverlayActivity;
import com.garnenex.base.ui.util.BlurOverlayRenderer;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.provider.MixpanelFeedbackProvider;
import com.garnenex.lean.data.provider.PreferenceRatingStateProvider;
import com.garnenex.lean.feedback.RatingPromptController;
import com.garvimex.android.R;

public class FeedbackActivity extends AbstractBlurredOverlayActivity {
    private EditText feedbackEditText;
    private RatingPromptController presenter;
    private Button submitButton;
    private Button askLaterButton;
    private Button optOutButton;

    @Override
    protected View createOverlayView() {
        View view = View.inflate(this, R.layout.feedback_overlay, null);
        feedbackEditText = (EditText) view.findViewById(R.id.feedback_edit_text);
        // The field grows to at most ten lines and wraps long text rather than scrolling sideways.
        feedbackEditText.setMaxLines(10);
        feedbackEditText.setHorizontallyScrolling(false);
        feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Activated and enabled track each other, so any non-empty text, even only spaces,
                // turns submit on, and clearing the field turns it off again.
                boolean active = s.length() != 0;
                submitButton.setActivated(active);
                submitButton.setEnabled(active);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        feedbackEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                // With empty text the method returns false, which leaves the Done key to the
                // editor's default handling instead of submitting.
                if (isImeDoneAction(actionId)) {
                    if (!isEmpty(textView)) {
                        // Hides the keyboard from this text view's window before submitFeedback
                        // finishes the activity.
                        hideKeyboard(textView);
                        submitFeedback();
                        handled = true;
                    }
                }
                return handled;
            }
        });
        view.setClickable(true);
        // Taps on the overlay outside its child controls only dismiss the soft keyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
            }
        });

        submitButton = (Button) view.findViewById(R.id.feedback_submit);
        // The field starts empty, so submit starts disabled; the text watcher above enables it
        // once text appears.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });

        askLaterButton = (Button) view.findViewById(R.id.feedback_ask_later);
        askLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // result code: ask later
                setResult(32);
                finish();
            }
        });

        optOutButton = (Button) view.findViewById(R.id.feedback_opt_out);
        optOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // result code: opt out
                setResult(16);
                finish();
            }
        });
        return view;
    }

    private boolean isEmpty(TextView textView) {
        return textView.getText().length() == 0;
    }

    private boolean isImeDoneAction(int actionId) {
        return actionId == EditorInfo.IME_ACTION_DONE;
    }

    /**
     * Flags of 0 ask the input method manager to hide the soft keyboard for this view's window
     * whether it was shown implicitly or explicitly.
     */
    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * There is no empty check here because both callers ensure non-empty text first. The presenter
     * must already have been built by initComponents.
     */
    private void submitFeedback() {
        // finish() follows this call directly, so the activity does not wait for anything that
        // sendFeedbackAsync starts.
        presenter.sendFeedbackAsync(feedbackEditText.getText().toString());
        // result code: feedback submitted
        setResult(64);
        finish();
    }

    @Override
    protected void initComponents() {
        // Each call creates a new controller with its own providers, and presenter is the only
        // reference this activity keeps to them.
        PreferenceRatingStateProvider preferenceRatingStateProvider = new PreferenceRatingStateProvider(new FileKeyValueDao(this));
        MixpanelFeedbackProvider feedbackProvider = new MixpanelFeedbackProvider(LeanServices.getAnalytics(this));
        presenter = new RatingPromptController(preferenceRatingStateProvider, feedbackProvider);
    }

    @Override
    protected BlurOverlayRenderer.OverlayType getOverlayType() {
        // Tells the base overlay activity which overlay style to render for this screen.
        return BlurOverlayRenderer.OverlayType.FEEDBACK;
    }
}
