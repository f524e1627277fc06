/*
 * Data class keyed by repository id and attribute name, with a row id and value that are set after
 * construction.
 */
package com.minonia.mobilecomponents.android.clientsync.models

data class LocalRepositoryAttributes(
    val repoId: Long,
    val attributeName: String,
) {
    /**
     * Starts at -1 until assigned; because it is declared in the body, the generated copy and
     * componentN functions leave it out.
     */
    var id: Long = -1L
    var value: String? = null

    // id and value take part in equality, hashing and the string form as well
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LocalRepositoryAttributes) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (repoId != other.repoId) {
            return false
        }
        if (attributeName != other.attributeName) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + repoId.hashCode()
        result = result * 31 + attributeName.hashCode()
        // A null value hashes as 0, so two attributes that both have a null value still get equal
        // hash codes.
        result = result * 31 + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LocalRepositoryAttributes(id=$id, repoId=$repoId, attributeName=$attributeName, value=$value)"
}
