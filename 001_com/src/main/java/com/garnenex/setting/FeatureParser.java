/*
 * Reads an XML resource into a list of ClientFeature entries, one for each "feature" start tag
 * matched case-insensitively, taking its name, enabled and overrideServer attributes.
 */
package com.garnenex.setting;

import android.content.res.XmlResourceParser;

import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.util.ErrorReporter2;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class FeatureParser {

    public static ArrayList<ClientFeature> parse(XmlResourceParser parser) {
        ArrayList<ClientFeature> features = new ArrayList<ClientFeature>();
        try {
            parser.next();
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("feature")) {
                    String n = parser.getAttributeValue(null, "name");
                    String e = parser.getAttributeValue(null, "enabled");
                    String os = parser.getAttributeValue(null, "overrideServer");
                    // Boolean.parseBoolean returns true only for "true" in any case, so a missing
                    // or misspelled attribute becomes false.
                    ClientFeature clientFeature = new ClientFeature(n, Boolean.parseBoolean(e), Boolean.parseBoolean(os));
                    features.add(clientFeature);
                }
                parser.next();
            }
        } catch (Exception e) {
            // An error ends the walk but keeps the features read so far, and the parser is closed
            // on both paths.
            ErrorReporter2.getInstance().logError("Error parsing specified features file", e);
        }
        parser.close();
        return features;
    }
}
