/*
 * Contract for a component that accepts a no-argument Kotlin callback to invoke on request-button
 * taps.
 */
package app.ui.notification;

import kotlin.jvm.functions.Function0;

public interface RequestButtonTapsSource {
    void setRequestButtonTapsObserver(Function0 function0);
}
