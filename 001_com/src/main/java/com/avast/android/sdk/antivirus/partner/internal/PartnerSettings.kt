/*
 * Provides one private SharedPreferences file, which is opened only on the first access to
 * preferences and then cached by lazy; Singleton scoping gives one instance per injector
 * component.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PartnerSettings @Inject constructor(context: Context) {

    @JvmField
    val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PARTNER_SETTINGS, Context.MODE_PRIVATE)
    }

    companion object {
        private const val PARTNER_SETTINGS = "avsdk_partner_setting"
    }
}
