/*
 * Holds a file, its size, its hash and a list of key-value entries, with equality and hashing
 * defined over all four fields.
 */
package com.avast.android.sdk.antivirus.partner.internal

import java.io.File

class SubmitMetadata(
    val file: File,
    val size: Long,
    val hash: String,
    val metadata: List<SubmitKeyValue>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitMetadata) return false

        if (file != other.file) return false
        if (size != other.size) return false
        if (hash != other.hash) return false
        if (metadata != other.metadata) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, using multiplier 31, so equal instances
     * hash equally; metadata is compared element by element in list order.
     */
    override fun hashCode(): Int {
        var result = file.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + hash.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubmitMetadata(file=$file, size=$size, hash=$hash, metadata=$metadata)"
    }
}
