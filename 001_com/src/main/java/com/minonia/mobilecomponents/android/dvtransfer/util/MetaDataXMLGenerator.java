/*
 * Builds the parts of an upload's metadata XML and saves the finished document to disk. Each
 * static helper appends one kind of element to an XmlSerializer the caller has already opened, so
 * the caller decides element order and starts and finishes the document. The instance methods add
 * what needs injected collaborators, such as the collage check against the media store.
 * writeMetaDataFile writes the serialized text into the upload cache directory that DataStorage
 * reports, and retries once in a fallback location if the first write throws an IOException.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStream;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Time;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.xmlpull.v1.XmlSerializer;

/**
 * Helper class, which generates the metadata xml file.
 */
public class MetaDataXMLGenerator {

    /**
     * Supplies the upload cache directory, and writeMetaDataFile switches it to fallback storage
     * when the first write fails.
     */
    public final DataStorage dataStorage;

    public final Log log;

    public final Security security;

    /**
     * Must be a FileOutputStreamFactoryImpl, because writeMetaDataFile casts it to reach its
     * streams field. Any other implementation throws ClassCastException, which the IOException
     * handler does not catch.
     */
    public final FileOutputStreamFactory fileOutputStreamFactory;

    public final StringToDateConverter stringToDateConverter;

    public final DvtMediaStoreHelper mediaStoreHelper;

    public final DvtConfigurable configurable;

    /**
     * Constructor with dependency injection.
     *
     * @param dataStorage            DataStorage object.
     * @param log                    Log object to perform logging operations.
     * @param security               object for security.
     * @param fileOutputStreamFactory file output stream factory object.
     * @param stringToDateConverter  converter used for converting String to Date.
     */
    @Inject
    public MetaDataXMLGenerator(final DataStorage dataStorage, final Log log, final Security security,
                                final FileOutputStreamFactory fileOutputStreamFactory, final StringToDateConverter stringToDateConverter,
                                final DvtMediaStoreHelper mediaStoreHelper, final DvtConfigurable configurable) {
        this.dataStorage = dataStorage;
        this.log = log;
        this.security = security;
        this.fileOutputStreamFactory = fileOutputStreamFactory;
        this.stringToDateConverter = stringToDateConverter;
        this.mediaStoreHelper = mediaStoreHelper;
        this.configurable = configurable;
    }

    /**
     * Emits a name element with an empty namespace. The other write helpers follow the same start,
     * text, end pattern and expect the caller to have opened the surrounding element.
     */
    public static void writeName(final String name, final XmlSerializer serializer) throws IOException {
        // add name
        serializer.startTag("", "name");
        serializer.text(name);
        serializer.endTag("", "name");
    }

    public static void writeChecksum(final String checksum, final XmlSerializer serializer) throws IOException {
        // add checksum
        serializer.startTag("", "checksum");
        serializer.text(checksum);
        serializer.endTag("", "checksum");
    }

    public static void writeSize(final long size, final XmlSerializer serializer) throws IOException {
        // add size
        serializer.startTag("", "size");
        serializer.text(String.valueOf(size));
        serializer.endTag("", "size");
    }

    public static void writeParentPath(final String parentPath, final XmlSerializer serializer) throws IOException {
        // add parent path
        serializer.startTag("", "parentPath");
        serializer.text(parentPath);
        serializer.endTag("", "parentPath");
    }

    /**
     * The directory is prepended as is, with no separator added, so rootXMLGenDirectory must end
     * with one. Hour, minute and second come from Date getters that use the default time zone and
     * are not zero-padded: checksum abc at 09:05:07 gives the directory plus abc_9_5_7.xml. Two
     * calls for the same checksum within one second produce the same name.
     */
    public static String buildXmlFileName(final String checksum, final Time curTime, final String rootXMLGenDirectory) {
        final StringBuilder xmlFileNameBuilder = new StringBuilder(rootXMLGenDirectory);
        xmlFileNameBuilder.append(checksum).append("_").append(curTime.getHours()).append("_")
                .append(curTime.getMinutes()).append("_").append(curTime.getSeconds()).append(".xml");
        return xmlFileNameBuilder.toString();
    }

