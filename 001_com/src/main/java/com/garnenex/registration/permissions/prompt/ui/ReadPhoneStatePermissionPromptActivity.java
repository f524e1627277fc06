/*
 * Asks the user for the read-phone-state permission and, once it is held, sends unregistered users
 * into auto or manual registration. onCreate builds the collaborators and shows the prompt dialog,
 * which issues the request through permissionRequester, and the answer comes back in
 * onRequestPermissionsResult. A grant, or finding the permission already held in onResume, leads
 * to finishWithRegistrationFlow, which always closes this screen. A denial either shows the prompt
 * again or, when no rationale applies, hands over to the notice activity.
 */
package com.garnenex.registration.permissions.prompt.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.base.voip.TelephonyInfoImpl;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.provider.BuildProvider;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.permission.ActivityPermissionRequester;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;
import com.garnenex.permission.dialog.PermissionDialogs;
import com.garnenex.registration.auto.eligibility.AutoRegistration;
import com.garnenex.registration.auto.eligibility.SimConditionCheck;
import com.garnenex.registration.permissions.store.ReadPhoneStatePermissionStore;
import com.garnenex.registration.permissions.required.ui.ReadPhoneStatePermissionNoticeRequiredActivity;

public class ReadPhoneStatePermissionPromptActivity extends AppCompatActivity {

    /**
     * Shared by the prompt dialog, which issues the request, and by the denial branch, which asks
     * whether a rationale should be shown.
     */
    private ActivityPermissionRequester permissionRequester;

    private CoreMetadata metadata;
    private ActivityNavigator activityNavigator;
    private PermissionDialogs permissionDialogs;

    private AutoRegistration autoRegistration;
    private ReadPhoneStatePermissionStore permissionStore;
    private PermissionChecker permissionChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        permissionRequester = new ActivityPermissionRequester(this);
        permissionStore = new ReadPhoneStatePermissionStore(new PreferenceHelper(this));

        // Created before autoRegistration because TelephonyInfoImpl takes this checker as an
        // argument.
        permissionChecker = new ContextPermissionChecker(this);
        autoRegistration = new SimConditionCheck(new TelephonyInfoImpl((TelephonyManager) getSystemService(TELEPHONY_SERVICE), permissionChecker, BuildProvider.Factory.create()));
        activityNavigator = ActivityHelperFactory.create(this);
        metadata = CoreMetadata.getInstance(this);

        permissionDialogs = new PermissionDialogs();
        permissionDialogs.showPhoneStatePermissionPrompt(this, permissionStore, permissionRequester);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, as when the request is cancelled, falls to the denial
        // branch; only the first entry is read.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LeanServices.getAnalytics(this).track(new Analytic.Builder()
                    .withEvent(Analytic.Event.PHONE_STATE_PERMISSION_GRANTED).build());
            finishWithRegistrationFlow();
        } else {
            LeanServices.getAnalytics(this).track(new Analytic.Builder()
                    .withEvent(Analytic.Event.PHONE_STATE_PERMISSION_DENIED).build());
            // When the requester reports no rationale, the user is moved to the notice activity in
            // a new task and this screen closes; otherwise the same prompt is shown again.
            if (!permissionRequester.shouldShowRationale(Manifest.permission.READ_PHONE_STATE)) {
                Intent intent = new Intent(this, ReadPhoneStatePermissionNoticeRequiredActivity.class);
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            } else {
                permissionDialogs.showPhoneStatePermissionPrompt(this, permissionStore, permissionRequester);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the live permission state on every resume, so a permission granted while this
        // screen was paused still leads into the registration flow.
        if (permissionChecker.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            finishWithRegistrationFlow();
        }
    }

    /**
     * Starts registration only for users not yet registered, auto when the SIM check passes and
     * manual otherwise; registered users just see the screen close.
     */
    private void finishWithRegistrationFlow() {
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
