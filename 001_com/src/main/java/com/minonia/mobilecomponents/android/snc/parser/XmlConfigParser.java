/*
 * Reads the SNC configuration XML from the stream into an SncConfig in one forward pass of an
 * Android pull parser. The root sncConfig tag supplies the version through the converter. The
 * signature element is stored on the config, and localconfig-<x>.json elements become overlay
 * configs. The text of each other start tag is collected by tag name into a map, which becomes the
 * config URL map when the root tag closes.
 */
package com.minonia.mobilecomponents.android.snc.parser;

import android.util.Xml;

import com.google.auto.factory.AutoFactory;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.model.SncConfig;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@AutoFactory(
        allowSubclasses = true
)
public class XmlConfigParser extends SncBaseParser {

    /**
     * Matches names such as localconfig-de.json, which need at least one character with no dot or
     * whitespace between the prefix and .json. Plain localconfig.json does not match and is
     * handled by an earlier branch.
     */
    public static final Pattern localConfigPattern = Pattern.compile("localconfig-[^.\\n\\s\\t]+\\.json");

    public XmlConfigParser(final SncConverter converter, final Log log, final InputStream inputStream) {
        super(converter, log, inputStream);
    }

    public final SncConfig parseConfig() throws IOException, XmlPullParserException {
        // The log given to the constructor must be a LogImpl. Any other Log throws a
        // ClassCastException before parsing starts.
        LogImpl logImpl = (LogImpl) log;
        logImpl.d(XmlConfigParser.class.getSimpleName(), "> parseSncConfig", new Object[0]);
        final HashMap<String, String> nameValuePairMap = new HashMap<>();
        XmlPullParser xmlParser = Xml.newPullParser();
        // A null encoding lets the parser detect the encoding from the stream.
        xmlParser.setInput(inputStream, null);
        SncConfig config = new SncConfig();
        int eventType = xmlParser.getEventType();
        // In XmlPullParser, 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG and 4 TEXT.
        while (1 != eventType) {
            String name = xmlParser.getName();
            switch (eventType) {
                case 2:
                    String value = null;
                    if ("sncConfig".equalsIgnoreCase(name)) {
                        config.setVersion(converter.parseVersion(xmlParser.getAttributeValue(null, "version")));
                        logImpl.i(XmlConfigParser.class.getSimpleName(), "%s = %s", "sncConfig", config.getVersion());
                    } else if ("signature".equalsIgnoreCase(name)) {
                        value = xmlParser.nextText();
                        config.setSignature(value);
                        logImpl.i(XmlConfigParser.class.getSimpleName(), "%s = %s", "signature", config.getSignature());
                    } else if ("localconfig.json".equalsIgnoreCase(name)) {
                        value = xmlParser.nextText();
                        logImpl.i(XmlConfigParser.class.getSimpleName(), "%s = %s", "localconfig.json", value);
                    } else if ("globalconfig.json".equalsIgnoreCase(name)) {
                        value = xmlParser.nextText();
                        logImpl.i(XmlConfigParser.class.getSimpleName(), "%s = %s", "globalconfig.json", value);
                    } else if ("localizedstrings.json".equalsIgnoreCase(name)) {
                        value = xmlParser.nextText();
                        logImpl.i(XmlConfigParser.class.getSimpleName(), "%s = %s", "localizedstrings.json", value);
                    } else if (localConfigPattern.matcher(name).matches()) {
                        value = xmlParser.nextText();
                        config.addOverlayConfig(name, value);
                    }
                    // An element matched by none of the branches still has its text read, so
                    // <foo>bar</foo> stores foo=bar. nextText throws if an element holds child
                    // elements. The root keeps a null value, so the map holds sncConfig mapped to
                    // null. A repeated tag name overwrites the earlier entry.
                    if (value == null && !"sncConfig".equalsIgnoreCase(name)) {
                        value = xmlParser.nextText();
                    }
                    nameValuePairMap.put(name, value);
                    break;
                case 3:
                    // nextText leaves the parser on each child's end tag and next() steps past it,
                    // so in practice only the root's closing tag is handled here.
                    if ("sncConfig".equalsIgnoreCase(name)) {
                        logImpl.d(XmlConfigParser.class.getSimpleName(), "< parseSncConfig, return sncConfig");
                        config.setConfigUrlMap(nameValuePairMap);
                        return config;
                    }
                // Other end tags fall through to this case and are ignored, as is text between
                // elements.
                case 4:
                    break;
            }
            eventType = xmlParser.next();
        }
        // Reached only when the document ends without a closing sncConfig tag. The URL map is then
        // never set on the returned config.
        try {
            inputStream.close();
        } catch (IOException e) {
            // a failure to close the stream is ignored
        }
        return config;
    }

}
