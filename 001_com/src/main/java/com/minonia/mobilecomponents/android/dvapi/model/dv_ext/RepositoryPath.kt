/*
 * Maps one repositoryPath element with pathId as an attribute and path as text, e.g.
 * <repositoryPath pathId="p1">/docs</repositoryPath>.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText

@JacksonXmlRootElement(localName = "repositoryPath")
data class RepositoryPath @JvmOverloads constructor(
    @field:JacksonXmlProperty(isAttribute = true, localName = "pathId") var pathId: String = "",
    @field:JacksonXmlText var path: String = ""
)
