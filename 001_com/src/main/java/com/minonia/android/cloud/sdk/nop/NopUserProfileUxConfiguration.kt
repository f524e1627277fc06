/*
 * Injectable singleton for user profile UX configuration that returns a bare dialog and shows
 * nothing.
 */
package com.minonia.android.cloud.sdk.nop

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

import com.minonia.android.userprofileux.interfaces.UserProfileUxConfigurable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopUserProfileUxConfiguration @Inject constructor(): UserProfileUxConfigurable {
    override fun createDialog(
        parentActivity: Activity,
        cancelable: Boolean,
        message: String,
        listener: DialogInterface.OnCancelListener?
    ): Dialog {
        // The dialog belongs to the parent activity but gets no message, cancelable flag or cancel
        // listener, so callers relying on them see none of these.
        return Dialog(parentActivity)
    }

    override fun showDialog(
        context: Context,
        title: String,
        description: String,
        btnText: String,
        listener: DialogInterface.OnClickListener?
    ) {

    }
}
