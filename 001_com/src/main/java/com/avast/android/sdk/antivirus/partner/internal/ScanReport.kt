/*
 * Holds one file scan's result: the file's identifying data, its detections, definitions version,
 * flags, timing, optional reputation and certificate hashes, with data-class equality and copy.
 */
package com.avast.android.sdk.antivirus.partner.internal

internal data class ScanReport  (
        val uuid: String,
        val detections: ArrayList<Any>,
        val packageName: String,
        val fileName: String,
        val filePath: String,
        val fileSize: Long,
        val fileLastModifiedTime: Long,
        val fileSha256: String,
        val virusDefinitionsVersion: String,
        val flags: Long,
        val pupsEnabled: Boolean,
        val time: Long,
        val fileReputation: FileReputation?,
        val sha1Certificates: List<Any>)
