/*
 * Standard escalation panel. It inflates its layout and finds the call button. It shows a
 * secondary action leading to the troubleshooting tab only when the troubleshooting.search feature
 * is enabled, and hides it otherwise. bindInfo fills the call button from a supplied record and
 * routes taps to the listener's onCallClicked. Given null, it hands the button to the listener to
 * bind instead. The create factory gives full width and places the panel below close_button in a
 * RelativeLayout parent.
 */
package com.garnenex.escalation.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.ui.activity.TabbedHomeActivity;
import com.garnenex.base.ui.control.EscalationButton;
import com.garnenex.base.ui.util.ResourceHelper;
import com.garnenex.base.ui.util.ViewUtils;
import com.garnenex.diagnostic.ui.control.AlertPrimaryAction;
import com.garnenex.escalation.model.EscalationInfo;
import com.garnenex.troubleshooting.ui.fragment.TabbedTroubleshootingView;
import com.garvimex.android.R;

public class StandardEscalationView extends BaseEscalationView {

    @Nullable
    EscalationButton callButton;

    public StandardEscalationView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.standard_escalation_layout, this);
        setUpViews(context);
    }

    public static StandardEscalationView create(Context context) {
        StandardEscalationView view = new StandardEscalationView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.close_button);
        view.setLayoutParams(params);
        return view;
    }

    private void setUpViews(Context context) {
        // Nullable, since the lookup yields null if the layout lacks this id. bindInfo checks it
        // before use.
        callButton = (EscalationButton) findViewById(R.id.make_call_action);

        AlertPrimaryAction secondaryAction = (AlertPrimaryAction) findViewById(R.id.secondary_escalation_action);
        // The feature flag is read only at construction.
        if (isSearchEnabled(context)) {
            setUpSecondaryAction(context, secondaryAction);
        } else {
            secondaryAction.setVisibility(GONE);
        }
    }

    private boolean isSearchEnabled(Context context) {
        return CoreDatabaseHelper.getInstance(context).getClientFeatureDao().isEnabled("troubleshooting.search");
    }

    private void setUpSecondaryAction(final Context context, AlertPrimaryAction secondaryAction) {
        // Styles the reused action widget as a plain-text entry with the troubleshooting icon and
        // label.
        secondaryAction.setTextStyle(Typeface.NORMAL);
        secondaryAction.setTitle(context.getString(R.string.step_by_step_guides_and_answers));
        secondaryAction.setIcon(R.drawable.ic_action_troubleshooting);
        secondaryAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TabbedHomeActivity.class);
                // The extra carries the troubleshooting view's class name under the key
                // showFragment, telling TabbedHomeActivity which view to open.
                intent.putExtra("showFragment", TabbedTroubleshootingView.class.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void bindInfo(@Nullable EscalationInfo info) {
        // A non-null record with no call button found does nothing at all.
        if (info != null) {
            if (callButton != null) {
                callButton.setEscalationInfo(false, info);
                callButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        listener.onCallClicked();
                    }
                });
                // Clickability is set explicitly after the handler, so the button accepts taps
                // once it holds a record.
                callButton.setClickable(true);
            }
        } else {
            // With no record, the listener binds the button itself. The argument is null when the
            // layout had no call button.
            listener.bindCallButton(callButton);
        }
    }

    @Override
    public Drawable getIcon() {
        return ResourceHelper.getDrawable(getContext(), R.drawable.ic_action_arrowdown);
    }

    @Override
    public RelativeLayout.LayoutParams createIconLayoutParams() {
        // The icon is a 48 dp square with no margins, the same as the after-hours panel.
        int widthPx = ViewUtils.dpToPx(getResources(), 48);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthPx, widthPx);
        params.setMargins(0, 0, 0, 0);
        return params;
    }

}
