/*
 * Serializes one TProperty as WBXML tags, using the same tag numbers the reader's handleText
 * recognizes. Tag 109 wraps the optional type, the name, the size when positive, each enumerated
 * value, and then each parameter in its own 110 element. Empty or null optional strings are
 * skipped. Each open tag is closed by a matching writeEndTag.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class BDevInfPropertyWriter {

	public WbXmlWriter writer;
		
	public static void writeProperty(WbXmlWriter writer, TProperty property) {

    int i;
    writer.writeOpenTag(109);
		if (property.propType != null && property.propType.length() > 0)  {
			writer.writeTagWithText(72, property.propType);
		}
		writer.writeTagWithText(84, property.propName);

    // A size of zero or less is not written, so a reader leaves that property's size unset.
    if (property.size > 0) {
      writer.writeTagWithText(88,
                              Integer.toString(property.size));
      
    }

    if (property.valEnums != null) {
      for (i = 0; i < property.valEnums.length; i++) {
        writer.writeTagWithText(95,
                                property.valEnums[i]);
      }
    }

      // Each parameter writes its optional dataType, its name, an optional single value, and then
      // every entry of values.
      if (property.params != null) {
      for (i = 0; i < property.params.length; i++) {
          writer.writeOpenTag(110);
          TPropParam prmp = property.params[i];
          if (prmp.dataType != null && prmp.dataType.length() > 0) {
          writer.writeTagWithText(72, prmp.dataType);
        }
          writer.writeTagWithText(83, prmp.name);
          if (prmp.value != null && prmp.value.length() > 0) {
          writer.writeTagWithText(68, prmp.value);
        }

          if (prmp.values != null) {
            for(int j = 0; j < prmp.values.length; j++)
            {
              writer.writeTagWithText(95, prmp.values[j]);
            }
          }
          // Closes this parameter's 110; the end tag after the loop closes the 109.
          writer.writeEndTag();
        }
      }
		writer.writeEndTag();
	}

}
