package app.compose.listeners;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainerListener;

/** Pooling-container listener bound to a Compose view. */
public final class ComposeViewPoolingListener implements PoolingContainerListener {

    /**
     * The view is set once in the constructor, so the listener stays bound to that single view.
     */
    public final AbstractComposeView view;

    public ComposeViewPoolingListener(AbstractComposeView view) {
        this.view = view;
    }

    /** A view released from its pool drops its composition. */
    @Override
    public final void onRelease() {
        view.disposeComposition();
    }
}