    /**
     * Returns true only when the file's EXIF UserComment equals RT_COLLAGE, ignoring case. Any
     * exception while loading EXIF data is logged as a warning and treated as missing data. A load
     * failure, null EXIF or absent UserComment therefore all yield false rather than an error.
     */
    public static boolean isRealtimeCollage(final Log log, final DvtMediaStoreHelper mediaStoreHelper,
                                            final String parentPath, final Uri fileUri) {

        final Object[] ars = new Object[]{parentPath, fileUri};
        log.debug("MetaDataXMLGenerator", "getting ExifInterface - filePath: %s - Uri: %s", ars);

        ExifInterface exifInterface = null;

        try {
            exifInterface = mediaStoreHelper.getExifInterface(fileUri, parentPath);
        } catch (final Exception ioe) {
            log.warn("MetaDataXMLGenerator", "fetchEXIFFromFile got an IOException - %s", ioe.getMessage());
        }

        if (exifInterface != null) {
            final String userComment = exifInterface.getAttribute("UserComment");
            if (userComment != null) {
                log.debug("MetaDataXMLGenerator", "fetchExifFromFile() - %s", userComment);
                return "RT_COLLAGE".equalsIgnoreCase(userComment);
            }
        }

        return false;
    }

    // Joins the content tokens with commas when coalescing
    public static String joinContentTokens(final FileRequestItem uploadItem, final boolean doCoalescing,
                                           final String contentTokens) {
        // Without coalescing, the passed contentTokens is returned unchanged. With coalescing,
        // that argument is ignored and the item's own tokens are joined in iteration order with
        // commas between them and no trailing comma: a, b, c becomes a,b,c, and an empty
        // collection gives an empty string.
        String contentToken = contentTokens;
        if (doCoalescing) {
            final StringBuilder tokenBuilder = new StringBuilder();
            final Iterator<String> tmpIter = uploadItem.getContentTokens().iterator();
            while (tmpIter.hasNext()) {
                tokenBuilder.append(tmpIter.next());
                if (tmpIter.hasNext()) {
                    tokenBuilder.append(',');
                }
            }
            contentToken = tokenBuilder.toString();
        }
        return contentToken;
    }

    // Reads the content type; the result is not used
    public static void checkContentType(final FileRequestItem uploadItem) {
        if ((uploadItem.getContentType() != null) && (uploadItem.getContentType().mimeType != null)) {
            String mimeType = uploadItem.getContentType().mimeType;
        }
    }

    /**
     * A null string is skipped, and a ParseException is logged at error level rather than
     * rethrown, so callers never see a parse failure from here.
     */
    public final void parseDate(final String dateTime) {
        if (null != dateTime) {
            try {
                stringToDateConverter.parseDate(dateTime);
            } catch (final ParseException parseEx) {
                log.error("MetaDataXMLGenerator", "Exception while parsing the Date ", parseEx, new Object[0]);
            }
        }
    }

    public static void writeDates(final boolean doCoalescing, final String dateTime, final XmlSerializer serializer) throws IOException {
        // Nothing is written unless coalescing is on and the date is neither null nor empty. When
        // it is written, the same value appears twice, once as Creation-Date and once as
        // Capture-Date.
        if (doCoalescing && !TextUtils.isEmpty(dateTime)) {
            // date created for capture-date and creation-date
            serializer.startTag("", "systemAttribute");
            serializer.attribute("", "name", "Creation-Date");
            serializer.text(dateTime);
            serializer.endTag("", "systemAttribute");

            serializer.startTag("", "systemAttribute");
            serializer.attribute("", "name", "Capture-Date");
            serializer.text(dateTime);
            serializer.endTag("", "systemAttribute");
        }
    }

    public static void writeSystemAttributes(final FileRequestItem uploadItem, final XmlSerializer serializer) throws IOException {
        // add the other system attributes
        if ((uploadItem.getContentType() != null) && (uploadItem.getContentType().mimeType != null)) {
            // The Mime-Type element comes first, and only when both the content type and its
            // mimeType are non-null.
            serializer.startTag("", "systemAttribute");
            serializer.attribute("", "name", "Mime-Type");
            serializer.text(uploadItem.getContentType().mimeType);
            serializer.endTag("", "systemAttribute");
        }

        // Each map entry becomes one systemAttribute, in the map's iteration order. The map must
        // not be null. A key equal to Mime-Type produces a second element of that name, since no
        // check is made.
        for (final Map.Entry<String, String> entry : uploadItem.getSystemAttributes().entrySet()) {
            serializer.startTag("", "systemAttribute");
            serializer.attribute("", "name", entry.getKey());
            serializer.text(entry.getValue());
            serializer.endTag("", "systemAttribute");
        }
    }

