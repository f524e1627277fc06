/*
 * Plain data holder for a file-create request, where only size is nullable and both attribute maps
 * go from string keys to string values.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data

data class FileCreateModel(
    val name: String,
    val checksum: String,
    val contentToken: String,
    val parentPath: String,
    val size: Long?,
    val systemAttributes: Map<String, String>,
    val clientAttributes: Map<String, String>
)
