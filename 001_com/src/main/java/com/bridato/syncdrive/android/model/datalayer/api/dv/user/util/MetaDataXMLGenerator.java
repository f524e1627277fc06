/*
 * Serializes a list of file descriptions into an XML document and saves it as a file in the upload
 * cache directory, returning that file's path. generateXmlPath builds the XML in memory with an
 * XmlSerializer, using the static write helpers for the per-file elements, and then hands the text
 * to writeMetaData. writeMetaData names the file from the time of day with buildXmlFileName and
 * writes it. On an IOException it asks DataStorage to fall back and tries once more before raising
 * a ModelException. Element names and the namespace come from the ApiConfigManager passed in.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.util;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.network.model.dv.finalize.Files;
import com.bridato.syncdrive.android.network.repo.FileNode;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStream;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl;
import com.minonia.android.util.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Time;
import java.util.Date;

import javax.inject.Inject;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

public class MetaDataXMLGenerator {
    public final DataStorage dataStorage;

    public final Log log;

    public final FileOutputStreamFactory fileOutputStreamFactory;

    @Inject
    public MetaDataXMLGenerator(DataStorage dataStorage, Log log,
                                FileOutputStreamFactory fileOutputStreamFactory) {
        this.dataStorage = dataStorage;
        this.log = log;
        this.fileOutputStreamFactory = fileOutputStreamFactory;
    }

    /**
     * Builds the path from baseDir plus the unpadded hours, minutes and seconds of time; for
     * baseDir "/cache/" and 09:05:07 it gives "/cache/RecoveryFilesCreateOperation_9_5_7.xml".
     * baseDir is joined with no separator added, so it must end in one to name a file inside it.
     * The date part is not used, so two calls in the same second of any day yield the same path.
     */
    public static String buildXmlFileName(Time time, String baseDir) {
        return new StringBuilder().append(baseDir).append("RecoveryFilesCreateOperation_").append(time.getHours()).append("_").append(time
            .getMinutes()).append("_").append(time.getSeconds()).append(".xml")
                   .toString();
    }

    /**
     * Writes one element, named by the configured checksum key and in no namespace, with the
     * checksum as its text; the three helpers below follow the same pattern with their own keys.
     */
    public static void writeChecksum(ApiConfigManager apiConfigManager, String checksum,
                                  XmlSerializer xmlSerializer) throws IOException {
        String namespace = "";
        xmlSerializer.startTag(namespace, apiConfigManager.checksumKey);
        xmlSerializer.text(checksum);
        xmlSerializer.endTag(namespace, apiConfigManager.checksumKey);
    }

    public static void writeName(ApiConfigManager apiConfigManager, String fileName,
                                   XmlSerializer xmlSerializer) throws IOException {
        String namespace = "";
        xmlSerializer.startTag(namespace, apiConfigManager.nameKey);
        xmlSerializer.text(fileName);
        xmlSerializer.endTag(namespace, apiConfigManager.nameKey);
    }

    /**
     * The size is written as its decimal string, so 2048 becomes "2048".
     */
    public static void writeSize(ApiConfigManager apiConfigManager, long fileSize,
                                     XmlSerializer xmlSerializer) throws IOException {
        String namespace = "";
        xmlSerializer.startTag(namespace, apiConfigManager.sizeKey);
        xmlSerializer.text(String.valueOf(fileSize));
        xmlSerializer.endTag(namespace, apiConfigManager.sizeKey);
    }

    public static void writeParentPath(ApiConfigManager apiConfigManager, String dir,
                                  XmlSerializer xmlSerializer) throws IOException {
        String namespace = "";
        xmlSerializer.startTag(namespace, apiConfigManager.parentPathKey);
        xmlSerializer.text(dir);
        xmlSerializer.endTag(namespace, apiConfigManager.parentPathKey);
    }

    /**
     * Writes the text held by stringWriter to a time-named file in the upload cache and returns
     * the path written; timeMillis only feeds the file name. The first failure triggers
     * dataStorage.storageFallBack() and one retry. A second failure is logged and rethrown as a
     * ModelException with code err_io and the IOException's message.
     */
    public String writeMetaData(StringWriter stringWriter, long timeMillis) throws ModelException {
        FileOutputStream stream = null;
        Date date = new Date(timeMillis);
        Time timeData = new Time(date.getTime());
        String uploadCacheDir = dataStorage.getUploadCacheDir();
        // The result of mkdirs is not checked; if the directory cannot be made, the open below
        // fails and the fallback path runs.
        new File(uploadCacheDir).mkdirs();
        String string = buildXmlFileName(timeData, uploadCacheDir);
        Object[] objArr = new Object[1];
        objArr[0] = string;
        log.debug("MetaDataXMLGenerator", "generateMetaData xmlFileName: %s", objArr);
        try {
            // The injected factory is cast to FileOutputStreamFactoryImpl, so another
            // implementation fails here with a ClassCastException, which is not caught and gets no
            // fallback.
            stream = ((FileOutputStreamFactoryImpl) fileOutputStreamFactory).open(new File(string));
            // getBytes() uses the platform default charset, which on Android is UTF-8, matching
            // the encoding declared by generateXmlPath.
            stream.write(stringWriter.toString().getBytes());
            stream.flush();
            stream.close();
        } catch (IOException e) {
            Object[] objArr2 = new Object[1];
            objArr2[0] = e;
            log.debug("MetaDataXMLGenerator", "writeMetaDataToFile - first IOException: %s", objArr2);
            // Closes the stream from the failed attempt before storage falls back and the write is
            // retried.
            IOUtils.closeQuietly(stream);
            dataStorage.storageFallBack();
            // The file name is rebuilt from the directory read before the fallback
            string = buildXmlFileName(timeData, uploadCacheDir);
            Object[] objArr3 = new Object[1];
            objArr3[0] = string;
            log.debug("MetaDataXMLGenerator", "generateMetaData xmlFileName after fallback: %s", objArr3);
            try {
                stream = ((FileOutputStreamFactoryImpl) fileOutputStreamFactory).open(new File(string));
                stream.write(stringWriter.toString().getBytes());
                stream.flush();
                stream.close();
            } catch (IOException e2) {
                Object[] objArr4 = new Object[1];
                objArr4[0] = e2;
                log.debug("MetaDataXMLGenerator", "writeMetaDataToFile - second IOException: %s", objArr4);
                Object[] objArr5 = new Object[0];
                log.debug("MetaDataXMLGenerator", "throwing ModelException", objArr5);
                throw new ModelException("err_io", e2.getMessage());
            } finally {
                // Runs after both a successful retry, where the stream is already closed, and a
                // failed one, before the ModelException leaves the method.
                IOUtils.closeQuietly(stream);
            }
        }
        return string;
    }

    /**
     * Writes the files' descriptions (name, size, checksum, parent path and content token of each)
     * as the vault's files XML to a file in the upload cache, as writeMetaData does, and returns
     * its path.
     */
    public String generateXmlPath(Files files, ApiConfigManager apiConfigManager, String tag) throws ModelException {
        // The whole document is built in memory first, so a serializer error is raised before any
        // file is created in the cache.
        StringWriter writer = new StringWriter();
        XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", apiConfigManager.filesKey);
            // The namespace is written as an attribute named by xmlnsKey, while every namespace
            // argument passed to the serializer stays empty.
            serializer.attribute("", apiConfigManager.xmlnsKey, apiConfigManager.dvNamespace);
            // A null file list yields a root element with no file children, which is still written
            // to disk.
            if (files.getFile() != null) {
                for (FileNode fileNode : files.getFile()) {
                    serializer.startTag("", apiConfigManager.fileKey);
                    writeName(apiConfigManager, fileNode.getName(), serializer);
                    writeSize(apiConfigManager, fileNode.getSize(), serializer);
                    writeChecksum(apiConfigManager, fileNode.getChecksum(), serializer);
                    // The parent path element is written only for nodes that have one; name, size,
                    // checksum and content token are written for every node, in that order.
                    if (fileNode.getParentPath() != null) {
                        writeParentPath(apiConfigManager, fileNode.getParentPath().getPath(), serializer);
                    }
                    serializer.startTag("", apiConfigManager.contentTokenKey);
                    serializer.text(fileNode.getContentToken());
                    serializer.endTag("", apiConfigManager.contentTokenKey);
                    serializer.endTag("", apiConfigManager.fileKey);
                }
            }
            serializer.endTag("", apiConfigManager.filesKey);
            serializer.endDocument();
        } catch (IOException e) {
            // The caller's tag is used for logging, and the IOException becomes a ModelException
            // with code err_io; no file is written in that case.
            log.debug(tag, "generateXmlPath: %s", e);
            throw new ModelException("err_io", e.getMessage());
        }
        return writeMetaData(writer, System.currentTimeMillis());
    }
}
