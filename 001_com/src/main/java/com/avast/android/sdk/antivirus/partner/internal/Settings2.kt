/*
 * Copies a Builder's label, description and codes into read-only properties at construction; the
 * Builder defaults are empty strings and null codes.
 */
package com.avast.android.sdk.antivirus.partner.internal

class Settings2(builder: Builder) {
    val label: String = builder.label
    val description: String = builder.description
    val codes: IntArray? = builder.codes

    class Builder {
        var label = ""
        var description: String = ""
        var codes: IntArray? = null
    }
}
