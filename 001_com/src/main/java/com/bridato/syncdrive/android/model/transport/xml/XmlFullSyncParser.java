/*
 * Streams a sync response's XML through an Android pull parser and builds Delete, StoreFile and
 * StoreFolder commands from its elements, collecting them into one Commands object. Each command
 * is filled in from the child elements met while it is open, and is appended to its list when its
 * closing tag arrives. An author element becomes a UserDetails that is attached to the open
 * command when the author element closes. After each appended command, processBatch may hand the
 * whole Commands to the callback, which can consume it, leave it in place, or cancel the rest of
 * the parse. Whatever the callback has not consumed is returned from parse.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.util.Xml;

import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.IOUtils;
import com.bridato.syncdrive.android.network.model.dv.sync.Command;
import com.bridato.syncdrive.android.network.model.dv.sync.Commands;
import com.bridato.syncdrive.android.network.model.dv.sync.Delete;
import com.bridato.syncdrive.android.network.model.dv.sync.StoreFile;
import com.bridato.syncdrive.android.network.model.dv.sync.StoreFolder;
import com.bridato.syncdrive.android.network.model.dv.sync.UserDetails;
import com.minonia.android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * parse consumes and then closes the inputStream given to the constructor, so each instance parses
 * one stream.
 */
public class XmlFullSyncParser extends BaseParser {

    /**
     * Receives full batches; when null, processBatch does nothing and every parsed command is left
     * in the Commands returned by parse.
     */
    public final ProcessCommandsCallback callback;
    /**
     * Number of commands that triggers a callback; -1 turns batching off, just as a null callback
     * does. Any value of 1 or less other than -1 makes every completed command reach the callback,
     * since the count after an add is always at least 1.
     */
    public final int batchSize;

    /**
     * PROCESSED tells processBatch to empty the three command lists, CANCELED makes parse stop
     * reading further events, and IGNORED leaves the commands in place so they keep accumulating.
     */
    public interface ProcessCommandsCallback {
        public enum Result {
            IGNORED,
            PROCESSED,
            CANCELED
        }

        /**
         * Gets the same Commands instance that parse returns, holding every command not yet
         * consumed, not just the newest ones.
         */
        Result processCommands(Commands inCommandsPart);
    }

    public XmlFullSyncParser(Converter inConverter, Log inLog, InputStream inStream, int inBatchSize,
                             ProcessCommandsCallback inCallback) {
        super(inConverter, inLog, inStream);
        batchSize = inBatchSize;
        callback = inCallback;
    }

    // Hands the collected commands to the callback once the batch size is reached; -1 disables batching.
    public final ProcessCommandsCallback.Result processBatch(Commands inCommandsPart) {
        // Stays IGNORED when batching is off or the count is below batchSize, so parse carries on.
        ProcessCommandsCallback.Result result = ProcessCommandsCallback.Result.IGNORED;
        if (null != callback && -1 != batchSize) {
            // Counts all three lists together: with batchSize 3, one delete plus two stored files
            // gives 3, which reaches the threshold and calls the callback.
            int commandCount = inCommandsPart.getDeleteList().size() + inCommandsPart.getStoreFileList().size();
            commandCount+=inCommandsPart.getStoreFolderList().size();
            if (commandCount >= batchSize) {
                result = callback.processCommands(inCommandsPart);
                // Lists are emptied only on PROCESSED; after IGNORED or CANCELED, the next call
                // hands the callback the same commands again plus any new ones.
                if (ProcessCommandsCallback.Result.PROCESSED == result) {
                    inCommandsPart.getDeleteList().clear();
                    inCommandsPart.getStoreFileList().clear();
                    inCommandsPart.getStoreFolderList().clear();
                }
            }
        }
        return result;
    }