    public final void writeCollageAttribute(final String resolvePath, final Uri srcUri, final XmlSerializer serializer) throws IOException {
        // Writes a clientAttribute, not a systemAttribute, named Meta-Type with value
        // Realtimes-Photo-Collage. It does so only when isRealtimeCollage finds the marker for
        // resolvePath or srcUri.
        if (isRealtimeCollage(log, mediaStoreHelper, resolvePath, srcUri)) {
            log.debug("MetaDataXMLGenerator", "collage setting sys attr", new Object[0]);
            serializer.startTag("", "clientAttribute");
            serializer.attribute("", "name", "Meta-Type");
            serializer.text("Realtimes-Photo-Collage");
            serializer.endTag("", "clientAttribute");
        }
    }

    /**
     * writeMetaDataToFile This is a utility method for writing the meta data to a file
     *
     * @param xmlStrWriter  XML data to write to the file
     * @param curTimeMillis Time used in the name of the file
     * @param checksum      Checksum used in the name of the file
     * @return File name of the xml data.
     * @throws DvtException DvtException
     */
    public final String writeMetaDataFile(final StringWriter xmlStrWriter, final long curTimeMillis, final String checksum) throws DvtException {

        String xmlFileName;

        // Converting through Date gives back the same millisecond value, so curTime is simply the
        // instant passed in. It is computed once, so the primary and fallback file names differ
        // only in their directory.
        final Time curTime = new Time(new Date(curTimeMillis).getTime());
        final String rootXMLGenDirectory = dataStorage.getUploadCacheDir();
        // The result of mkdirs is ignored. If the directory still can't be used, opening the
        // stream throws IOException and the fallback path takes over.
        new File(rootXMLGenDirectory).mkdirs();
        xmlFileName = buildXmlFileName(checksum, curTime, rootXMLGenDirectory);

        log.debug("MetaDataXMLGenerator", "generateMetaData xmlFileName: %s", xmlFileName);

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(((FileOutputStreamFactoryImpl) fileOutputStreamFactory).streams, xmlFileName);
            // getBytes() encodes with the platform default charset. close() is reached only when
            // write and flush succeed; otherwise the handler closes the stream quietly.
            os.write(xmlStrWriter.toString().getBytes());
            os.flush();
            os.close();
        } catch (final IOException ioe) {
            FileOutputStream fallbackFileOutputdStream = null;
            log.debug("MetaDataXMLGenerator", "writeMetaDataToFile - first IOException: %s", ioe);

            // Switch to the fallback storage and try again
            IOUtils.closeQuietly(os);
            dataStorage.storageFallBack();
            // The directory is read again after storageFallBack(), so the retry uses whatever
            // location DataStorage reports after the switch.
            final String fallbackXMLGenDirectory = dataStorage.getUploadCacheDir();
            new File(fallbackXMLGenDirectory).mkdirs();
            xmlFileName = buildXmlFileName(checksum, curTime, fallbackXMLGenDirectory);
            log.debug("MetaDataXMLGenerator", "generateMetaData xmlFileName after fallback: %s", xmlFileName);
            try {
                fallbackFileOutputdStream =
                        new FileOutputStream(((FileOutputStreamFactoryImpl) fileOutputStreamFactory).streams, xmlFileName);
                fallbackFileOutputdStream.write(xmlStrWriter.toString().getBytes());
                fallbackFileOutputdStream.flush();
                fallbackFileOutputdStream.close();
            } catch (final IOException ioex) {
                log.debug("MetaDataXMLGenerator", "writeMetaDataToFile - second IOException: %s", ioex);
                log.debug("MetaDataXMLGenerator", "throwing ModelException", new Object[0]);
                // A second IOException ends the attempt and is rethrown as a DvtException with
                // code err_io and the original message. The finally block still closes the
                // fallback stream.
                throw new DvtException("err_io", ioex.getMessage());
            } finally {
                IOUtils.closeQuietly(fallbackFileOutputdStream);
            }
        }
        // Returns the path actually written, which is the fallback path whenever the first attempt
        // failed.
        return xmlFileName;
    }

}
