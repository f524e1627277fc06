/*
 * Alert page for an app that drains the battery, built on the base alert page. populateViews reads
 * the package, name and system flag from the alert, fills the app pill and appends an estimated
 * time until the battery is empty to the description, then wires the close-app button, a
 * troubleshooting article link and a more-options dialog whose choices depend on the system flag.
 * While resumed, the page listens for a local app-inventory-finished broadcast, reloads its app by
 * package name, and clears the alert when no app comes back.
 */
package com.garnenex.diagnostic.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.appinventory.sync.AppLoader;
import com.garnenex.base.helper.AppManagerHelper;
import com.garnenex.base.ui.appinfo.AppIconProvider;
import com.garnenex.base.ui.appinfo.AppInfoProviderImpl;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.diagnostic.data.reader.BatteryInfoReader;
import com.garnenex.diagnostic.data.model.BatteryInfo;
import com.garnenex.diagnostic.ui.control.AlertPrimaryAction;
import com.garnenex.diagnostic.ui.control.AppInfoPillLayout;
import com.garnenex.troubleshooting.ui.control.TroubleshootingArticleLinkView;
import com.garvimex.alerts.AppBatteryConsumptionAlert;
import com.garvimex.android.R;

public class AppBatteryConsumptionAlertFragment extends AlertFragment {

    TextView moreAction;
    TroubleshootingArticleLinkView articleLink;
    AlertPrimaryAction primaryAction;
    AppInfoPillLayout pillLayout;

    /**
     * Set in populateViews and read later by click handlers and the receiver; they keep their
     * defaults when the alert is not an AppBatteryConsumptionAlert.
     */
    String packageName;
    String appName;
    boolean systemApp = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns the scroll view, and findViewById searches down into the inflated
        // layout.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        pillLayout = (AppInfoPillLayout) rootView.findViewById(R.id.app_info_pill_container);
        primaryAction = (AlertPrimaryAction) rootView.findViewById(R.id.alert_fragment_primary_action);
        articleLink = (TroubleshootingArticleLinkView) rootView.findViewById(R.id.troubleshooting_article_link_view);
        moreAction = (TextView) rootView.findViewById(R.id.alert_fragment_more_action);

        return rootView;
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        if (alert instanceof AppBatteryConsumptionAlert) {
            AppBatteryConsumptionAlert batteryAlert = (AppBatteryConsumptionAlert) alert;
            packageName = batteryAlert.getPackageName();
            appName = batteryAlert.getName();
            systemApp = batteryAlert.isSystemApp();
            bindPillAndTime(packageName,
                    appName,
                    batteryAlert.getBatteryPercentageDropCausedByApp(),
                    batteryAlert.getDurationInMinutes() * 60000L);
        }
        setupPrimaryAction();
        setupArticleLink();
        setupMoreAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so the receiver acts only while the page
        // is in the foreground; context was set earlier in onActivityCreated.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(inventoryReceiver,
                        new IntentFilter("com.garnenex.APP_INVENTORY_FINISHED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(inventoryReceiver);
    }

    private void setupArticleLink() {
        articleLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackArticle("Battery Drain from App Hogs");
                openArticle("high-battery-drain-apps");
            }
        });
    }

    private void setupPrimaryAction() {
        // Fills the {app_name} placeholder of the localized string with the alert's app name.
        primaryAction.setTitle(context.getString(R.string.close_app)
                .replace("{app_name}", appName));

        primaryAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Battery Drain from App Hogs", "Close background processes");
                AppManagerHelper.killApp(context, packageName);

                Toast.makeText(context, context.getString(R.string.app_closed)
                        .replace("{app_name}", appName), Toast.LENGTH_SHORT).show();
                // Marks the alert through the repository and closes the overlay after the kill and
                // the toast.
                ignoreAlert();
            }
        });
    }

    private void setupMoreAction() {
        moreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // System apps get a list without an uninstall entry, so each switch maps indices
                // to its own array; which must match the item order in that array resource.
                if (systemApp) {
                    showItemsDialog(R.array.sys_app_more_options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    trackAction("Battery Drain from App Hogs", "Show app info");
                                    AppManagerHelper.openAppSettings(context, packageName);
                                    break;
                                case 1:
                                    trackAction("Battery Drain from App Hogs", "Alert dismissed");
                                    ignoreAlert();
                                    break;
                            }
                        }
                    });
                } else {
                    showItemsDialog(R.array.app_more_options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    trackAction("Battery Drain from App Hogs", "Show app info");
                                    AppManagerHelper.openAppSettings(context, packageName);
                                    break;
                                case 1:
                                    trackAction("Battery Drain from App Hogs", "Uninstall");
                                    AppManagerHelper.uninstallApp(context, packageName);
                                    break;
                                case 2:
                                    trackAction("Battery Drain from App Hogs", "Alert dismissed");
                                    ignoreAlert();
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    private void bindPillAndTime(String packageName, String appName, int batteryPercentageDropCausedByApp, long durationMs) {
        bindPill(packageName, appName, batteryPercentageDropCausedByApp);
        bindTimeToEmpty(batteryPercentageDropCausedByApp, durationMs);
    }

    private void bindTimeToEmpty(int scaledTotal, long duration) {
        double timeToEmpty = estimateTimeToEmpty(scaledTotal, duration);
        String message = alert.getMessage();
        // NaN means the battery level could not be read, and the description is then the alert
        // message alone.
        if (!Double.isNaN(timeToEmpty)) {
            message += " " + context.getString(R.string.battery_consumption_alert_message_time_to_empty)
                    .replace("{time_to_empty}", TimeUtils.humanFormatHourMinuteShort(context, (long) timeToEmpty));
        }

        setDescriptionText(message);
    }

    /**
     * Populate package/app name and usage description
     */
    private void bindPill(String packageName, String appName, int consumptionPercentage) {
        // A new icon provider is built on each bind from the activity and its package manager.
        AppIconProvider iconProvider = new AppInfoProviderImpl(getActivity(), getActivity().getPackageManager());

        pillLayout.setAppIcon(iconProvider.getAppIcon(packageName));
        pillLayout.setAppName(appName);
        pillLayout.setPackageName(packageName);
        pillLayout.setAppUsageTitle(getActivity().getResources().getString(R.string.alert_app_battery_consumption_usage));
        pillLayout.setAppUsage(consumptionPercentage + "%");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_battery_consumption_alert_fragment_layout;
    }

    private double estimateTimeToEmpty(int scaledPercentageDrop, long timePeriodMs) {
        BatteryInfo batteryInfo = new BatteryInfoReader(context).read();
        if (batteryInfo.hasValidLevel()) {
            // Extrapolates linearly from the observed drop: level 50, drop 10 over 3,600,000 ms
            // gives 50 × 3,600,000 / 10 = 18,000,000 ms, five hours; the multiplication runs
            // before the division.
            return batteryInfo.getScaledLevel(100) * timePeriodMs / scaledPercentageDrop;
        }

        return Double.NaN;
    }

    BroadcastReceiver inventoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only this alert's package, and the result goes to appCallback.
            new AppLoader(packageName).loadApps(appCallback);
        }
    };

    private UICallback<AndroidApp> appCallback = new UICallback<AndroidApp>() {
        @Override
        protected void onComplete(AndroidApp androidApp) {
            onAppLoaded(androidApp);
        }

        protected void onAppLoaded(AndroidApp what) {
            // A null result clears the alert and closes the overlay; a loaded app leaves the page
            // as it is.
            if (what == null) {
                ignoreAlert();
            }
        }
    };
}