    public Commands parse() throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // One accumulator for the whole parse; batches are cut from it, and it is also the return
        // value.
        Commands result = new Commands();
        try {
        // A null encoding lets the pull parser work out the encoding from the document itself.
        parser.setInput(inputStream, null);
        int eventType = parser.getEventType();
        String name;
        // At most one command and one author are under construction at a time; a new delete,
        // storeFile or storeFolder start tag replaces any command still open.
        Command currentCommand = null;
        UserDetails currentAuthor = null;
        boolean cancelAll = false;
        // Ends at the end of the document or as soon as a callback returns CANCELED; events after
        // a cancel are never read.
        while (XmlPullParser.END_DOCUMENT != eventType && !cancelAll) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // Tag names match case-insensitively, and the path attribute is read with no
                    // namespace.
                    if (name.equalsIgnoreCase("delete")) {
                        currentCommand = new Delete();
                        currentCommand.setPath(parser.getAttributeValue(null, "path"));
                    } else if (name.equalsIgnoreCase("storeFile")) {
                        currentCommand = new StoreFile();
                        currentCommand.setPath(parser.getAttributeValue(null, "path"));
                    } else if (name.equalsIgnoreCase("storeFolder")) {
                        currentCommand = new StoreFolder();
                        currentCommand.setPath(parser.getAttributeValue(null, "path"));
                    } else if (name.equalsIgnoreCase("author")) {
                        currentAuthor = new UserDetails();
                    } else if (name.equalsIgnoreCase("systemAttribute")) {
                        // Child values are applied only while a command is open. nextText consumes
                        // the element's text and stops on its end tag, so the END_TAG case never
                        // sees these child elements.
                        if (currentCommand != null) {
                            ((StoreFolder) currentCommand).getStoreSysAttrMap().put(
                                    parser.getAttributeValue(null, "name"), parser.nextText());
                        }
                    } else if (name.equalsIgnoreCase("clientAttribute")) {
                        if (currentCommand != null) {
                            ((StoreFolder) currentCommand).getStoreClientAttrMap().put(
                                    parser.getAttributeValue(null, "name"), parser.nextText());
                        }
                    } else if (name.equalsIgnoreCase("size")) {
                        try {
                            // size applies to StoreFile commands only; a value the converter can't
                            // parse is logged, and the command is kept without a size.
                            if (currentCommand != null && currentCommand instanceof StoreFile) {
                                long longValue = converter.parseLong(parser.nextText());
                                ((StoreFile) currentCommand).setSize(longValue);
                            }
                        } catch (ParseException e) {
                            log.error("XmlFullSyncParser", "Can't parse size value", e);
                        }
                    } else if (name.equalsIgnoreCase("versionCreated")) {
                        if (currentCommand != null) {
                            ((StoreFolder) currentCommand).setVersionCreated(parser.nextText());
                        }
                    } else if (name.equalsIgnoreCase("commentsUpdated")) {
                        if (currentCommand != null) {
                            ((StoreFile) currentCommand).setCommentsUpdated(parser.nextText());
                        }
                    } else if (name.equalsIgnoreCase("commentCount")) {
                        if (currentCommand != null) {
                            ((StoreFile) currentCommand).setCommentCount(converter.parseInt(parser.nextText()));
                        }
                    } else if (name.equalsIgnoreCase("version")) {
                        if (currentCommand != null) {
                            ((StoreFile) currentCommand).setVersion(converter.parseInt(parser.nextText()));
                        }
                    } else if (name.equalsIgnoreCase("fromVersion")) {
                        if (currentCommand != null) {
                            ((StoreFile) currentCommand).setFromVersion(converter.parseInt(parser.nextText()));
                        }
                    } else if (name.equalsIgnoreCase("phone") && currentAuthor != null) {
                        // Author detail tags count only between an author start tag and end tag;
                        // outside one they match no branch and are skipped.
                        currentAuthor.setPhone(parser.nextText());
                    } else if (name.equalsIgnoreCase("email") && currentAuthor != null) {
                        currentAuthor.setEmail(parser.nextText());
                    } else if (name.equalsIgnoreCase("firstName") && currentAuthor != null) {
                        currentAuthor.setFirstName(parser.nextText());
                    } else if (name.equalsIgnoreCase("lastName") && currentAuthor != null) {
                        currentAuthor.setLastName(parser.nextText());
                    } else if (name.equalsIgnoreCase("uri")) {
                        ((StoreFolder) currentCommand).setUri(parser.nextText());
                    } else if (name.equalsIgnoreCase("checksum")) {
                        ((StoreFile) currentCommand).setChecksum(parser.nextText());
                    } else if (name.equalsIgnoreCase("contentToken")) {
                        ((StoreFile) currentCommand).setContentToken(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    // A closing command tag files the open command into its list and clears it, so
                    // an author that closes afterwards no longer attaches to it; the batch is then
                    // offered, and a CANCELED result ends the loop.
                    if (name.equalsIgnoreCase("delete") && currentCommand != null) {
                        result.getDeleteList().add((Delete) currentCommand);
                        currentCommand = null;
                        if (ProcessCommandsCallback.Result.CANCELED == processBatch(result)) {
                            cancelAll = true;
                        }
                    } else if (name.equalsIgnoreCase("storeFile") && currentCommand != null) {
                        result.getStoreFileList().add((StoreFile) currentCommand);
                        currentCommand = null;
                        if (ProcessCommandsCallback.Result.CANCELED == processBatch(result)) {
                            cancelAll = true;
                        }
                    } else if (name.equalsIgnoreCase("storeFolder") && currentCommand != null) {
                        result.getStoreFolderList().add((StoreFolder) currentCommand);
                        currentCommand = null;
                        if (ProcessCommandsCallback.Result.CANCELED == processBatch(result)) {
                            cancelAll = true;
                        }
                    } else if (name.equalsIgnoreCase("author") && currentCommand != null && currentAuthor != null) {
                        ((StoreFolder) currentCommand).setAuthor(currentAuthor);
                        // Cleared only once attached; an author that closes with no command open
                        // stays held until the next author start tag replaces it.
                        currentAuthor = null;
                    }
                    break;
            }
            // Advances to the next event; after nextText, this moves past the end tag that
            // nextText stopped on.
            eventType = parser.next();
        }
        } finally {
            // Closed on every loop exit, including after cancellation or a parse error.
            IOUtils.closeQuietly(inputStream);
        }
        // Offers the remainder once more, still subject to batchSize. With batchSize 100 and 250
        // commands all PROCESSED, the callback gets 100 commands twice, and the last 50 stay below
        // the threshold and are returned here.
        processBatch(result);
        return result;
    }
}
