/*
 * Overlay that shows the lock message passed in the "lock_message" extra and closes when touched.
 */
package com.garnenex.dm.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garnenex.common.util.StringUtils;
import com.garnenex.dm.lock.activity.LockScreenOverlayActivity;
import com.garvimex.android.R;

/**
 * NativeLockScreenOverlayActivity.java - Overlay activity showing the lock message
 */
public class NativeLockScreenOverlayActivity extends LockScreenOverlayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.native_lock);
        findViewById(R.id.native_lock_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch starts with ACTION_DOWN, which reaches the else branch and finishes the
                // activity, so the overlay closes as soon as a finger lands; ACTION_UP only
                // forwards a click.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                    return false;
                } else {
                    finish();
                }
                return false;
            }
        });

        TextView lockMessage = (TextView) findViewById(R.id.native_lock_message_holder);
        String message = getIntent().getStringExtra("lock_message");

        // Otherwise the text is set to an empty string, so any text from the layout is cleared.
        if (StringUtils.notEmpty(message)) {
            lockMessage.setText(message);
        } else {
            lockMessage.setText("");
        }
    }

}
