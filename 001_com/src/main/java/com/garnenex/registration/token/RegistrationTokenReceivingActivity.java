/*
 * Handles an incoming link carrying a registration token and forwards it to the validation
 * activity; it has no UI and finishes in every case.
 */
package com.garnenex.registration.token;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.common.util.StringUtils;

public class RegistrationTokenReceivingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CoreDatabaseHelper helper = CoreDatabaseHelper.getInstance(this);
        // Nothing is forwarded unless the registration.token client feature is enabled.
        if (helper.getClientFeatureRepository().isEnabled("registration.token")) {
            Uri uri = getIntent().getData();
            if (uri != null && uri.getQueryParameterNames().contains("token")) {
                String token = uri.getQueryParameter("token");
                // A uri with token=abc forwards abc in the token extra; a null uri, no token
                // parameter or an empty value forwards nothing.
                if (StringUtils.notEmpty(token)) {
                    startActivity(new Intent(this, RegistrationTokenValidationActivity.class)
                            .putExtra("token", token));
                }
            }
        }

        finish();
    }

}
