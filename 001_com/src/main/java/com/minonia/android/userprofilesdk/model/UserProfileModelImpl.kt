/*
 * Connects a presenter to the service manager. fetchUserProfile forwards the two result lambdas
 * along with the base URL read from the configuration. updateUserProfile and saveUserProfile each
 * store the presenter in presentable, then pass the manager a Callback. That Callback reports
 * failures by error code and, on success, either destroys or resets the presenter. Note the
 * crossed names: updateUserProfile calls the manager's createProfile, and saveUserProfile calls
 * its updateProfile.
 */
package com.minonia.android.userprofilesdk.model

import com.minonia.android.userprofilesdk.interfaces.Callback
import com.minonia.android.userprofilesdk.interfaces.UserProfileServiceManageable
import com.minonia.android.userprofilesdk.model.data.UserProfileData
import com.minonia.android.userprofilesdk.network.UserProfileServiceConfigurable
import com.minonia.android.userprofilesdk.presenter.UserProfilePresentable
import com.minonia.android.util.Log
import javax.inject.Inject

class UserProfileModelImpl @Inject constructor
/**
 * Instantiates a new User profile model.
 */
(/* The Log. */
        /**
         * The Log.
         */
        var log: Log,
        internal val serviceManager: UserProfileServiceManageable,
        internal val serviceConfiguration: UserProfileServiceConfigurable
) : UserProfileModel {
    // Set only by updateUserProfile or saveUserProfile; reading it before either has run throws
    // UninitializedPropertyAccessException.
    lateinit var presentable: UserProfilePresentable

    override fun fetchUserProfile(onUserProfileGetResult: (userProfileData: UserProfileData) -> Unit, onUserProfileGetResultOnFailure : (Long) -> Unit) {
        // The base URL is read from the configuration on every fetch, and the leading false is
        // passed through as it stands.
        serviceManager.fetchUserProfile(false, serviceConfiguration.getBaseUrl(), onUserProfileGetResult, onUserProfileGetResultOnFailure)
    }

    override fun updateUserProfile(userProfilePresentable: UserProfilePresentable, firstName: String, lastName: String) {
        this.presentable = userProfilePresentable

        log.d(TAG, "Create Profile Network Call")

        // The callback captures the parameter rather than the presentable field, so a later call
        // that replaces the field still sends this result to the original presenter.
        serviceManager.createProfile(firstName, lastName, object : Callback {
            override fun onFailure(errorCode: Long?) {
                userProfilePresentable.onFailure(errorCode)
            }

            override fun onSuccess() {
                userProfilePresentable.onDestroy()
            }
        })
    }

    override fun saveUserProfile(userProfilePresentable: UserProfilePresentable, firstName: String, lastName: String, profileCode: String) {
        this.presentable = userProfilePresentable

        // Unlike updateUserProfile, success here resets the presenter instead of destroying it.
        serviceManager.updateProfile(firstName, lastName, profileCode, object : Callback {
            override fun onFailure(errorCode: Long?) {
                userProfilePresentable.onFailure(errorCode)
            }

            override fun onSuccess() {
                userProfilePresentable.reset()
            }
        })
    }

    companion object {

        /**
         * Only updateUserProfile logs with this tag.
         */
        private const val TAG = "UserProfileLogTag"
    }

}
