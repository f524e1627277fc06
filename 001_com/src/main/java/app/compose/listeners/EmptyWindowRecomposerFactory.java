package app.compose.listeners;

import android.view.View;

import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.WindowRecomposerFactory;
import androidx.compose.ui.platform.WindowRecomposer_androidKt;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * It has no fields, so instances hold no state.
 */
public final class EmptyWindowRecomposerFactory implements WindowRecomposerFactory {

    /** A recomposer that follows the window's lifecycle, on no extra coroutine context. */
    @Override
    public final Recomposer createRecomposer(View windowRootView) {
        return WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(windowRootView, EmptyCoroutineContext.INSTANCE, null);
    }
}
