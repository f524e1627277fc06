/*
 * Shown after the read-phone-state permission is denied with no rationale, it displays the denied
 * dialog, whose action opens this app's settings page. Each onResume re-checks the permission.
 * Once it is held, unregistered users go to auto or manual registration by SIM support and the
 * screen closes; without it the screen stays open.
 */
package com.garnenex.registration.permissions.required.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.base.voip.TelephonyInfoImpl;
import com.garnenex.common.provider.BuildProvider;
import com.garnenex.lean.LeanServices;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;
import com.garnenex.permission.dialog.PermissionDialogs;
import com.garnenex.registration.auto.eligibility.AutoRegistration;
import com.garnenex.registration.auto.eligibility.SimConditionCheck;
import com.garnenex.registration.permissions.required.action.AppSettingsNavigator;

public class ReadPhoneStatePermissionNoticeRequiredActivity extends AppCompatActivity {

    private CoreMetadata metadata;
    private PermissionDialogs permissionDialogs;

    private ActivityNavigator activityNavigator;

    private AutoRegistration autoRegistration;
    private PermissionChecker permissionChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        permissionDialogs = new PermissionDialogs();
        activityNavigator = ActivityHelperFactory.create(this);
        metadata = CoreMetadata.getInstance(this);

        permissionChecker = new ContextPermissionChecker(this);
        // permissionChecker is built first because TelephonyInfoImpl needs it.
        autoRegistration = new SimConditionCheck(new TelephonyInfoImpl((TelephonyManager) getSystemService(TELEPHONY_SERVICE), permissionChecker, BuildProvider.Factory.create()));

        AppSettingsNavigator action = new AppSettingsNavigator(this, activityNavigator);
        // The dialog gets the settings action to run and the analytics service; this screen does
        // no further work until a resume finds the permission granted.
        permissionDialogs.showPermissionDeniedDialog(this, action, LeanServices.getAnalytics(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same routing as the prompt activity's finishWithRegistrationFlow; if the permission is
        // still missing, nothing happens and the screen remains.
        if (permissionChecker.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            if (!metadata.isRegistered()) {
                if (autoRegistration.isSupportedSim()) {
                    activityNavigator.startAutoRegistration();
                } else {
                    activityNavigator.startManualRegistration();
                }
            }
            finish();
        }
    }

}
