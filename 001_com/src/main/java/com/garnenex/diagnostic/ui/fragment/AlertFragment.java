/*
 * Base page that shows one alert inside an overlay activity and gives subclasses shared actions.
 * onCreateView wraps the layout from getLayoutResId in a draggable scroll view; onActivityCreated
 * gets the repository from the host, looks the alert up by the id that setAlert stored in the
 * arguments, and closes the overlay at once if none is found. Otherwise it creates the analytics
 * tracker and calls populateViews, which binds title and description and which subclasses extend.
 * Closing, tracking and dialog helpers expect the host to be an AlertOverlayActivity that also
 * implements OverlayComponentProvider.
 */
package com.garnenex.diagnostic.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenex.alert.analytics.AlertAnalytics;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.ui.control.VerticallyDraggableScrollView;
import com.garnenex.diagnostic.alerts.AlertsManager;
import com.garnenex.diagnostic.ui.activity.AlertOverlayActivity;
import com.garnenex.diagnostic.ui.activity.OverlayComponentProvider;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.troubleshooting.ui.activity.TroubleshootingArticleActivity;
import com.garvimex.alerts.Alert;
import com.garvimex.android.R;

public class AlertFragment extends Fragment {

    /**
     * Created only after an alert is found, so the track helpers cannot run before
     * onActivityCreated completes.
     */
    protected AlertAnalytics tracker;
    protected AlertsManager repository;

    protected Context context;
    protected Alert alert;
    /**
     * Uses the runtime class name, so each subclass logs under its own tag.
     */
    protected LogTag logger = new LogTag(getClass().getSimpleName());
    private OverlayComponentProvider host;
    private TextView titleView;
    private TextView descriptionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VerticallyDraggableScrollView scrollView = new VerticallyDraggableScrollView(getActivity());
        // Stretches short content to the full height of the scroll view.
        scrollView.setFillViewport(true);

        // With attachToRoot true, inflate returns the scroll view itself, so these lookups search
        // the inflated content through it.
        View rootView = inflater.inflate(getLayoutResId(), scrollView, true);
        titleView = (TextView) rootView.findViewById(R.id.alert_fragment_title);
        descriptionView = (TextView) rootView.findViewById(R.id.alert_fragment_description);

        return scrollView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // The host activity must implement OverlayComponentProvider, or this cast throws.
        host = (OverlayComponentProvider) getActivity();
        loadRepository();
        if (hasAlertId()) {
            alert = repository.findAlert(getAlertId());
        }
        // Sends the view event here only if the page is already visible; otherwise
        // setUserVisibleHint sends it once the page becomes visible.
        if (alert != null && getUserVisibleHint()) {
            trackViewed();
        }

        if (isAlertMissing()) {
            // Nothing to show, let's close this and do not show anything
            closeOverlay();
            return;
        }
        tracker = new AlertAnalytics(getActivity());
        populateViews();
    }

    protected void populateViews() {
        bindTitle();
        bindDescription();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Send the view event when the page becomes visible
        if (isVisibleToUser && alert != null) {
            trackViewed();
        }
    }

    private void trackViewed() {
        LeanServices.getAnalytics(getContext())
                .track(new Analytic.Builder()
                        .withEvent(Analytic.Event.DIAGNOSITC_ALERT_VIEWED)
                        .withProperty(Analytic.Property.ALERT, alert.getCode().toString())
                        .build());
    }

    private boolean isAlertMissing() {
        return alert == null;
    }

    private void loadRepository() {
        repository = host.getTaskExecutor();
    }

    private long getAlertId() {
        Bundle myBundle = getArguments();
        // Missing arguments give 0, which hasAlertId treats as no id.
        return myBundle != null ? myBundle.getLong("alert_id") : 0;
    }

    private boolean hasAlertId() {
        // An id of 0 counts as absent, just like a missing key.
        return getArguments() != null && getArguments().containsKey("alert_id") && getAlertId() != 0;
    }

    /**
     * Stores only the id, so the alert itself is reread from the repository when the page is
     * created; returns this for chaining.
     */
    public AlertFragment setAlert(Alert alert) {
        final Bundle alertBundle = new Bundle();
        alertBundle.putLong("alert_id", alert.getId());
        setArguments(alertBundle);
        return this;
    }

    protected void bindTitle() {
        if (alert != null) {
            setTitleText(alert.getTitle());
        }
    }

    protected void setTitleText(String text) {
        // The null checks let subclass layouts leave out the title or description view.
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    protected void bindDescription() {
        if (alert != null) {
            setDescriptionText(alert.getMessage());
        }
    }

    protected void setDescriptionText(String text) {
        if (descriptionView != null) {
            descriptionView.setText(text);
        }
    }

    protected int getLayoutResId() {
        return R.layout.alert_fragment_base_layout;
    }

    protected void openArticle(final String slug) {
        TroubleshootingArticleActivity.start(getContext(), slug);
    }

    protected void dismissAlert() {
        repository.ignoreAlertAsync(alert);
        closeOverlay();
    }

    protected void ignoreAlert() {
        repository.dismissAlertAsync(alert);
        closeOverlay();
    }

    protected void closeOverlay() {
        // The host must be an AlertOverlayActivity; the action-taken flag is set before dismiss is
        // called.
        final AlertOverlayActivity alertOverlayActivity = (AlertOverlayActivity) getActivity();
        alertOverlayActivity.setActionTaken(true);
        alertOverlayActivity.dismiss();
    }

    protected void trackEvent(String alert, String action) {
        tracker.trackPrimaryAction(alert, action);
    }

    protected void trackAction(String alert, String action) {
        tracker.trackMoreAction(alert, action);
    }

    protected void trackArticle(String alert) {
        tracker.trackSecondaryAction(alert, "Troubleshooting article");
    }

    /**
     * Items come from a string-array resource, and the listener gets the index of the chosen item.
     */
    protected void showItemsDialog(@ArrayRes int itemsIds, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final AlertDialog dialog = builder.setItems(itemsIds, clickListener).create();
        dialog.show();
    }

    protected void showIgnoreDialog(final String alertTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.ignore_alert);
        builder.setMessage(R.string.ignore_dialog_message);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trackAction(alertTitle, "Alert ignored");
                dismissAlert();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            // Cancel adds nothing, because the dialog already closes itself when a button is
            // pressed.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
