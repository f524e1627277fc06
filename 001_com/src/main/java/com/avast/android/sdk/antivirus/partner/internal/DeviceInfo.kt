/*
 * Holds device facts: root state, language, OS version, manufacturer, name.
 */
package com.avast.android.sdk.antivirus.partner.internal

data class DeviceInfo(
        val rooted: Boolean,
        val language: String,
        val osVersion: Int,
        val manufacturer: String,
        val name: String
)
