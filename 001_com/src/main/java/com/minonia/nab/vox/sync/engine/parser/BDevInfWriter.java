/*
 * Writes a non-null TEncodingInf as a WBXML element under the given tag, with content type and
 * version as child elements.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class BDevInfWriter {

	public WbXmlWriter writer;
    public final void writeEncodingInf(final int tag, final TEncodingInf encodingInf) {
        if (encodingInf != null) {
            writer.writeOpenTag(tag);
            writer.writeTagWithText(66, encodingInf.contentType);
            writer.writeTagWithText(96, encodingInf.version);
            writer.writeEndTag();
        }
    }
}
