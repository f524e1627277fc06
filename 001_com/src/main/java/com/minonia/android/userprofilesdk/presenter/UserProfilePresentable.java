/*
 * Presenter contract for the profile screen. It reports validity, dirty, change, editable and
 * loading state, and takes first and last names. It builds UserProfile values, receives Long error
 * codes, and wires up a TextView and a TextWatcher. onViewCreated and onDestroy bracket its use
 * with the view, and reset is also declared.
 */
package com.minonia.android.userprofilesdk.presenter;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.minonia.android.userprofilesdk.model.UserProfile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserProfilePresentable {

    boolean isValid();

    // Data related method
    void setUserInfo( @NotNull String firstName, @NotNull String lastName);
    boolean isDirty();

    boolean hasChanges();
    @NotNull
    UserProfile createUserProfile(@NotNull String firstName, @NotNull String lastName);
    void updateUserProfile(@NotNull String uuid, @NotNull String firstName, @NotNull String lastName);

    void onFailure(@Nullable Long errorCode);

    void onViewCreated(@Nullable Bundle savedInstanceState, @NotNull View v);

    boolean isEditable();

    void attachTextView(@NotNull TextView textView);

    @NotNull
    TextWatcher getTextWatcher();

    @NotNull
    String getTitle();

    void onDestroy();

    boolean isLoading();

    void reset();
}
