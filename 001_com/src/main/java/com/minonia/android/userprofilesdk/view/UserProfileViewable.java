/*
 * View contract for the profile screen. It shows profile data, supplies a user name and a message,
 * and creates, shows and dismisses dialogs. It also shows and hides individual views and exposes
 * its hosting FragmentActivity.
 */
package com.minonia.android.userprofilesdk.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.minonia.android.userprofilesdk.model.data.UserProfileData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserProfileViewable {
    
    void showUserProfile(@NotNull UserProfileData userProfileData);
    @NotNull
    String getUserName();
    void showDialog(@NotNull String title, @NotNull String message, @NotNull DialogInterface.OnClickListener onClickListener);
    @NotNull
    String getMessage();
    /**
     * getActivity and findActivity may return null; requireActivity is declared non-null.
     */
    @Nullable
    FragmentActivity getActivity();
    @NotNull
    FragmentActivity requireActivity();
    @Nullable
    FragmentActivity findActivity();
    @NotNull
    Dialog createDialog();
    void dismissDialog();
    void showView(@NotNull final View view);
    void hideView(@NotNull final View view);
}
