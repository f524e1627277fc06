/*
 * Maps a share association element: uid is an attribute, playlistShareVisibility is a child
 * element defaulting to PUBLIC, and value is the element text.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText

@JacksonXmlRootElement
data class ShareAssociationModel(
    @field:JacksonXmlProperty(isAttribute = true) var uid: String = "",
    @field:JacksonXmlProperty var playlistShareVisibility: String = PlaylistShareVisibility.PUBLIC,
    @field:JacksonXmlText var value: String = ""
)
