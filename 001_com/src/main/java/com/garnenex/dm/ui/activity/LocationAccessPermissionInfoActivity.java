/*
 * Explains why location access is needed, with the app name filled into its header and body text.
 * A button asks for coarse and fine location together. When the answer for request code 5367
 * arrives, the navigator from ActivityHelperFactory continues on the granted or denied path and
 * the activity then closes itself.
 */
package com.garnenex.dm.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.permission.ActivityPermissionRequester;
import com.garvimex.android.R;

public class LocationAccessPermissionInfoActivity extends AppCompatActivity {

    private Button grantPermissionButton;
    private TextView headerView;
    private TextView bodyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_access_permission_info);
        setupGrantPermissionButton();
        setupViews();
    }

    private void setupGrantPermissionButton() {
        grantPermissionButton = (Button) findViewById(R.id.location_access_permission_info_grant_permission_button);
        grantPermissionButton.setOnClickListener(createGrantClickListener());
    }

    private void setupViews() {
        headerView = (TextView) findViewById(R.id.location_access_permission_info_header);
        bodyView = (TextView) findViewById(R.id.location_access_permission_info_body);
        // The string resources carry an "{app_name}" placeholder, and String.replace substitutes
        // the app_name string at every occurrence, not just the first.
        headerView.setText(getResources().getString(R.string.location_access_permission_info_header)
                .replace("{app_name}", getResources().getString(R.string.app_name)));
        bodyView.setText(getResources().getString(R.string.location_access_permission_info_body)
                .replace("{app_name}",getResources().getString(R.string.app_name)));
    }

    private View.OnClickListener createGrantClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPermissionRequester requester = new ActivityPermissionRequester(LocationAccessPermissionInfoActivity.this);
                // 5367 must match the check in onRequestPermissionsResult; coarse is listed first,
                // so its result comes back at index 0.
                requester.requestPermissions(5367, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored, and the activity stays open.
        if (requestCode == 5367) {
            ActivityNavigator activityNavigator = ActivityHelperFactory.create(this);
            // Only the first result, the coarse location one, decides the path; an empty result
            // array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activityNavigator.proceedAfterLocationPermissionGranted();
            } else {
                activityNavigator.proceedAfterLocationPermissionDenied();
            }
            finish();
        }
    }
}
