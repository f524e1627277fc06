/*
 * Holds an injected Gson and PreferenceManager for the merge order; its class body declares no
 * members.
 */
package com.minonia.mobilecomponents.android.snc.store

import com.google.gson.Gson
import com.bridato.syncdrive.android.model.util.PreferenceManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MergeOrderStore @Inject constructor(
    val gson: Gson,
    val preferenceManager: PreferenceManager
) {
}
