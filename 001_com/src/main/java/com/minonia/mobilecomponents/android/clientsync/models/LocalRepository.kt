/*
 * Data holder for a stored repository; only firstPageETag is mutable.
 */
package com.minonia.mobilecomponents.android.clientsync.models

data class LocalRepository(
    val id: Long,
    val name: String,
    val version: String?,
    val usage: Long,
    val syncVersion: Int,
    var firstPageETag: String?
)
