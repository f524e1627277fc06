/*
 * Wraps the SDK's private SharedPreferences, opened from the application context. toString prints
 * only the context, and equality compares the context.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Singleton

@Singleton
data class Settings2(private val context: Context) {

    val preferences: SharedPreferences = context.applicationContext.getSharedPreferences("HnsSdkPrefs", Context.MODE_PRIVATE)

    override fun toString(): String = "Settings(context=$context)"
}
