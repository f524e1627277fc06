/*
 * Lists, in a blurred overlay, the alert groups that are enabled and currently have no active
 * alerts, sorting each into a health or a protection section marked OK or ignored. The group
 * states and a state string come from the launching intent, and a saved instance state overrides
 * that string. A menu behind the more button can reset ignored alerts in the background; rows of
 * ignored groups are then switched to a pending look. The pending state is kept in alertState,
 * survives recreation through onSaveInstanceState and is returned to the caller as result code 1
 * with the state as an extra.
 */
package com.garnenex.diagnostic.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.activity.AbstractBlurredOverlayActivity;
import com.garnenex.base.ui.util.BlurOverlayRenderer;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.diagnostic.alerts.AlertsManager;
import com.garnenex.diagnostic.alerts.StringListManager;
import com.garnenex.diagnostic.data.source.ScanDataSource;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.alerts.groups.AlertGroup;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DeviceScanInfoOverlayActivity extends AbstractBlurredOverlayActivity {

    /**
     * Replaced in onCreate by the intent's alert_groups extra; the empty default only holds until
     * then.
     */
    Map<AlertGroup, AlertGroup.State> alertGroupStates = Collections.emptyMap();
    AlertsApi alertsApi;
    private LinearLayout protectionItemsContainer;
    private LinearLayout healthItemsContainer;
    private TextView moreActionView;

    /**
     * Rows of ignored groups, collected as they are built so that markAllPending can later switch
     * them to the pending status.
     */
    private List<ViewGroup> ignoredItems;
    private AlertsManager taskExecutor;

    /**
     * Either null or a state string; "pending_scan" disables the menu and shows ignored rows as
     * pending.
     */
    private String alertState;

    @Override
    protected View createOverlayView() {
        View view = View.inflate(this, R.layout.scan_info_overlay, null);
        healthItemsContainer = (LinearLayout) view
                .findViewById(R.id.scan_info_overlay_health_items_container);
        // Both sections start hidden, and addGroupViews shows a section only once it receives a
        // row.
        healthItemsContainer.setVisibility(View.GONE);
        protectionItemsContainer = (LinearLayout) view
                .findViewById(R.id.scan_info_overlay_protection_items_container);
        protectionItemsContainer.setVisibility(View.GONE);
        moreActionView = (TextView) view.findViewById(R.id.more_action);
        return view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertsApi = GarviMexApi.getInstance(this).getAlertsApi();
        taskExecutor = new AlertsManager(alertsApi);

        // Must exist before addGroupViews, which fills it while building rows.
        ignoredItems = new ArrayList<>();
        // Must come before disableMoreButton, because setting a click listener makes the view
        // clickable again and would undo the disabling.
        setupMoreButton();

        Intent intent = getIntent();
        alertState = intent.getStringExtra("overlay_alert_state");
        alertGroupStates = (Map<AlertGroup, AlertGroup.State>) intent.getSerializableExtra("alert_groups");

        if (savedInstanceState != null) {
            // Saved state wins over the intent value, so a reset done before recreation is kept.
            alertState = savedInstanceState.getString("overlay_alert_state");
        }

        if (isPendingScan()) {
            disableMoreButton();
        }

        addGroupViews();
    }

    private boolean isPendingScan() {
        return alertState != null && alertState.equals("pending_scan");
    }

    private void addGroupViews() {
        // Rows appear in the map's iteration order.
        for (Map.Entry<AlertGroup, AlertGroup.State> entry : alertGroupStates.entrySet()) {
            AlertGroup group = entry.getKey();
            AlertGroup.State state = entry.getValue();
            // Only enabled groups with no active alerts and a non-empty title get a row; a
            // disabled group, or one with an active alert, is skipped.
            if (state.isEnabled && !state.hasActiveAlerts && StringUtils.notEmpty(group.title)) {
                LinearLayout container =
                        (group.category == AlertGroup.Category.HEALTH) ?
                                healthItemsContainer : protectionItemsContainer;
                container.setVisibility(View.VISIBLE);
                container.addView(createGroupView(group, state),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private ViewGroup createGroupView(AlertGroup group, AlertGroup.State state) {
        ViewGroup view = (ViewGroup) View.inflate(this, R.layout.scan_info_overlay_item, null);
        TextView label = (TextView)
                view.findViewById(R.id.scan_info_overlay_item_label);
        label.setText(group.title);
        if (state.isIgnored) {
            ignoredItems.add(view);
            showIgnoredStatus(view);
        } else {
            showOkStatus(view);
        }

        // In the pending state, each new row reruns markAllPending over the ignored rows collected
        // so far. After the loop, every ignored row shows pending while the others stay OK, and
        // the same result is set again for each row.
        if (isPendingScan()) {
            markAllPending();
            setPendingScanResult();
        }

        return view;
    }

    /**
     * The text, the icon and the icon tint all share one color; the ignored and pending variants
     * differ only in color, string and icon.
     */
    private void showOkStatus(ViewGroup view) {
        int color = ContextCompat.getColor(DeviceScanInfoOverlayActivity.this, R.color.help);
        TextView statusTextView = (TextView) view.findViewById(R.id.scan_info_overlay_item_status_text);
        statusTextView.setTextColor(color);
        statusTextView.setText(getString(R.string.ok));

        ImageView statusImageView = (ImageView) view.findViewById(R.id.scan_info_overlay_item_status_icon);
        statusImageView.setImageResource(R.drawable.ic_action_circle_check);
        statusImageView.setColorFilter(color);
    }

    private void showIgnoredStatus(ViewGroup view) {
        int color = ContextCompat.getColor(DeviceScanInfoOverlayActivity.this, R.color.light_accent);
        TextView statusTextView = (TextView) view.findViewById(R.id.scan_info_overlay_item_status_text);
        statusTextView.setTextColor(color);
        statusTextView.setText(getString(R.string.ignored));

        ImageView statusImageView = (ImageView) view.findViewById(R.id.scan_info_overlay_item_status_icon);
        statusImageView.setImageResource(R.drawable.ic_action_ignore);
        statusImageView.setColorFilter(color);
    }

    private void showPendingStatus(ViewGroup view) {
        int color = ThemeHelper.scanningAnchorColor(this);
        TextView statusTextView = (TextView) view.findViewById(R.id.scan_info_overlay_item_status_text);
        statusTextView.setTextColor(color);
        statusTextView.setText(getString(R.string.pending_scan));

        ImageView statusImageView = (ImageView) view.findViewById(R.id.scan_info_overlay_item_status_icon);
        statusImageView.setImageResource(R.drawable.ic_action_pending_scan);
        statusImageView.setColorFilter(color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on each resume, not only on first display.
        LeanServices.getChat(this).trackScreen("scan_info");
    }

    private void setupMoreButton() {
        moreActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog items come from a string array; the listener field is initialised
                // during construction, so it is ready before any click.
                AlertDialog alertDialog = new AlertDialog.Builder(DeviceScanInfoOverlayActivity.this)
                        .setItems(R.array.scan_info_overlay_more_options, moreOptionsListener)
                        .create();
                alertDialog.show();
            }
        });
    }

    private void resetIgnoredAlerts() {
        // The pending result is set before the background reset starts, so it is already in place
        // if the overlay closes before the callback runs.
        setPendingScanResult();

        LeanServices.getAnalytics(this).track(new Analytic.Builder()
                .withEvent(Analytic.Event.IGNORED_ALERTS_RESET)
                .build());

        ScanDataSource db = new ScanDataSource(CoreDatabaseHelper.getInstance(this).getKeyValueDao(), null);
        StringListManager ignoredAlertsManager = new StringListManager(db);

        // Ignored rows keep their status until completion and are only then switched to pending.
        taskExecutor.resetIgnoredAlertsAsync(ignoredAlertsManager, new UICallback() {

            @Override
            protected void onComplete(Object result) {
                handleResult((Void) result);
            }

            protected void handleResult(Void result) {
                markAllPending();
            }
        });
    }

    private DialogInterface.OnClickListener moreOptionsListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the first menu item does anything; choosing another item just closes
                    // the dialog.
                    if (which == 0) {
                        resetIgnoredAlerts();
                        // After this the view is no longer clickable, so the menu cannot be opened
                        // again.
                        disableMoreButton();
                    }
                }
            };

    @Override
    protected BlurOverlayRenderer.OverlayType getOverlayType() {
        return BlurOverlayRenderer.OverlayType.DEVICE_SCAN_INFO;
    }

    private void markAllPending() {
        for (ViewGroup view : ignoredItems) {
            showPendingStatus(view);
        }
    }

    private void disableMoreButton() {
        moreActionView.setTextColor(
                ContextCompat.getColor(DeviceScanInfoOverlayActivity.this, R.color.light_accent));
        moreActionView.setBackgroundColor(
                ContextCompat.getColor(DeviceScanInfoOverlayActivity.this, R.color.primary_disabled));
        // Only clickability is turned off; the two colors provide the disabled look.
        moreActionView.setClickable(false);
    }

    private void setPendingScanResult() {
        // Returns result code 1 and puts the state under the same extra key that onCreate reads
        // from the intent.
        alertState = "pending_scan";
        Intent data = new Intent();
        data.putExtra("overlay_alert_state", alertState);
        setResult(1, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps alertState across recreation, and onCreate reads it back over the intent value.
        outState.putString("overlay_alert_state", alertState);
        super.onSaveInstanceState(outState);
    }
}
