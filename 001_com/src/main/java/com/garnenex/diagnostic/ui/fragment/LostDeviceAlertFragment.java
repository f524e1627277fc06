/*
 * Alert screen asking the user to turn on location for lost-device support. The primary action
 * opens the location settings. While the fragment is resumed, a receiver listens for location
 * provider changes. That receiver, and every resume after the first, enables a LostDeviceAlert; a
 * result of 0 shows a toast and closes the overlay. The secondary text becomes an ignore action,
 * and the article link opens the lost-device article.
 */
package com.garnenex.diagnostic.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.diagnostic.ui.control.AlertPrimaryAction;
import com.garnenex.dm.alert.LostDeviceAlert;
import com.garnenex.troubleshooting.ui.control.TroubleshootingArticleLinkView;
import com.garvimex.android.R;

public class LostDeviceAlertFragment extends AlertFragment {

    TroubleshootingArticleLinkView articleLink;
    private AlertPrimaryAction primaryAction;
    TextView moreAction;
    /**
     * True until the first onResume completes. It lets onResume tell the initial display apart
     * from later returns to this screen.
     */
    private boolean firstResume = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        primaryAction = (AlertPrimaryAction) view.findViewById(R.id.alert_fragment_primary_action);
        articleLink = (TroubleshootingArticleLinkView) view.findViewById(R.id.troubleshooting_article_link_view);
        moreAction = (TextView) view.findViewById(R.id.alert_fragment_more_action);

        return view;
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        loadRepository();
        isAlertMissing();
        hasAlertId();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lost_device_alert_fragment_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and unregistered in onPause, so the calls stay paired. The
        // receiver fires only while the screen is in the foreground.
        getActivity().registerReceiver(locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Skip the check on the first resume; later resumes may follow a trip to the settings
        if (!firstResume) {
            trackViewed();
        }
        firstResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        getActivity().unregisterReceiver(locationReceiver);
    }

    /**
     * Created once with the fragment, so the same instance is registered and unregistered;
     * unregisterReceiver needs that same object.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            trackViewed();
        }
    };

    private void trackViewed() {
        // Uses the inherited context field. setEnabled returns the alert itself, so
        // registerAndRefresh runs on the enabled instance. Despite its name, this method performs
        // the check, and it runs both from onResume and from broadcasts.
        LostDeviceAlert lostDeviceAlert = new LostDeviceAlert(context);

        int result = lostDeviceAlert.setEnabled(true).registerAndRefresh();
        if (result == 0) {
            Toast.makeText(getActivity(), R.string.location_enabled, Toast.LENGTH_SHORT).show();
            closeOverlay();
        }
    }

    private void loadRepository() {
        primaryAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Lost Device", "Setup Lost Device");
                ActivityHelperFactory.create(context).openLocationSettings();
            }
        });
    }

    private void isAlertMissing() {
        moreAction.setText(R.string.ignore);
        moreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIgnoreDialog("Lost Device");
            }
        });
    }

    private void hasAlertId() {
        articleLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackArticle("Lost Device");
                openArticle("lost-device");
            }
        });
    }
}
