/*
 * Callback contract through which a restore reports its start, progress, completion or failure,
 * each time passing a non-null RestoreState.
 */
package com.minonia.mobilecomponents.android.restore;

import org.jetbrains.annotations.NotNull;

public interface RestoreObserver {
    void restoreCompleted(@NotNull RestoreState restoreState);

    /**
     * The failure callback adds an int error code next to the state.
     */
    void restoreFailed(@NotNull RestoreState restoreState, int errorCode);

    void restoreProgress(@NotNull RestoreState restoreState, float progress);

    void restoreStarted(@NotNull RestoreState restoreState);
}
