/*
 * Holds the converter, log and input stream shared by the config parsers. XmlConfigParser reads
 * from this stream and logs through this log.
 */
package com.minonia.mobilecomponents.android.snc.parser;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import java.io.InputStream;

abstract class SncBaseParser {

    public final Log log;
    public final InputStream inputStream;
    public final SncConverter converter;

    public SncBaseParser(final SncConverter converter, final Log log, final InputStream inputStream) {
        this.log = log;
        this.inputStream = inputStream;
        this.converter = converter;
    }
}
