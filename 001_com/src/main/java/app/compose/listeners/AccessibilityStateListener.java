package app.compose.listeners;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Refreshes the delegate's list of enabled accessibility services when accessibility is
 * switched on, and empties it when accessibility is switched off.
 */
public final class AccessibilityStateListener
        implements AccessibilityManager.AccessibilityStateChangeListener {

    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        // FEEDBACK_ALL_MASK lists enabled services of every feedback type. When accessibility is
        // off, the manager is not queried and EmptyList.a is stored instead.
        delegate.h = enabled
                ? delegate.d.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
                : (List) EmptyList.a;
    }
}
