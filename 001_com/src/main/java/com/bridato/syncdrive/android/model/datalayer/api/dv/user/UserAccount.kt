package com.bridato.syncdrive.android.model.datalayer.api.dv.user

/**
 * Implemented by WlUserAccount.
 */
interface UserAccount {

}
