package com.bridato.syncdrive.android.model.thumbnails

import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration

import java.io.Serializable

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Supplies no DvApi or token provider, because both getters always return null.
 */
@Singleton
class GenericMediaImageFactory @Inject constructor() : DvApiConfiguration, Serializable {

    override fun getDvApiProvider(): Provider<*>? {
        return null
    }

    override fun getTokenProvider(): Provider<String>? {
        return null
    }
}
