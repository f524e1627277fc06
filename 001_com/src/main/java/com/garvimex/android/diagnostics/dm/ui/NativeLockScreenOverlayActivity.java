package com.garvimex.android.diagnostics.dm.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Shown over the lock screen after a remote lock, with the message the lock was sent with
 * ("lock_message").
 */
public class NativeLockScreenOverlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowWhenLocked(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TextView messageView = new TextView(this);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(22);
        messageView.setTextColor(Color.WHITE);
        messageView.setBackgroundColor(Color.BLACK);
        messageView.setText(getIntent().getStringExtra("lock_message"));
        setContentView(messageView);
    }
}
