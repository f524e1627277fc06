/*
 * Singleton UserProfileServiceable created by injection, exposing the injected
 * UserProfileServiceManageable as a public property.
 */
package com.minonia.android.userprofilesdk

import com.minonia.android.userprofilesdk.interfaces.UserProfileServiceManageable
import com.minonia.android.userprofilesdk.interfaces.UserProfileServiceable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserProfileServiceProvider
@Inject constructor(val userProfileServiceManager: UserProfileServiceManageable) : UserProfileServiceable
