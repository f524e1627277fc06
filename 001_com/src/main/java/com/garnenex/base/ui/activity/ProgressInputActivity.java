package com.garnenex.base.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.base.ui.control.ActionView;
import com.garnenex.common.util.Maybe;
import com.garvimex.android.R;

/**
 * Activity that provide basic content, error and progress view functionalities.
 */
public abstract class ProgressInputActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * After any show* call, exactly one of content, progressLayout and errorLayout is visible.
     */
    private View content;
    private View progressLayout;
    private TextView progressTextView;

    private View errorLayout;
    private TextView errorTitle;
    private TextView errorMessage;
    private ActionView errorButton;
    private TextView secondaryErrorButton;

    private ErrorClickListener errorClickListener;
    private SecondaryErrorClickListener secondaryErrorClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_input_activity);

        errorLayout = findViewById(R.id.error_layout);
        progressLayout = findViewById(R.id.progress_layout);

        progressTextView = (TextView) findViewById(R.id.progress_message);

        errorTitle = (TextView) findViewById(R.id.error_title);
        errorMessage = (TextView) findViewById(R.id.error_message);

        errorButton = (ActionView) findViewById(R.id.confirm_error_button);
        errorButton.setOnClickListener(this);

        secondaryErrorButton = (TextView) findViewById(R.id.secondary_error_button);
        secondaryErrorButton.setOnClickListener(this);
        // This runs last because it may call showProgress or showContent, which touch every view
        // found above. The subclass's getContentParams runs inside this onCreate, before any code
        // after super.onCreate in the subclass.
        addContentView();

    }

    /**
     * Get the content view from the subclass and add it to main layout container.
     */
    private void addContentView() {

        LinearLayout mainContainer = (LinearLayout) findViewById(R.id.main_layout);
        // The returned view is added to mainContainer here, so it must not already have a parent;
        // inflate it without attaching to root.
        ContentParams contentParams = getContentParams(mainContainer);

        content = contentParams.view;
        mainContainer.addView(content);

        // A progress message starts the screen in the progress state; otherwise the content is
        // shown.
        if (contentParams.progressMessage.hasValue()) {
            showProgress(contentParams.progressMessage.getValue());
        } else {
            showContent();
        }
    }

    /**
     * ContentParams returned from subClass of this. The root is the main layout container.
     */
    public abstract ContentParams getContentParams(ViewGroup root);

    /**
     * Set the primary button text.
     */
    public void setErrorButtonText(String text) {
        errorButton.setText(text);
    }

    /**
     * Set the secondary button text.
     */
    public void setSecondaryErrorButtonText(String text) {
        secondaryErrorButton.setText(text);
    }

    @Override
    protected String getAnalyticsId() {
        return getClass().getSimpleName();
    }

    /**
     * Set the callback for primary button click.
     */
    public void setOnErrorClickListener(ErrorClickListener listener) {
        errorClickListener = listener;
    }

    /**
     * Set the callback for secondary button click.
     */
    public void setOnSecondaryErrorClickListener(SecondaryErrorClickListener listener) {
        // Setting a secondary listener makes its button visible; removeSecondaryErrorClickListener
        // hides it again.
        if (secondaryErrorButton.getVisibility() == View.GONE) {
            secondaryErrorButton.setVisibility(View.VISIBLE);
        }
        secondaryErrorClickListener = listener;
    }

    /**
     * Remove the callback and set visibility of secondary button to gone
     */
    public void removeSecondaryErrorClickListener() {
        secondaryErrorClickListener = null;
        secondaryErrorButton.setVisibility(View.GONE);
    }

    /**
     * Set the ActionView icon for primary button.
     */
    public void setErrorButtonIcon(int iconRes) {
        errorButton.setIcon(iconRes);
    }

    @Override
    public void onClick(View v) {
        // The matching listener must be set before its button can be tapped.
        switch (v.getId()) {
            case R.id.confirm_error_button:
                errorClickListener.onErrorActionClicked();
                break;
            case R.id.secondary_error_button:
                secondaryErrorClickListener.onSecondaryErrorClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Show the error layout with the given title and message.
     */
    public void showError(String title, String message) {
        errorTitle.setText(title);
        errorMessage.setText(message);

        this.content.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Show the progress layout with the given message.
     */
    public void showProgress(String message) {
        progressTextView.setText(message);

        this.content.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Show initial content;
     */
    public void showContent() {
        this.content.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    public interface ErrorClickListener {

        public void onErrorActionClicked();
    }

    public interface SecondaryErrorClickListener {

        public void onSecondaryErrorClicked();
    }

    /**
     * ContentParams =
     * view: the view for the content of the subclass.
     * optional progressMessage: if exists, load progressView with message.
     * else loads the content of the subclass.
     **/
    public class ContentParams {

        public final View view;
        public final Maybe<String> progressMessage;

        public ContentParams(View view, Maybe<String> progressMessage) {
            this.view = view;
            this.progressMessage = progressMessage;
        }
    }
}
