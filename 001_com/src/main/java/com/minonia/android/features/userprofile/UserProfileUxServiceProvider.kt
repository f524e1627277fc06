/*
 * Implements UserProfileUxServiceable without adding members of its own. Log,
 * IntentActivityManager, the UX configuration and the profile service are kept as properties,
 * while IntentFactory and BundleFactory are plain constructor parameters that are not stored.
 */
package com.minonia.android.features.userprofile

import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager
import com.minonia.android.userprofilesdk.interfaces.UserProfileServiceable
import com.minonia.android.userprofileux.interfaces.UserProfileUxConfigurable
import com.minonia.android.userprofileux.interfaces.UserProfileUxServiceable
import com.minonia.android.util.Log
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.os.BundleFactory
import javax.inject.Inject

class UserProfileUxServiceProvider @Inject constructor(
    intentFactory: IntentFactory,
    bundleFactory: BundleFactory,
    private val log: Log,
    val intentActivityManager: IntentActivityManager,
    private val userProfileUxConfigurable: UserProfileUxConfigurable,
    private val userProfileServiceProvider: UserProfileServiceable): UserProfileUxServiceable{

    companion object {
        /**
         * Resolves to the simple class name, "UserProfileUxServiceProvider".
         */
        private val TAG: String = UserProfileUxServiceProvider::class.java.simpleName
    }

}
