/*
 * Acts as a singleton ResultReceiver that is also the LogoutCallback. Whenever any result arrives,
 * whatever its code or data, it tells the AuthenticationCallbackWrapper that logout has completed.
 */
package com.minonia.android.cloud.sdk.auth

import android.os.Bundle
import android.os.ResultReceiver
import com.minonia.android.authentication.ssoauth.AuthenticationCallbackWrapper
import com.minonia.android.authentication.ssoauth.LogoutCallback
import com.minonia.android.features.logout.LogOutTaskFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogoutCallbackImpl @Inject constructor(
    val logOutTaskFactory: LogOutTaskFactory,
    val authenticationCallbackWrapper: AuthenticationCallbackWrapper
) : ResultReceiver(null), LogoutCallback {

    /**
     * The receiver is created with a null Handler, so send() runs this directly on the sender's
     * thread. The result code and data reach only the base implementation and do not change what
     * is reported.
     */
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)

        authenticationCallbackWrapper.notifyLogOutCompleted()

    }
}
