package com.minonia.mobilecomponents.android.common.restore.manager

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A restore SDK is responsible for managing a collection of restore operations.
 */
@Singleton
class RestoreSdk @Inject constructor(
	val log: Log,
	val restoreManager: RestoreManager
) {
	companion object {
		const val TAG = "RestoreSdk"
	}

	/**
	 * A null serviceable is ignored. With a fixed key, each call replaces the previous restore, so
	 * this method leaves at most one entry.
	 */
	fun addRestore(serviceable: RestoreServiceable?) {
		synchronized(restoreManager.restores) {
			if (serviceable != null) {
				// Restores are stored under a fixed key.
				restoreManager.restores[116L] = serviceable
			}
		}
	}
}
