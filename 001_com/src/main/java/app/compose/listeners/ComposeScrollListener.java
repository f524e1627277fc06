package app.compose.listeners;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

/** Lets the Compose root view react to scroll changes, like {@link ComposeGlobalLayoutListener}. */
public final class ComposeScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final AndroidComposeView view;

    public ComposeScrollListener(AndroidComposeView view) {
        this.view = view;
    }

    /**
     * This fires for scrolls anywhere in the window's view tree and makes the same call as a
     * layout pass.
     */
    @Override
    public void onScrollChanged() {
        view.J();
    }
}
