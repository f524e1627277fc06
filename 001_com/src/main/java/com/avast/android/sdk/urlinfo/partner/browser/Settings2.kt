/*
 * Wraps a Context and opens the private "UrlInfoSdkPrefs" preferences through its application
 * context; toString shows only the context.
 */
package com.avast.android.sdk.urlinfo.partner.browser

import android.content.Context

data class Settings2(
        private val context: Context
) {

    private val sharedPreferences = context.applicationContext.getSharedPreferences("UrlInfoSdkPrefs", Context.MODE_PRIVATE)

    override fun toString(): String = "Settings(context=$context)"

    companion object
}
