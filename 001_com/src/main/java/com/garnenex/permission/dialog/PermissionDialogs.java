/*
 * Builds two non-cancellable alert dialogs around the phone-state permission and logs analytics
 * events for their display and button taps. The prompt dialog records that the permission was
 * requested and then asks the requester for it. The denied dialog sends the user to app settings
 * through the given action. Each dialog logs its "viewed" event right after show is called, before
 * any tap.
 */
package com.garnenex.permission.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.permission.PermissionRequester;
import com.garnenex.registration.permissions.store.PermissionNoticeStore;
import com.garnenex.registration.permissions.required.action.RequiredPermissionAction;
import com.garvimex.android.R;

public class PermissionDialogs {
  public void showPhoneStatePermissionPrompt(
      final Activity activity,
      final PermissionNoticeStore noticeStore,
      final PermissionRequester requester) {

    // Every "{app_name}" token in the body is replaced with the app's name.
    String permissionPromptText = activity.getString(R.string.read_phone_state_permission_prompt_body_in_onboarding)
            .replace("{app_name}", activity.getString(R.string.app_name));

    new AlertDialog.Builder(activity, R.style.Theme_GarneNex_AlertDialog)
        .setTitle(R.string.permissions)
        .setMessage(permissionPromptText)
        .setPositiveButton(R.string.read_phone_state_permission_grant_button_label,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    LeanServices.getAnalytics(activity).track(
                            new Analytic.Builder()
                                    .withEvent(Analytic.Event.ALLOW_PHONE_ACCESS_TAPPED)
                                    .build());
                    // The requested flag is stored before the request goes out. The tapped and
                    // triggered events are logged on either side of that request.
                    noticeStore.setRequestedReadPhoneStatePermission(true);
                    requester.requestPermissions(
                            4321,
                            Manifest.permission.READ_PHONE_STATE);

                    LeanServices.getAnalytics(activity).track(
                            new Analytic.Builder()
                                    .withEvent(Analytic.Event.PHONE_STATE_PERMISSION_TRIGGERED)
                                    .build());
                  }
                })
        .setCancelable(false)
        .create()
        .show();

    // Tracked through LeanServices with the activity, whereas the denied dialog uses the tracker
    // passed in.
    LeanServices.getAnalytics(activity).track(
            new Analytic.Builder()
                    .withEvent(Analytic.Event.PHONE_STATE_REQUEST_VIEWED)
                    .build());
  }

  public void showPermissionDeniedDialog(
    Activity activity,
    final RequiredPermissionAction requiredPermissionAction,
    final AnalyticsTracker lean) {

    String appName = activity.getString(R.string.app_name);
    // getText keeps styling spans. TextUtils.replace swaps both app-name tokens while keeping
    // those spans, unlike the String.replace used in the prompt.
    CharSequence infoDialogText = activity.getText(R.string.read_phone_state_permission_info_dialog_body);
    CharSequence styledText = TextUtils.replace(infoDialogText,
            new String[]{"{app_name_1}", "{app_name_2}"},
            new String[]{appName, appName});

    new AlertDialog.Builder(activity, R.style.Theme_GarneNex_AlertDialog)
        .setTitle(R.string.phone_permissions_required)
        .setMessage(styledText)
        .setPositiveButton(R.string.app_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tap is logged before the settings screen is opened.
                lean.track(
                        new Analytic.Builder()
                                .withEvent(Analytic.Event.APPLICATION_SETTINGS_TAPPED)
                                .build());
                requiredPermissionAction.openAppSettings();
            }
        })
        .setCancelable(false)
        .create()
        .show();

    // Logged as soon as the dialog is shown, whether or not the button is ever tapped.
    lean.track(
            new Analytic.Builder()
                    .withEvent(Analytic.Event.PHONE_STATE_DENIED_VIEWED)
                    .build());
  }
}
