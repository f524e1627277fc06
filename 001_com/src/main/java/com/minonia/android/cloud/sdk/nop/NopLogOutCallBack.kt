/*
 * Logout callback that ignores logout events, shows no toast and always reports that no logout is
 * in progress.
 */
package com.minonia.android.cloud.sdk.nop

import com.minonia.android.features.logout.LogOutCallBack
import com.minonia.mockable.android.widget.ToastFactory

class NopLogOutCallBack : LogOutCallBack {

    override fun onLogOut() {

    }

    override fun onLogOutComplete() {

    }

    override fun isLogOutInProgress(): Boolean = false

    override fun showLogOutToast(toastFactory: ToastFactory) {

    }

}
