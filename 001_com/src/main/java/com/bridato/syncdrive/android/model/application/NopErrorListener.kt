/*
 * Supplies one shared error listener whose onError ignores every message, null included.
 */
package com.bridato.syncdrive.android.model.application

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopErrorListener @Inject constructor() : ErrorListener {
    override fun onError(message: String?) {
        // nop
    }
}
