/*
 * Error view for a search with no results, with an action that opens an email to suggest the
 * missing topic. The overrides give the inherited layout its search icon, its texts and the email
 * action. setTopic records the searched topic and writes it into the title. The click listener
 * reads topic only when clicked, so the subject carries whatever setTopic last stored.
 */
package com.garnenex.troubleshooting.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.garnenex.base.ui.util.ResourceHelper;
import com.garnenex.home.ui.control.ActionableSpinnerErrorLayout;
import com.garvimex.android.R;

/**
 * NoResultsView is used to display a "No Results" icon, a message, and a button that lets users suggest a topic by email.
 *
 */
public class NoResultsView extends ActionableSpinnerErrorLayout {

    /**
     * Starts empty, so if setTopic was never called the email subject gets an empty string in
     * place of its placeholder.
     */
    private String topic = "";

    public NoResultsView(final Context context) {
        super(context);
    }

    public NoResultsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NoResultsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoResultsView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                         final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected Drawable getInnerImage() {
        return ResourceHelper.getDrawable(getContext(), R.drawable.error_view_search);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.troubleshooting_search_error_title);
    }

    @Override
    protected String getSummaryText() {
        return getResources().getString(R.string.troubleshooting_search_no_results_details);
    }

    @Override
    public String getActionTitle() {
        return getResources().getString(R.string.troubleshooting_search_suggest_topic);
    }

    @Override
    public Drawable getActionImage() {
        return ResourceHelper.getDrawable(getContext(), R.drawable.ic_action_email);
    }

    @Override
    public OnClickListener getActionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI addresses the configured recipient and limits
                // handlers to apps for that scheme.
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getContext().getString(
                                            R.string.troubleshooting_md_email), null));
                // Replaces every literal "{?}" in the subject template with the topic.
                i.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(
                               R.string.troubleshooting_email_subject).replace("{?}", topic));
                i.putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.troubleshooting_email_body));
                // Wrapped in a chooser so the user picks the app each time.
                getContext().startActivity(Intent.createChooser(i, getContext().getString(
                                               R.string.troubleshooting_send_email)));
            }
        };
    }

    public void setTopic(String topic) {
        this.topic = topic;
        // topic must not be null, because String.replace throws on a null replacement. Every
        // "{topic}" in the template is replaced.
        String title = getContext().getString(R.string.troubleshooting_search_no_results_found_for).replace(
                           "{topic}",
                           topic);
        titleView.setText(title);
    }
}
