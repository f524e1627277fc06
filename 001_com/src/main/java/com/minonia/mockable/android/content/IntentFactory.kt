/*
 * Builds intents for an action that are limited to this app's own package, so only its components
 * can receive them.
 */
package com.minonia.mockable.android.content

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IntentFactory
@Inject
constructor(private val context: Context) {

    fun createPackageIntent(action: String) = Intent(action).apply {
        setPackage(context.packageName)
    }
}
