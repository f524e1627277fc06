/*
 * Shown when location access has to be granted by hand. It fills the body with the app name,
 * renders three HTML step strings, and offers a button that opens this app's system details
 * settings page and closes the notice. formatHtml picks the Html.fromHtml overload that matches
 * the running SDK level.
 */
package com.garnenex.dm.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garvimex.android.R;

public class LocationAccessPermissionRequiredNoticeActivity extends BaseActionBarActivity {

    private TextView[] stepViews;
    private TextView bodyView;
    private Button appSettingsButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_access_permission_required_notice);
        setupViews();
    }

    private void setupViews() {
        bodyView = (TextView) findViewById(R.id.location_access_permission_required_notice_body);
        bodyView.setText(getResources().getString(R.string.location_access_permission_info_body)
                .replace("{app_name}", getResources().getString(R.string.app_name)));
        setupSteps();
        setupAppSettingsButton(this);
    }

    private void setupSteps() {
        // Array order matches the step numbering, so index 0 holds step 1.
        stepViews = new TextView[]{
                (TextView) findViewById(R.id.location_access_permission_required_notice_steps_1),
                (TextView) findViewById(R.id.location_access_permission_required_notice_steps_2),
                (TextView) findViewById(R.id.location_access_permission_required_notice_steps_3)
        };

        //The first step names the app settings screen
        stepViews[0].setText(formatHtml(getResources().getString(R.string.permission_required_step_1)
                .replace("{app_settings}", getResources().getString(R.string.app_settings))));

        stepViews[1].setText(formatHtml(getResources().getString(R.string.permission_required_step_2)));

        // The third step uses the location-specific text, while steps 1 and 2 use the shared
        // permission strings.
        stepViews[2].setText(formatHtml(getResources().getString(R.string.permission_required_step_3_location)));

    }

    private void setupAppSettingsButton(final Context context) {
        appSettingsButton = (Button) findViewById(R.id.location_access_permission_required_notice_app_settings_button);

        appSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "package" scheme with this app's package name targets its own details page;
                // NEW_TASK together with CLEAR_TASK starts settings in a fresh task and clears any
                // task already holding it.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                // Finishing removes the notice once settings have been opened.
                finish();
            }
        });
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.N)
    private Spanned formatHtml(String text) {
        // On API 24 (N) and later, the overload that takes a mode is used with
        // FROM_HTML_MODE_LEGACY; older devices fall back to the deprecated one-argument form,
        // which the annotations above permit.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);
    }

    @Override
    protected String getAnalyticsId() {
        return "location_access_required_notice";
    }
}
