package app.compose.listeners;

import androidx.compose.ui.platform.WindowRecomposerFactory;

/**
 * It has no fields, so instances hold no state.
 */
public final class EmptyWindowRecomposerFactory implements WindowRecomposerFactory {
}
