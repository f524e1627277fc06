/*
 * Holds one injected registry of restore operations, keyed by Long and kept in insertion order.
 */
package com.minonia.mobilecomponents.android.common.restore.manager

import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable

import java.util.Collections

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RestoreManager @Inject constructor() {
	/**
	 * Each call locks the map, but iterating it needs synchronized on it.
	 */
	val restores: MutableMap<Long, RestoreServiceable> = Collections.synchronizedMap(LinkedHashMap())
}
