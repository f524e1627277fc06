package com.bridato.syncdrive.android.model.datalayer.api.dv.user

/**
 * Implemented by WlUserAccount.
 */
interface UserAccount {
    /** Refreshes the user's profile (service level) when the throttle interval has passed. */
    fun updateUserIfNeeded()
}
