package app.compose.listeners;

import android.view.ViewTreeObserver;

import androidx.compose.ui.input.InputMode;
import androidx.compose.ui.input.InputModeManagerImpl;
import androidx.compose.ui.platform.AndroidComposeView;

/**
 * Stores the view's input mode on touch-mode changes: touch mode when touch mode is on,
 * keyboard mode otherwise.
 */
public final class ComposeTouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {

    public final AndroidComposeView view;

    public ComposeTouchModeListener(AndroidComposeView view) {
        this.view = view;
    }

    /**
     * touchInputMode is true when the window enters touch mode and false when key or trackball
     * input ends it.
     */
    @Override
    public void onTouchModeChanged(boolean touchInputMode) {
        int mode = touchInputMode ? InputMode.c : InputMode.d;
        InputModeManagerImpl manager = view.Z0;
        // A new InputMode replaces the stored one on every change.
        manager.a.setValue(new InputMode(mode));
    }
}
