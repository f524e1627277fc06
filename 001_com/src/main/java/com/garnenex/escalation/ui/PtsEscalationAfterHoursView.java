/*
 * After-hours escalation panel. It inflates its layout into itself and finds the call button.
 * Tapping that button shows a reminder dialog, and the dialog's OK reports onReminderAcknowledged
 * to the listener instead of placing a call. bindInfo ignores the escalation record, so the panel
 * looks the same whatever info exists. The create factory gives it full width and places it below
 * the view with id close_button, which takes effect only inside a RelativeLayout parent.
 */
package com.garnenex.escalation.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garnenex.base.ui.control.EscalationButton;
import com.garnenex.base.ui.util.ResourceHelper;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.escalation.model.EscalationInfo;
import com.garvimex.android.R;

public class PtsEscalationAfterHoursView extends BaseEscalationView {

    /**
     * Nullable because findViewById returns null when the inflated layout lacks the id.
     */
    @Nullable
    EscalationButton callButton;

    public PtsEscalationAfterHoursView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.pts_escalation_layout, this);
        setUpViews(context);
    }

    public static PtsEscalationAfterHoursView create(Context context) {
        PtsEscalationAfterHoursView view = new PtsEscalationAfterHoursView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.close_button);
        view.setLayoutParams(params);
        return view;
    }

    private void setUpViews(final Context context) {
        callButton = (EscalationButton) findViewById(R.id.pts_make_call_action);
        // Runs inside the constructor, before any listener can be set, so this call reaches the
        // default listener.
        listener.onViewCreated();
        setUpCallButton(context, callButton);
        // Stops the call button's animations; skipped when the button was not found.
        updateButtonState();
    }

    private void setUpCallButton(final Context context, EscalationButton button) {
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.pts_reminder_message);
                // Only OK is wired. Dismissing the dialog any other way reports nothing.
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onReminderAcknowledged();
                    }
                });
                builder.create().show();
            }
        });
    }

    private void updateButtonState() {
        if (callButton != null) {
            callButton.stopAnimations();
        }
    }

    @Override
    public void bindInfo(@Nullable EscalationInfo info) {
    }

    @Override
    public Drawable getIcon() {
        return ResourceHelper.getDrawable(getContext(), R.drawable.ic_action_arrowdown);
    }

    @Override
    public RelativeLayout.LayoutParams createIconLayoutParams() {
        // The icon is a 48 dp square converted to pixels for the current resources, with no
        // margins.
        int widthPx = ViewUtils.dpToPx(getResources(), 48);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthPx, widthPx);
        params.setMargins(0, 0, 0, 0);
        return params;
    }

}
