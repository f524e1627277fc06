/*
 * Shows the cached alerts as swipeable pages in a blurred overlay, with one fragment per alert and
 * an indicator that follows the current page. onCreate reads the alert list once from AlertCache,
 * and the pager adapter reads that same list for both its page count and its pages. Alert
 * notifications are held back between onResume and onPause. On dismiss, a result code is built
 * from the actionTaken flag and the alert count, and then the close is logged with the alerts the
 * cache holds at that moment.
 */
package com.garnenex.diagnostic.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnenex.alert.analytics.AlertAnalytics;
import com.garnenex.base.ui.activity.AbstractBlurredOverlayActivity;
import com.garnenex.base.ui.fragment.PagerIndicator;
import com.garnenex.base.ui.util.BlurOverlayRenderer;
import com.garnenex.common.cache.ModelCache;
import com.garnenex.diagnostic.alerts.AlertCache;
import com.garnenex.diagnostic.alerts.AlertsManager;
import com.garnenex.diagnostic.ui.alert.AlertFragmentFactory;
import com.garnenex.storage.manager.usage.model.StorageUsageRepository;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.android.R;
import com.garvimex.tools.StorageApi;

import java.util.List;

public class AlertOverlayActivity extends AbstractBlurredOverlayActivity
        implements OverlayComponentProvider {

    private ViewPager pager;

    private PagerIndicator pagerIndicator;

    /**
     * Snapshot taken in loadAlerts; the adapter and isSingleAlertHandled both read this list
     * rather than the cache.
     */
    private List<Alert> alerts;

    private AlertsApi alertsApi;
    private AlertsManager taskExecutor;
    private StorageUsageRepository usageStorage;

    /**
     * Set from outside through setActionTaken and read only when the result is built on dismiss.
     */
    private boolean actionTaken = false;
    private AlertAnalytics displayTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come first, because loadAlerts uses alertsApi from initComponents and setupPager
        // uses the views found in createOverlayView.
        super.onCreate(savedInstanceState);
        loadAlerts();
        setupPager();
    }

    @Override
    protected View createOverlayView() {
        View view = View.inflate(this, R.layout.alert_overlay, null);
        pager = (ViewPager) view.findViewById(R.id.pager);
        pagerIndicator = (PagerIndicator) view.findViewById(R.id.pager_indicator);
        return view;
    }

    @Override
    protected void initComponents() {
        alertsApi = GarviMexApi.getInstance(this).getAlertsApi();
        taskExecutor = new AlertsManager(alertsApi);

        ModelCache modelCache = ModelCache.getInstance(this);
        StorageApi storageApi = GarviMexApi.getInstance(this).getStorageApi();
        usageStorage = new StorageUsageRepository(modelCache, storageApi);
    }

    @Override
    protected void initTracking() {
        displayTracker = new AlertAnalytics(analyticsTracker);
    }

    protected void loadAlerts() {
        alerts = AlertCache.getInstance(alertsApi).getAlerts();
        // With no alerts the activity finishes, but setupPager still runs and builds a pager with
        // zero pages.
        if (alerts.isEmpty()) {
            finish();
        }
    }

    private void setupPager() {
        AlertPagerAdapter adapter = new AlertPagerAdapter();
        // The indicator size comes from the adapter, so it equals alerts.size(); the indicator
        // then receives every page change.
        pagerIndicator.setSize(adapter.getCount());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pagerIndicator);
    }

    @Override
    public void dismiss(long duration) {
        // The result is set before super.dismiss runs, and tracking reads the cache again instead
        // of the alerts field.
        finishWithResult();
        displayTracker.trackAlertsScreenClosed(AlertCache.getInstance(alertsApi).getAlerts());
        super.dismiss(duration);
    }

    /* Alert notifications are paused while the overlay is visible. */

    @Override
    public void onResume() {
        // Logged on every resume, so coming back to the overlay counts as another showing.
        displayTracker.trackAlertsScreenShown();
        alertsApi.pauseAllAlertNotifications();
        super.onResume();
    }

    @Override
    public void onPause() {
        alertsApi.resumeAllAlertNotifications();
        super.onPause();
    }

    @Override
    public AlertsManager getTaskExecutor() {
        return taskExecutor;
    }

    @Override
    public StorageUsageRepository getUsageStorage() {
        return usageStorage;
    }

    private void finishWithResult() {
        // Example: an action with one alert gives 1 | 2 = 3, an action with three alerts gives 1,
        // and no action gives 0. Bit 2 is never set without bit 1.
        int resultCode = 0;

        // Bit 1: an action was taken; bit 2: the only alert shown was handled.
        if (actionTaken) {
            resultCode |= 1;
        }

        if (isSingleAlertHandled()) {
            resultCode |= 2;
        }

        setResult(resultCode);
    }

    private boolean isSingleAlertHandled() {
        return actionTaken && alerts.size() == 1;
    }

    public void setActionTaken(boolean actionTaken) {
        this.actionTaken = actionTaken;
    }

    @Override
    protected BlurOverlayRenderer.OverlayType getOverlayType() {
        return BlurOverlayRenderer.OverlayType.ALERT;
    }

    /**
     * Pages are built on demand from the activity's list, and the state adapter may call getItem
     * again for a position whose fragment it dropped.
     */
    private class AlertPagerAdapter extends FragmentStatePagerAdapter {

        public AlertPagerAdapter() {
            super(AlertOverlayActivity.this.getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            Alert alert = alerts.get(position);
            // This can be null when the factory has no fragment for the alert's code.
            return AlertFragmentFactory.createFragment(alert);
        }

        @Override
        public int getCount() {
            return alerts.size();
        }
    }
}
