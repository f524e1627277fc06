/*
 * Streams full-sync XML with a pull parser and rebuilds it as Commands lists of deletes, stored
 * files, stored folders and stored attributes. Start tags open the current command or author, or
 * fill one of their fields from the element text. The matching end tag appends the finished
 * command to its list and calls flushCommands. Once the four lists together hold 100 entries,
 * flushCommands hands them and the etag to the callback: PROCESSED clears the lists, and CANCELED
 * stops the loop. The input stream is closed when parsing ends, and whatever the lists still hold
 * is returned.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.xml

import android.text.TextUtils
import android.util.Xml

import com.minonia.android.util.Converter
import com.minonia.android.util.IOUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Command
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Delete
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreAttribute
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFolder
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreSystemAttribute
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute

import java.io.IOException
import java.io.InputStream
import java.text.ParseException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Each instance reads one stream once; parse() closes that stream, so a second parse() call has
 * nothing left to read.
 */
open class XmlFullSyncParser(
    converter: Converter,
    log: Log,
    inputStream: InputStream?,
    private val processCommandsCallback: ProcessCommandsCallback?,
    private val etag: String?
) : ClientSyncBaseParser() {

    /**
     * The base class declares these as properties rather than constructor parameters, so they are
     * assigned here before parse() can run.
     */
    init {
        this.converter = converter
        this.log = log
        this.inputStream = inputStream
    }

    /**
     * Callback for the ongoing Parsing ops
     */
    interface ProcessCommandsCallback {
        /**
         * Receives a batch of parsed commands together with the repository etag
         */
        fun processCommands2(
            commands: Commands?,
            newETag: String?
        ): Result

        /**
         * IGNORED is also what flushCommands returns by itself when there is no callback or fewer
         * than 100 commands are held.
         */
        enum class Result {
            IGNORED, PROCESSED, CANCELED
        }
    }

    /**
     * parse xml received from fullSync calls & populate [Commands] with all Commands.
     * Commands are handed to [ProcessCommandsCallback] in batches while parsing;
     * returns the Commands not yet processed.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(): Commands? {
        val xmlPullParser = Xml.newPullParser()
        // This one instance is filled, handed to the callback on each flush and finally returned,
        // so the callback sees it being cleared and refilled.
        var commands = Commands()
        // Never reassigned, so every batch carries the etag from the response headers, which may
        // be null.
        var etagToUpdate: String? = etag
        try {
        // A null encoding lets the parser detect the encoding from the document itself.
        xmlPullParser.setInput(inputStream, null)

        var eventType: Int = xmlPullParser.eventType
        // Only one command is under construction at a time; child elements write into it, and its
        // closing tag moves it into a list and resets it to null.
        var dvExtCommand: Command? = null
        // Author details are collected from the lcid, phone, email, firstName and lastName
        // elements until the author end tag attaches them to the current command.
        var dvUserDetail: UserDetails? = null
        // Set from a CANCELED flush; the check at the top of the loop stops before any further
        // element is read.
        var isCancel = false

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (isCancel)
                break

            var tagName: String?
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    // A pull parser always reports a name on START_TAG, so the !! holds here.
                    tagName = xmlPullParser.name!!

                    // Tag names match case-insensitively, so "Delete" and "DELETE" also open a
                    // Delete. Opening a new command replaces any unfinished one without saving it.
                    if (tagName.equals("delete", ignoreCase = true)) {
                        dvExtCommand = Delete()
                        (dvExtCommand as Delete).path =
                            xmlPullParser.getAttributeValue(null, "path")
                    } else if (tagName.equals("storeFile", ignoreCase = true)) {
                        dvExtCommand = StoreFile()
                        (dvExtCommand as StoreFile).path =
                            xmlPullParser.getAttributeValue(null, "path")
                    } else if (tagName.equals("storeFolder", ignoreCase = true)) {
                        dvExtCommand = StoreFolder()
                        (dvExtCommand as StoreFolder).path =
                            xmlPullParser.getAttributeValue(null, "path")
                    } else if (tagName.equals("author", ignoreCase = true)) {
                        // A new author starts empty and replaces any earlier author that was never
                        // attached.
                        dvUserDetail = UserDetails()
                    } else if (tagName.equals("systemAttribute", ignoreCase = true)) {
                        // The attribute is recorded only while a StoreFolder is current; otherwise
                        // the element text is not read, and the following next() calls step over
                        // it.
                        if (dvExtCommand is StoreFolder) {
                            (dvExtCommand as StoreFolder).addSystemAttribute(StoreSystemAttribute(
                                xmlPullParser.getAttributeValue(null, "name"),
                                xmlPullParser.nextText()
                            ))
                        }
                    } else if (tagName.equals("clientAttribute", ignoreCase = true)) {
                        // Client attributes take their name from the attribute and their content
                        // from the element text, and only a StoreFolder receives them.
                        if (dvExtCommand is StoreFolder) {
                            val dvExtClientAttribute = ClientAttribute()
                            dvExtClientAttribute.name = xmlPullParser.getAttributeValue(null, "name")
                            dvExtClientAttribute.content = xmlPullParser.nextText()
                            (dvExtCommand as StoreFolder).addClientAttribute(dvExtClientAttribute)
                        }
                    } else if (tagName.equals("size", ignoreCase = true)) {
                        // Size text that is not a number is turned into a ParseException, which is
                        // logged here, so parsing goes on with the size unchanged: "2048" sets
                        // 2048, while "12a" only logs.
                        try {
                            if (dvExtCommand != null) {
                                if (dvExtCommand is StoreFile) {
                                    // nextText() returns the element text and leaves the parser on
                                    // this element's end tag.
                                    val sizeText = xmlPullParser.nextText()
                                    (dvExtCommand as StoreFile).size = try {
                                        sizeText.toLong()
                                    } catch (numberFormatException: NumberFormatException) {
                                        throw ParseException(numberFormatException.message, 0)
                                    }
                                }
                            }
                        } catch (e: ParseException) {
                            log.b(
                                "XmlFullSyncParser",
                                "Can't parse size value",
                                e
                            )
                        }
                    } else if (tagName.equals("versionCreated", ignoreCase = true)) {
                        // Without a current command the version text stays unread, and the element
                        // is skipped.
                        if (dvExtCommand != null) {
                            (dvExtCommand as StoreFolder).versionCreatedString =
                                xmlPullParser.nextText()
                        }
                    } else if (tagName.equals("commentsUpdated", ignoreCase = true)) {
                        if (dvExtCommand != null) {
                            (dvExtCommand as StoreFile).commentsUpdatedString =
                                xmlPullParser.nextText()
                        }
                    } else if (tagName.equals("commentCount", ignoreCase = true)) {
                        // A non-numeric count falls back to 0 instead of stopping the parse: "abc"
                        // gives 0 and "7" gives 7.
                        if (dvExtCommand != null) {
                            val countText = xmlPullParser.nextText()
                            (dvExtCommand as StoreFile).commentCount = try {
                                countText.toInt()
                            } catch (numberFormatException: NumberFormatException) {
                                0
                            }
                        }
                    } else if (tagName.equals("version", ignoreCase = true)) {
                        // Same rule as commentCount: text that does not parse as an Int stores
                        // version 0.
                        if (dvExtCommand != null) {
                            val versionText = xmlPullParser.nextText()
                            (dvExtCommand as StoreFile).version = try {
                                versionText.toInt()
                            } catch (numberFormatException: NumberFormatException) {
                                0
                            }
                        }
                    } else if (tagName.equals("fromVersion", ignoreCase = true)) {
                        // Same fallback: an unparseable fromVersion is stored as 0.
                        if (dvExtCommand != null) {
                            val fromVersionText = xmlPullParser.nextText()
                            (dvExtCommand as StoreFile).fromVersion = try {
                                fromVersionText.toInt()
                            } catch (numberFormatException: NumberFormatException) {
                                0
                            }
                        }
                    } else if (tagName.equals("lcid", ignoreCase = true)) {
                        // Author fields are kept only between an author start tag and its end tag;
                        // outside that span their text is ignored.
                        if (dvUserDetail != null) {
                            dvUserDetail.lcid = xmlPullParser.nextText()
                        }
                    } else if (tagName.equals("phone", ignoreCase = true)) {
                        if (dvUserDetail != null) {
                            dvUserDetail.phone = xmlPullParser.nextText()
                        }
                    } else if (tagName.equals("email", ignoreCase = true)) {
                        if (dvUserDetail != null) {
                            dvUserDetail.email = xmlPullParser.nextText()
                        }
                    } else if (tagName.equals("firstName", ignoreCase = true)) {
                        if (dvUserDetail != null) {
                            dvUserDetail.firstName = xmlPullParser.nextText()
                        }
                    } else if (tagName.equals("lastName", ignoreCase = true)) {
                        if (dvUserDetail != null) {
                            dvUserDetail.lastName = xmlPullParser.nextText()
                        }
                    } else if (tagName.equals("uri", ignoreCase = true)) {
                        (dvExtCommand as StoreFolder).uri = xmlPullParser.nextText()
                    } else if (tagName.equals("checksum", ignoreCase = true)) {
                        (dvExtCommand as StoreFile).checksum = xmlPullParser.nextText()
                    } else if (tagName.equals("contentToken", ignoreCase = true)) {
                        (dvExtCommand as StoreFile).contentToken = xmlPullParser.nextText()
                    } else if (tagName.equals("nodeId", ignoreCase = true)) {
                        // A node id is set only on a StoreFolder; for any other current command
                        // its text is left unread.
                        if (dvExtCommand is StoreFolder) {
                            (dvExtCommand as StoreFolder).nodeId = xmlPullParser.nextText()
                        }
                    } else if (tagName.equals("storeAttributes", ignoreCase = true)) {
                        // The attribute name becomes the pair's key; a missing or empty name
                        // creates no StoreAttribute, and the current command stays as it was.
                        val nameKey: String? = xmlPullParser.getAttributeValue(null, "name")
                        // Read before nextText(), which leaves the parser on the end tag, where no
                        // attribute can be read.
                        val path: String? = xmlPullParser.getAttributeValue(null, "path")
                        // For example, name "color" with empty text gives the pair ("color", ""),
                        // because a null value is replaced by an empty string below.
                        var nameValue: String? = xmlPullParser.nextText()

                        val pair: Pair<String, String>? =
                            if (!TextUtils.isEmpty(nameKey) && nameKey != null) {
                                if (nameValue == null) {
                                    nameValue = ""
                                }
                                Pair<String, String>(nameKey, nameValue)
                            } else {
                                null
                            }
                        pair?.let {
                            dvExtCommand = StoreAttribute(pair)
                            (dvExtCommand as StoreAttribute).path = path
                        }
                        // nextText() left the parser on this element's end tag; the END_TAG
                        // branch takes it on the next pass instead of next() skipping it.
                        eventType = XmlPullParser.END_TAG
                        continue
                    }
                }

                // processing ops on closing tags
                XmlPullParser.END_TAG -> {
                    // End tags of elements other than the four command types and author need no
                    // work and fall through.
                    tagName = xmlPullParser.name!!
                    // A Delete is only appended if one is open; it is cleared before flushing, so
                    // the next command starts fresh whatever the callback returns.
                    if (tagName.equals("delete", ignoreCase = true)) {
                        if (dvExtCommand != null) {
                            commands.deleteList.add(dvExtCommand as Delete)
                            dvExtCommand = null
                            if (ProcessCommandsCallback.Result.CANCELED == flushCommands(commands, etag = etagToUpdate)) {
                                isCancel = true
                            }
                        }
                    } else if (tagName.equals("storeFile", ignoreCase = true)) {
                        // Finished files are appended and flushed in the same way as deletes.
                        if (dvExtCommand != null) {
                            commands.storeFileList.add(dvExtCommand as StoreFile)
                            dvExtCommand = null
                            if (ProcessCommandsCallback.Result.CANCELED == flushCommands(commands, etag = etagToUpdate)) {
                                isCancel = true
                            }
                        }
                    } else if (tagName.equals("storeFolder", ignoreCase = true)) {
                        // Finished folders follow the same append, reset and flush steps.
                        if (dvExtCommand != null) {
                            commands.storeFolderList.add(dvExtCommand as StoreFolder)
                            dvExtCommand = null
                            if (ProcessCommandsCallback.Result.CANCELED == flushCommands(commands, etag = etagToUpdate)) {
                                isCancel = true
                            }
                        }
                    } else if (tagName.equals("author", ignoreCase = true)) {
                        // The author is attached only when both a command and the author are open;
                        // the author is then cleared so that it cannot be attached twice.
                        if (dvExtCommand != null && dvUserDetail != null) {
                            (dvExtCommand as StoreFolder).author = dvUserDetail
                            dvUserDetail = null
                        }
                    } else if (tagName.equals("storeAttributes", ignoreCase = true)) {
                        // This holds only if the start tag built a pair; an element with an empty
                        // name added nothing, so nothing is appended.
                        if (dvExtCommand is StoreAttribute) {
                            commands.storeAttributesList.add(dvExtCommand as StoreAttribute)
                            dvExtCommand = null
                            if (ProcessCommandsCallback.Result.CANCELED == flushCommands(commands, etag = etagToUpdate)) {
                                isCancel = true
                            }
                        }
                    }
                }
            }

            // After nextText() the parser sits on that element's END_TAG, so this call moves past
            // it and the END_TAG branch never sees it (storeAttributes continues above instead).
            eventType = xmlPullParser.next()
        }
        } finally {
            // Closed once the loop ends, whether at END_DOCUMENT, on cancel or on a parse error.
            if (inputStream != null) {
                // closeQuietly closes the stream without letting a close failure replace the parse
                // result or a pending exception.
                IOUtils.closeQuietly(inputStream)
            }
        }

        // The result is not used. The callback runs again only if 100 or more commands are still
        // held, as after a cancel or a callback that returned IGNORED. This step is not reached
        // when parsing threw.
        flushCommands(commands, etag = etagToUpdate)
        // Returns the commands no callback cleared: all of them when there is no callback, and
        // usually fewer than 100 when every batch was PROCESSED.
        return commands
    }

    /**
     * Checks if [Commands] have reached threshold and then process it
     * & return [ProcessCommandsCallback.Result] accordingly
     */
    private fun flushCommands(
        commands: Commands,
        etag: String?
    ): ProcessCommandsCallback.Result {
        // The threshold counts all four lists together: with 99 held, adding one more reaches 100
        // and calls the callback.
        if (null != processCommandsCallback && (commands.deleteList.size + commands.storeFileList.size + commands.storeFolderList.size + commands.storeAttributesList.size) >= 100) {
            val result: ProcessCommandsCallback.Result =
                processCommandsCallback.processCommands2(commands, etag)
            // Only PROCESSED clears the lists. IGNORED or CANCELED from the callback keeps them,
            // so the next flush offers the same commands plus the new one, for example 101.
            if (ProcessCommandsCallback.Result.PROCESSED == result) {
                commands.deleteList.clear()
                commands.storeFileList.clear()
                commands.storeFolderList.clear()
                commands.storeAttributesList.clear()
            }
            return result
        }
        return ProcessCommandsCallback.Result.IGNORED
    }
}
