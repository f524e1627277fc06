/*
 * A fragment that shows lost-device protection status: a colored banner, four feature rows
 * (locate, alert, lock, wipe) and buttons to open location settings or to turn device admin on or
 * off. refreshState chooses one of four display states from three inputs: location permission,
 * whether any location provider is enabled, and whether device admin is active. A
 * LocationProvidersMonitor runs between onResume and onPause and reports through
 * completionCallback, which refreshes again while the fragment is attached. Turning admin off goes
 * through a confirmation dialog that calls back into this fragment as its target. Subclasses can
 * swap the layout through getLayoutId and extend the state methods and onRefreshRequested.
 */
package com.garnenex.dm.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garnenex.base.data.device.DeviceTypeChecker;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.ui.fragment.BaseActionBarFragment;
import com.garnenex.common.util.UICallback;
import com.garnenex.dm.d.DeviceAdmin;
import com.garnenex.dm.d.DeviceAdminManager;
import com.garnenex.dm.g.LocationTracker;
import com.garnenex.diagnostic.data.collector.CallbackTask;
import com.garnenex.diagnostic.data.collector.LocationProvidersMonitor;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;
import com.garnenex.setting.AppConfig;
import com.garvimex.android.R;

public class LostDeviceProtectionFragment extends BaseActionBarFragment {

    /**
     * Protected so the map subclass can also ask whether any location provider is enabled.
     */
    protected LocationTracker protectionStatus;
    /**
     * Created in onCreateView before the setup methods, because the lock, advanced-enable and
     * advanced-disable setups read isBlackBerry from it.
     */
    private com.garnenex.base.data.device.DeviceTypeChecker dataStore;

    private TextView statusBanner;

    private View changeStateContainer;

    private ActionBarLocateStatusItem locateItem;
    private ActionBarLocateStatusItem wipeItem;
    private ActionBarLocateStatusItem lockItem;

    private Button enableLocationButton;
    private Button advancedEnableButton;
    private Button advancedDisableButton;

    private AnalyticsTracker analytics;
    /**
     * Started in onResume and stopped in onPause; it reports provider changes through
     * completionCallback.
     */
    private CallbackTask diagnosticMonitor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = LeanServices.getAnalytics(getActivity());
        protectionStatus = new LocationTracker(getActivity(), false);

        // completionCallback is a field initializer, so it is already assigned when onCreate runs
        // and is not null here.
        diagnosticMonitor = new LocationProvidersMonitor(getActivity(), completionCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any layout returned by getLayoutId must contain all the view IDs looked up below.
        View result = inflater.inflate(getLayoutId(), container, false);

        statusBanner = (TextView) result.findViewById(R.id.locate_status_banner);

        changeStateContainer = result.findViewById(R.id.change_state_button_container);

        setupManageLink(result);

        dataStore = new DeviceTypeChecker();

        setupLocateItem(result);
        // The alert row is not kept in a field, so none of the refresh states dim or enable it.
        setupAlertItem(result);
        setupLockItem(result);
        setupWipeItem(result);

        setupEnableButton(result);
        setupAdvancedEnableButton(result);
        setupAdvancedDisableButton(result);

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        diagnosticMonitor.start();
        // Refreshes once right away instead of waiting for the monitor's first report.
        refreshState();
    }

    @Override
    public void onPause() {
        super.onPause();
        diagnosticMonitor.stop();
    }

