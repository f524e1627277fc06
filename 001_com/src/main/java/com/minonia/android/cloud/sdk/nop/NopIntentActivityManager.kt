/*
 * Injectable singleton for the intent activity manager with empty navigation and auth steps. The
 * auth response stage is never kept, so the getter returns null even after a set.
 */
package com.minonia.android.cloud.sdk.nop

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NopIntentActivityManager @Inject constructor(): IntentActivityManager {

    override fun navigateToLogin() {

    }

    override fun authenticate() {

    }

    override fun getAuthResponseStage(): AuthResponseStage? {
        return null
    }

    override fun setAuthResponseStage(authResponseStage: AuthResponseStage) {

    }
}
