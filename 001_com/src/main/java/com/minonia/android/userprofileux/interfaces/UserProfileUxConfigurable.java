/*
 * Lets a host app supply dialog UI. One method builds a Dialog for an activity, taking a tag, a
 * cancelable flag and an optional cancel listener. The other shows a titled message with
 * positive-button text and an optional click listener.
 */
package com.minonia.android.userprofileux.interfaces;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserProfileUxConfigurable {

    @NotNull
    Dialog createDialog(@NotNull final Activity activity, boolean cancelable, @NotNull String dialogTag, @Nullable final DialogInterface.OnCancelListener listener);

    void showDialog(@NotNull final Context context, @NotNull String title, @NotNull String message, @NotNull String positiveText, @Nullable final DialogInterface.OnClickListener onClickListener);
}
