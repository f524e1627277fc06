/*
 * Maps a repositoryPaths root holding any number of RepositoryPath entries in a mutable list that
 * starts empty.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.minonia.android.network.annotations.Xml

/**
 * useWrapping = false puts each repositoryPath directly under the root, with no wrapper element
 * around the list.
 */
@Xml
@JacksonXmlRootElement(localName = "repositoryPaths")
data class RepositoryPathsModel @JvmOverloads constructor(
    @field:JacksonXmlProperty(localName = "repositoryPath")
    @field:JacksonXmlElementWrapper(useWrapping = false)
    var repositoryPaths: MutableList<RepositoryPath> = mutableListOf()
)
