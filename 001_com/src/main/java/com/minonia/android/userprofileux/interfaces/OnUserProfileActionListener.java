/*
 * Receives a non-null message string when a profile action is reported.
 */
package com.minonia.android.userprofileux.interfaces;

import org.jetbrains.annotations.NotNull;

public interface OnUserProfileActionListener {

    void onAction(@NotNull String message);
}
