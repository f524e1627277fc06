/*
 * Serializes a list of file models into the XML request body. It builds a root files element with
 * three namespace declarations and adds one file child per model. Each file holds its name in
 * CDATA, then size, parentPath, checksum and contentToken as text. These are followed by one
 * systemAttribute or clientAttribute element per map entry, each tagged with a name attribute.
 * Rendering writes an XML declaration from an empty document into the writer first, then appends
 * the real document with its declaration omitted.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.body

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBody
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBodyArguments
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.io.StringWriter

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerConfigurationException
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.TransformerFactoryConfigurationError
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * An [XmlBody] implementation that takes file models as parameter and transforms them into XML string
 */
class FileCreateBody @AssistedInject constructor(
    @Assisted private val files: List<FileCreateModel>,
    xmlBodyArguments: XmlBodyArguments
) : XmlBody(xmlBodyArguments) {

    /**
     * A fresh DOM is built on every call. An empty list yields only the declaration and an empty
     * files root.
     */
    override fun getXml(): String {
        val document = createXmlDocument()
        val filesContainer = createFilesContainer(document)

        addFilesIntoContainer(document, files, filesContainer)

        val stringXml = renderDocument(document)

        return stringXml
    }

    private fun createXmlDocument(): Document {
        val docFactory = DocumentBuilderFactory.newInstance()
        val docBuilder = docFactory.newDocumentBuilder()

        return docBuilder.newDocument()
    }

    private fun createFilesContainer(document: Document): Element {
        val files = document.createElement(XMLTAGNAMEFILES)
        document.appendChild(files)
        // Namespaces are written as ordinary xmlns attributes through setAttribute rather than
        // through namespace-aware DOM calls.
        files.setAttribute(XML_ATTR_XMLNS, XML_ATTR_XMLNS_DV_VALUE)
        setXmlnsAttribute(files, XML_ATTR_XMLNS_A, XML_ATTR_XMLNS_A_VALUE)
        setXmlnsAttribute(files, XML_ATTR_XMLNS_DVI, XML_ATTR_XMLNS_DVI_VALUE)

        return files
    }

    private fun addFilesIntoContainer(
        document: Document,
        descriptors: List<FileCreateModel>,
        filesContainer: Element
    ) {
        // Models are written in list order, and duplicate models become duplicate file elements.
        descriptors.forEach { descriptor ->
            filesContainer.appendChild(fileItemToElement(document, descriptor))
        }
    }

    private fun fileItemToElement(document: Document, file: FileCreateModel): Element {
        val fileElement = document.createElement(XMLTAGNAMEFILE)

        // Only the name is wrapped in CDATA, so characters such as < or & stay literal there,
        // while the serializer escapes the other text fields.
        fileElement.appendChild(cdataToElement(document, XMLTAGNAMENAME, file.name))
        fileElement.appendChild(stringToElement(document, XMLTAGNAMESIZE, file.size.toString()))
        fileElement.appendChild(stringToElement(document, XMLTAGNAMEPARENTPATH, file.parentPath))
        fileElement.appendChild(stringToElement(document, XMLTAGNAMECHECKSUM, file.checksum))
        fileElement.appendChild(stringToElement(document, XMLTAGNAMECONTENTTOKEN, file.contentToken))
        // System attributes follow the fixed fields and come before client attributes, each in its
        // map's iteration order.
        addSystemAttributes(fileElement, document, file.systemAttributes)
        addClientAttributes(fileElement, document, file.clientAttributes)

        return fileElement
    }

    private fun cdataToElement(document: Document, elementName: String, content: String): Element {
        val element = document.createElement(elementName)
        element.appendChild(document.createCDATASection(content))

        return element
    }

    /**
     * attributes defaults to empty, so plain fields get no XML attributes; only addAttributes
     * passes one, the name entry.
     */
    private fun stringToElement(document: Document, elementName: String, content: String, attributes: Map<String, String> = mapOf()): Element {
        val element = document.createElement(elementName)
        element.appendChild(document.createTextNode(content))

        attributes.forEach { (name, value) -> element.setAttribute(name, value) }

        return element
    }

    private fun addSystemAttributes(fileElement: Element, document: Document, systemAttributes: Map<String, String>) {
        addAttributes(XMLTAGNAMESYSTEMATTR, fileElement, document, systemAttributes)
    }

    private fun addClientAttributes(fileElement: Element, document: Document, systemAttributes: Map<String, String>) {
        addAttributes(XMLTAGNAMECLIENTATTR, fileElement, document, systemAttributes)
    }

    /**
     * Each entry becomes its own element. For example, color to red under systemAttribute gives
     * <systemAttribute name="color">red</systemAttribute>. An empty map adds nothing.
     */
    private fun addAttributes(tag: String, fileElement: Element, document: Document, attributes: Map<String, String>) {
        attributes.forEach { (name, value) ->
            fileElement.appendChild(
                stringToElement(document, tag, value, mapOf(Pair(XML_ATTR_NAME, name)))
            )
        }
    }

    private fun renderDocument(document: Document): String {
        document.xmlStandalone = true

        // The transformer first writes the XML declaration into the same writer, then the document without it
        return StringWriter()
                .also { stringWriter ->
                    val streamResult = StreamResult(stringWriter)

                    // The returned transformer has already written the declaration into
                    // streamResult, so this second transform appends the document after it in the
                    // same writer.
                    createXmlTransformer(streamResult).transform(DOMSource(document), streamResult)
                }
                .toString()
    }

    @Throws(
        TransformerConfigurationException::class,
        TransformerException::class,
        TransformerFactoryConfigurationError::class
    )
    /**
     * Takes the caller's result so the declaration lands there first; the caller must reuse that
     * same result for the document transform.
     */
    private fun createXmlTransformer(streamResult: StreamResult): Transformer {
        // Transforming this empty document with declarations enabled produces only the XML
        // declaration.
        val doc = createXmlDocument()

        val transFactory = TransformerFactory.newInstance()
        val transformer = transFactory.newTransformer()
        doc.xmlStandalone = true

        transformer.setOutputProperty(OutputKeys.INDENT, "yes")
        // This is the Apache-specific indent amount key; combined with INDENT set to yes, it nests
        // elements by two spaces.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no")
        transformer.transform(DOMSource(doc), streamResult)
        // Switched to omit after the declaration pass, so the real document is not preceded by a
        // second declaration.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")

        return transformer
    }

    private fun setXmlnsAttribute(files: Element, attrPostfix: String, value: String) {
        // For example, postfix a with its value produces the attribute xmlns:a.
        files.setAttribute("$XML_ATTR_XMLNS:$attrPostfix", value)
    }

    /**
     * Builds [FileCreateBody] with all necessary parameters.
     */
    @AssistedFactory
    interface Factory {
        /**
         * Callers pass only the models; Dagger injects the XmlBodyArguments.
         */
        fun create(files: List<FileCreateModel>): FileCreateBody
    }

    companion object {
        private const val XML_ATTR_NAME = "name"
        private const val XML_ATTR_XMLNS = "xmlns"
        private const val XML_ATTR_XMLNS_A = "a"
        private const val XML_ATTR_XMLNS_DVI = "dvi"

        private const val XML_ATTR_XMLNS_DV_VALUE = "http://dv.bridato.com/ns/1.0"
        private const val XML_ATTR_XMLNS_A_VALUE = "http://alternate.bridato.com/ns/1.0"
        private const val XML_ATTR_XMLNS_DVI_VALUE = "http://internal.dv.bridato.com/ns/1.0"

        private const val XMLTAGNAMEFILES = "files"
        private const val XMLTAGNAMEFILE = "file"
        private const val XMLTAGNAMENAME = "name"
        private const val XMLTAGNAMESIZE = "size"
        private const val XMLTAGNAMEPARENTPATH = "parentPath"
        private const val XMLTAGNAMECHECKSUM = "checksum"
        private const val XMLTAGNAMECONTENTTOKEN = "contentToken"
        private const val XMLTAGNAMESYSTEMATTR = "systemAttribute"
        private const val XMLTAGNAMECLIENTATTR = "clientAttribute"
    }
}
