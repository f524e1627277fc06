package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.minonia.android.network.annotations.Xml

/**
 * One page of playlist definitions, as the playlist list call answers it.
 */
@Xml
@JacksonXmlRootElement(localName = "playlistDefinitions")
data class PlaylistDefinitionModel @JvmOverloads constructor(
    @field:JacksonXmlProperty(localName = "playlistDefinition")
    @field:JacksonXmlElementWrapper(useWrapping = false)
    var playlistDefinition: MutableList<PlaylistDefinition>? = null,
    @field:JacksonXmlProperty(isAttribute = true) var totalCount: Long? = null
) {
    @JacksonXmlRootElement(localName = "playlistDefinition")
    data class PlaylistDefinition @JvmOverloads constructor(
        @field:JacksonXmlProperty(isAttribute = true) var uid: String = "",
        @field:JacksonXmlProperty var name: String = "",
        @field:JacksonXmlProperty var type: String = "",
        @field:JacksonXmlProperty var uri: String = "",
        @field:JacksonXmlProperty var validPathCount: Int = 0,
        @field:JacksonXmlProperty var creationDate: String? = null,
        @field:JacksonXmlProperty var lastModifiedDate: String? = null,
        @field:JacksonXmlProperty(localName = "repositoryPath")
        @field:JacksonXmlElementWrapper(useWrapping = false)
        var repositoryPaths: MutableList<RepositoryPath>? = null,
        @field:JacksonXmlProperty(localName = "systemAttribute")
        @field:JacksonXmlElementWrapper(useWrapping = false)
        var systemAttribute: MutableList<PlaylistAttribute>? = null,
        @field:JacksonXmlProperty(localName = "clientAttribute")
        @field:JacksonXmlElementWrapper(useWrapping = false)
        var clientAttribute: MutableList<PlaylistAttribute>? = null
    )
}
