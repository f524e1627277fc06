/*
 * Setter contract for three optional no-argument Kotlin callbacks, for dialog dismissals, settings
 * button taps and start button taps, each of which accepts null.
 */
package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public interface DialogObserverRegistry {

    void setDialogDismissalsObserver(@Nullable Function0<Unit> observer);

    void setSettingsButtonTapsObserver(@Nullable Function0<Unit> observer);

    void setStartButtonTapsObserver(@Nullable Function0<Unit> observer);
}
