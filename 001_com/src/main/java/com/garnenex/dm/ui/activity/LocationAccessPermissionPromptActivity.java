/*
 * First screen of the location permission flow. One button opens the info screen sliding up from
 * the bottom, and the other requests coarse and fine location at once. The result for request code
 * 2345 sends the navigator from ActivityHelperFactory down the granted or denied path before the
 * activity closes. Back navigates up to the parent activity instead of simply finishing.
 */
package com.garnenex.dm.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.Button;

import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.permission.ActivityPermissionRequester;
import com.garvimex.android.R;

/**
 * Location Access permission activity
 */
public class LocationAccessPermissionPromptActivity extends BaseActionBarActivity {
    private Button moreInfoButton;
    private Button grantPermissionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_access_permission_prompt);
        setupMoreInfoButton();
        setupGrantPermissionButton();
    }

    private void setupMoreInfoButton() {
        moreInfoButton = (Button) findViewById(R.id.location_access_permission_prompt_more_info_button);
        moreInfoButton.setOnClickListener(createMoreInfoClickListener());
    }

    private void setupGrantPermissionButton() {
        grantPermissionButton = (Button) findViewById(R.id.location_access_permission_prompt_grant_permission_button);
        grantPermissionButton.setOnClickListener(createGrantClickListener());
    }

    private View.OnClickListener createMoreInfoClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelperFactory.create(LocationAccessPermissionPromptActivity.this).showLocationPermissionInfo();
                // overridePendingTransition applies to the transition just started, so it must
                // follow the navigator call; the new screen slides in from the bottom, and the
                // exit animation is R.anim.none.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.none);
            }
        };
    }

    private View.OnClickListener createGrantClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPermissionRequester requester = new ActivityPermissionRequester(LocationAccessPermissionPromptActivity.this);
                // 2345 is this screen's own code, distinct from the 5367 used on the info screen,
                // and it must match onRequestPermissionsResult; coarse is listed first, so its
                // result is at index 0.
                requester.requestPermissions(2345, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        };
    }

    @Override
    protected String getAnalyticsId() {
        return "location_access_prompt";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 2345) {
            ActivityNavigator activityNavigator = ActivityHelperFactory.create(this);
            // As on the info screen, only the first, coarse result counts, and an empty result
            // array takes the denied path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activityNavigator.proceedAfterLocationPermissionGranted();
            } else {
                activityNavigator.proceedAfterLocationPermissionDenied();
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // NavUtils goes to the parent activity declared for this one rather than to whatever is
        // below it in the back stack.
        NavUtils.navigateUpFromSameTask(this);
    }
}