    private void setupManageLink(View rootView) {
        TextView manageLink = (TextView) rootView.findViewById(R.id.locate_manage_text);
        manageLink.setText(buildManageLinkText());
        // LinkMovementMethod is what lets a tap on the ClickableSpan reach its onClick.
        manageLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildManageLinkText() {
        String template = getResources().getString(R.string.manage_account_link);
        int startIndex = template.indexOf("{0}");
        String siteHost = AppConfig.getApiSite().replace("http://", "").replace("https://", "");
        String manageLink = template.replace("{0}", siteHost);

        SpannableString spannableString = new SpannableString(manageLink);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The link opens the full site URL, scheme included, followed by /login.
                String loginUrl = AppConfig.getApiSite() + "/login";
                widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(loginUrl)));
            }
        }, startIndex, manageLink.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.content)),
                startIndex, manageLink.length(), 0);

        return spannableString;
    }

    private void setupLocateItem(View rootView) {
        locateItem = (ActionBarLocateStatusItem) rootView.findViewById(R.id.locate_locate_item);
        locateItem.setTitle(R.string.lost_device_locate);
        locateItem.setDetails(R.string.lost_device_locate_description);
        locateItem.setImage(R.drawable.ic_action_location);
    }

    private void setupAlertItem(View rootView) {
        ActionBarLocateStatusItem alertItem = (ActionBarLocateStatusItem) rootView.findViewById(R.id.locate_alert_item);
        alertItem.setTitle(R.string.lost_device_alert);
        alertItem.setDetails(R.string.lost_device_alert_description);
        alertItem.setImage(R.drawable.ic_action_audible_alert);
    }

    private void setupLockItem(View rootView) {
        lockItem = (ActionBarLocateStatusItem) rootView.findViewById(R.id.locate_lock_item);
        lockItem.setTitle(R.string.lost_device_lock);
        lockItem.setDetails(R.string.lost_device_lock_description);
        lockItem.setImage(R.drawable.ic_action_lock);

        // On BlackBerry the lock feature-gate view is hidden, while the lock row itself stays.
        if (dataStore.isBlackBerry()) {
            rootView.findViewById(R.id.locate_lock_featuregate).setVisibility(View.GONE);
        }
    }

    private void setupWipeItem(View rootView) {
        wipeItem = (ActionBarLocateStatusItem) rootView.findViewById(R.id.locate_wipe_item);
        wipeItem.setTitle(R.string.lost_device_wipe);
        wipeItem.setDetails(R.string.lost_device_wipe_description);
        wipeItem.setImage(R.drawable.ic_action_junk);
        wipeItem.setDividerVisible(false);
    }

    private void setupEnableButton(View rootView) {
        enableLocationButton = (Button) rootView.findViewById(R.id.locate_enable_button);
        enableLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.track(new Analytic.Builder().withEvent(Analytic.Event.LOCATION_SERVICES_ENABLED).build());
                v.setClickable(false);
                getActivity().startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                v.setClickable(true);
            }
        });
    }

    private void setupAdvancedEnableButton(View rootView) {
        advancedEnableButton = (Button) rootView.findViewById(R.id.advanced_protection_enable_button);
        // On BlackBerry the advanced buttons are hidden and get no listeners; the state methods
        // below hide their whole container on that platform.
        if (dataStore.isBlackBerry()) {
            advancedEnableButton.setVisibility(View.GONE);
        } else {
            advancedEnableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analytics.track(new Analytic.Builder().withEvent(Analytic.Event.ADVANCED_PROTECTION_ENABLED).build());
                    v.setClickable(false);
                    DeviceAdminManager dm = new DeviceAdminManager(getActivity());
                    // Builds a new DeviceAdminManager on each click and asks it to request admin
                    // rights with the description string.
                    dm.requestAdmin(getString(R.string.device_admin_description));
                    v.setClickable(true);
                }
            });
        }
    }

    private void setupAdvancedDisableButton(View rootView) {
        advancedDisableButton = (Button) rootView.findViewById(R.id.advanced_protection_disable_button);
        if (dataStore.isBlackBerry()) {
            advancedDisableButton.setVisibility(View.GONE);
        } else {
            advancedDisableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analytics.track(new Analytic.Builder().withEvent(Analytic.Event.ADVANCED_PROTECTION_DISABLED).build());
                    // The button stays unclickable while the dialog is up;
                    // onDeviceAdminDialogDismissed makes it clickable again when the dialog goes
                    // away by either button or by cancelling.
                    v.setClickable(false);

                    DisableDeviceAdminDialog dialog = new DisableDeviceAdminDialog();
                    // The target fragment is how the dialog finds this fragment again, including
                    // after the dialog has been recreated.
                    dialog.setTargetFragment(LostDeviceProtectionFragment.this, 0);
                    dialog.show(getFragmentManager(), "disable_device_admin_dialog");
                }
            });
        }
    }

    /**
     * Public and static so the framework can recreate the dialog on its own. Both callbacks cast
     * getTargetFragment to LostDeviceProtectionFragment, so whoever shows it must set such a
     * target.
     */
    public static class DisableDeviceAdminDialog extends DialogFragment {
        @Override
        public
        @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(R.string.advanced_protection_dm_disable)
                    .setMessage(R.string.advanced_protection_dm_disable_message)
                    .setIcon(R.drawable.ic_action_alert)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        // OK calls onDeviceAdminActivated, whose body deactivates the admin.
                        public void onClick(DialogInterface dialog, int id) {
                            ((LostDeviceProtectionFragment) getTargetFragment()).onDeviceAdminActivated();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            ((LostDeviceProtectionFragment) getTargetFragment()).onDeviceAdminDialogDismissed();
        }
    }

    /**
     * Switches to the admin-disabled view only when deactivateAdmin returns true; on false the
     * screen stays as it was.
     */
    public void onDeviceAdminActivated() {
        DeviceAdminManager dm = new DeviceAdminManager(getActivity());
        if (dm.deactivateAdmin()) {
            showAdvancedProtectionDisabled();
        }
    }

    public void onDeviceAdminDialogDismissed() {
        advancedDisableButton.setClickable(true);
    }

    /**
     * Decision table: with permission, providers on and admin on it shows advanced-enabled, and
     * providers on with admin off shows advanced-disabled. Providers off with admin on shows
     * location-services-disabled, and providers off with admin off shows the fully locked state.
     * For example, permission granted, GPS off and admin active leads to
     * showLocationServicesDisabled. Without permission the view is left unchanged and the activity
     * helper handles it.
     */
    private void refreshState() {
        DeviceAdmin admin = new DeviceAdminManager(getActivity());

        if (hasLocationPermission()) {
            boolean locationServicesEnabled = protectionStatus.isAnyProviderEnabled();
            if (locationServicesEnabled) {
                if (admin.isAdminEnabled()) {
                    showAdvancedProtectionEnabled();
                } else {
                    showAdvancedProtectionDisabled();
                }
            } else {
                if (admin.isAdminEnabled()) {
                    showLocationServicesDisabled();
                } else {
                    showLocationDisabledLocked();
                }
            }
        } else {
            ActivityHelperFactory.create(getActivity()).handleMissingPermissions();
        }
    }

    /**
     * Either coarse or fine location permission is enough.
     */
    protected boolean hasLocationPermission() {
        PermissionChecker permissionChecker = new ContextPermissionChecker(getActivity());
        return permissionChecker.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Admin is still active in this state, so the lock and wipe rows are enabled.
     * Only locate is dimmed.
     */
    protected void showLocationServicesDisabled() {
        statusBanner.setText(getResources().getString(R.string.lost_device_location_services_disabled));
        statusBanner.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_alert));
        locateItem.setEnabled(false);
        lockItem.setEnabled(true);
        wipeItem.setEnabled(true);

        changeStateContainer.setVisibility(View.VISIBLE);
        enableLocationButton.setVisibility(View.VISIBLE);
        advancedEnableButton.setVisibility(View.GONE);
        advancedDisableButton.setVisibility(View.GONE);
    }

    /**
     * Neither location nor admin is available here, so all three tracked rows are dimmed.
     */
    protected void showLocationDisabledLocked() {
        statusBanner.setText(getResources().getString(R.string.lost_device_location_services_disabled));
        statusBanner.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_alert));

        locateItem.setEnabled(false);
        wipeItem.setEnabled(false);
        lockItem.setEnabled(false);

        changeStateContainer.setVisibility(View.VISIBLE);
        enableLocationButton.setVisibility(View.VISIBLE);
        advancedEnableButton.setVisibility(View.GONE);
        advancedDisableButton.setVisibility(View.GONE);
    }

    /**
     * Locate works but lock and wipe need admin, so they are dimmed. On BlackBerry the whole
     * button container is hidden; elsewhere only the enable-admin button shows.
     */
    protected void showAdvancedProtectionDisabled() {
        statusBanner.setText(getResources().getString(R.string.advanced_protection_title_disabled));
        statusBanner.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_alert));

        locateItem.setEnabled(true);
        lockItem.setEnabled(false);
        wipeItem.setEnabled(false);

        enableLocationButton.setVisibility(View.GONE);
        if (dataStore.isBlackBerry()) {
            changeStateContainer.setVisibility(View.GONE);
        } else {
            advancedEnableButton.setVisibility(View.VISIBLE);
            advancedDisableButton.setVisibility(View.GONE);
        }
    }

    /**
     * The only state with the help-colored banner instead of the alert color, and the only one
     * with all three rows enabled.
     */
    protected void showAdvancedProtectionEnabled() {
        statusBanner.setText(getResources().getString(R.string.advanced_protection_title_enabled));
        statusBanner.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.help));

        locateItem.setEnabled(true);
        lockItem.setEnabled(true);
        wipeItem.setEnabled(true);

        enableLocationButton.setVisibility(View.GONE);
        if (dataStore.isBlackBerry()) {
            changeStateContainer.setVisibility(View.GONE);
        } else {
            advancedEnableButton.setVisibility(View.GONE);
            advancedDisableButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by completionCallback and overridden by the map subclass to connect its location
     * client as well.
     */
    protected void onRefreshRequested() {
        refreshState();
    }

    @Override
    public String getTitle() {
        return "lost_device";
    }

    @Override
    public int getLayoutResId() {
        return R.string.home_item_location_title;
    }

    protected int getLayoutId() {
        return R.layout.lost_device_fragment;
    }

    /**
     * The monitor can report after the fragment has left its activity. isAttached skips the
     * refresh then, since getActivity would return null.
     */
    private UICallback<Void> completionCallback = new UICallback<Void>() {
        @Override
        protected void onComplete(Void result) {
            if (isAttached()) {
                onRefreshRequested();
            }
        }
    };

    protected boolean isAttached() {
        return getActivity() != null;
    }
}
