/*
 * A screen for a running locate alert that shows when it was opened and offers a stop button. Each
 * way the screen closes (the button, an ACTION_USER_PRESENT broadcast, or finish being called)
 * goes through the overridden finish. That method runs StopAlertCommand and unregisters the
 * receiver; onStop does the same. The boolean flag pairs receiver registration with unregistration
 * across these lifecycle calls.
 */
package com.garnenex.dm.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.common.util.TimeUtils;
import com.garnenex.dm.alert.command.StopAlertCommand;
import com.garvimex.android.R;

public class LocateAlertActivity extends Activity {

    /**
     * Set by the field initializer when the instance is constructed, just before onCreate, and
     * shown as the alert's start time.
     */
    long startTimeMillis = System.currentTimeMillis();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        setContentView(R.layout.locate_alert_fragment);

        Button stopButton = (Button) findViewById(R.id.locate_alert_button_id);
        TextView text = (TextView) findViewById(R.id.locate_alert_detail);
        // Formats the start time in local time using the pattern from the
        // date_time_long_format_string resource.
        text.setText(TimeUtils.getLocalFormatted(startTimeMillis, getString(R.string.date_time_long_format_string)));

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Closes the screen once ACTION_USER_PRESENT arrives, which the system sends when the user
     * gets past the keyguard. Because it calls finish, the alert is stopped too.
     */
    BroadcastReceiver userPresentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    IntentFilter userPresentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);

    /**
     * Tracks whether userPresentReceiver is registered. Repeated register calls then register it
     * once, and unregister runs only after a registration. Calling unregisterReceiver on a
     * receiver that is not registered throws IllegalArgumentException.
     */
    private boolean userPresentRegistered;

    private void registerUserPresent() {
        if (!userPresentRegistered) {
            registerReceiver(userPresentReceiver, userPresentFilter);
            userPresentRegistered = true;
        }
    }

    private void unregisterUserPresent() {
        if (userPresentRegistered) {
            unregisterReceiver(userPresentReceiver);
            userPresentRegistered = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while the screen is in the foreground, so unlocking the device closes it.
        registerUserPresent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        registerUserPresent();
    }

    @Override
    protected void onStop() {
        // Leaving the foreground also stops the alert and drops the receiver, before the
        // framework's onStop runs.
        new StopAlertCommand().execute(this);
        unregisterUserPresent();

        super.onStop();
    }

    @Override
    public void finish() {
        // The stop button and the broadcast receiver both come through here, so the alert command
        // runs before the activity is finished.
        new StopAlertCommand().execute(this);
        unregisterUserPresent();

        super.finish();
    }
}
