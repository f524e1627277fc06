/*
 * Maps an XML element carrying one playlist attribute: its name is an XML attribute and its value
 * is the element text, both defaulting to empty.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText

@JacksonXmlRootElement
data class PlaylistAttribute(
    @field:JacksonXmlProperty(isAttribute = true) var name: String = "",
    @field:JacksonXmlText var value: String = ""
)
