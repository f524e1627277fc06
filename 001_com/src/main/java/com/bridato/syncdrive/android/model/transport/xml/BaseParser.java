/*
 * Shared base for the XML parsers: holds the converter, log and input stream, plus a pull parser
 * field that starts null for subclasses to set. close() closes the stream if present and ignores
 * any IOException.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public abstract class BaseParser {

	    public XmlPullParser parser;
	    public final Converter converter;
	    public final Log log;
	    public InputStream inputStream;

	    public BaseParser(Converter converter, Log log,
	            InputStream inputStream) {
	        this.converter = converter;
	        this.log = log;
	        this.inputStream = inputStream;
	        parser = null;
	    }

	    public void close() {
	        if (inputStream != null) {
	            try {
	                inputStream.close();
	            } catch (IOException e) {
	                // Swallow exception
	            }
	        }
	    }
	}
