package com.minonia.android.userprofilesdk.interfaces;

import com.minonia.android.userprofilesdk.model.data.UserProfileData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface UserProfileServiceManageable {
    /**
     * Results come back through the two functions, not a return value; failure passes its error
     * code as a Long.
     */
    void fetchUserProfile( boolean isOnline, @NotNull String userId,
                           @NotNull Function1<? super UserProfileData, Unit> onSuccess,
                           @NotNull Function1<? super Long, Unit> onFailure);
    void updateUserProfile(@NotNull String userId, @NotNull String firstName,  @NotNull String lastName,
                           @NotNull Callback callback);
    /**
     * Delete needs the user token as well as the id; fetch and update take no token.
     */
    void deleteUserProfile(@NotNull String userId,@NotNull String userToken, @NotNull Callback callback);

}
