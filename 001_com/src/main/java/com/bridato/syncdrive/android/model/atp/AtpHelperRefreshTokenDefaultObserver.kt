package com.bridato.syncdrive.android.model.atp

import com.minonia.android.authentication.atp.AtpHelperRefreshTokenObserver

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Any call throws, so this binding suits only graphs where no refresh token is ever delivered.
 */
@Singleton
class AtpHelperRefreshTokenDefaultObserver
@Inject
constructor(): AtpHelperRefreshTokenObserver {

    override fun onRefreshTokenChanged(accessToken: String) {
        // This default observer is never expected to receive token updates
        throw RuntimeException("Should not be called")
    }
}
