/*
 * Base for the lock overlay screen that LockHelper launches through the class passed to
 * setActivityClass. It applies the app theme on create and, once attached to a window, makes it
 * fullscreen, shown over and dismissing the keyguard, keeping the screen on, with a transparent
 * format.
 */
package com.garnenex.dm.lock.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.garnenex.base.helper.ThemeHelper;

public abstract class LockScreenOverlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
    }

    @Override
    public void onAttachedToWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFormat(PixelFormat.TRANSPARENT);
        super.onAttachedToWindow();
    }
}
