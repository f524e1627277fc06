/*
 * Holds a named byte array with its source scan type; the identifier goes to NamedItem's
 * constructor, which also declares the description field set here.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class EncodedEntry extends NamedItem {
        public final byte[] data;
        public final String name;
        public final ScanType2 source;

        public EncodedEntry(String name, String identifier, byte[] data, ScanType2 source, String description) {
            super(identifier);
            this.name = name;
            this.data = data;
            this.source = source;
            this.description = description;
        }
    }
