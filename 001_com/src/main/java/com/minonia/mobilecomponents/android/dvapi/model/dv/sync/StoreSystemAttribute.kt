/*
 * Jackson XML model of one system attribute: name is written as an XML attribute and content as
 * element text, so name="a" and content="b" give <systemAttribute name="a">b</systemAttribute>.
 * @JvmOverloads and the default values give a no-argument constructor that Jackson uses when
 * deserializing.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.sync

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText

@JacksonXmlRootElement(localName = "systemAttribute")
data class StoreSystemAttribute @JvmOverloads constructor(
    @field:JacksonXmlProperty(isAttribute = true, localName = "name") var name: String= "",
    @field:JacksonXmlText var content: String = ""
){
    override fun toString() = "StoreSystemAttribute(name=$name, content=$content)"
}
