package app.compose.listeners;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

/** Lets the Compose root view react to every global layout pass. */
public final class ComposeGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AndroidComposeView view;

    public ComposeGlobalLayoutListener(AndroidComposeView view) {
        this.view = view;
    }

    /**
     * This fires on every global layout pass of the view tree, which can happen many times.
     */
    @Override
    public void onGlobalLayout() {
        view.J();
    }
}
