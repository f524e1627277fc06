/*
 * Reads an XML stream of file records into a list of FileNode objects in one forward pass with a
 * pull parser. A file start tag opens a new FileNode, the child tags that follow fill its fields
 * from their text, and the file end tag appends it to the result. The parser is created lazily and
 * kept in the inherited field, and the stream is closed both after a full pass and before any
 * failure is rethrown. Errors other than IOException and XmlPullParserException are reported as
 * XmlPullParserException.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.util.Xml;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@AutoFactory(allowSubclasses = true)
public class XmlFileParser extends BaseParser {

    /**
     * Converter and Log come from the generated factory and the stream from the caller; the pull
     * parser is not built here but on the first parse call.
     */
    public XmlFileParser(@Provided Converter converter, @Provided Log log,
            InputStream inputStream) {
        super(converter, log, inputStream);
    }

    /**
     * Returns the nodes in the order their file end tags appear; input with no file elements
     * yields an empty list.
     */
    public ArrayList<FileNode> parse() throws XmlPullParserException, IOException {
        ArrayList<FileNode> files = new ArrayList<>();
        XmlPullParser parser;
        // The pull parser is built once per instance under this object's lock; later calls reuse
        // it and continue from its current position.
        synchronized (this) {
            if (this.parser == null) {
                this.parser = Xml.newPullParser();
                // A null encoding lets the pull parser detect the charset itself.
                this.parser.setInput(inputStream, null);
            }
            parser = this.parser;
        }
        int eventType = parser.getEventType();
        // The record being filled; it stays null until the first file tag, so child tags before it
        // are ignored.
        FileNode file = null;

        while (XmlPullParser.END_DOCUMENT != eventType) {
            try {
                try {
                    switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        String tagName = parser.getName();
                        // The totalCount attribute is only run through numberParser; if that
                        // throws, the catch below turns the error into an XmlPullParserException
                        // and the whole parse ends.
                        if (tagName.equalsIgnoreCase("searchResults")) {
                            String value = parser.getAttributeValue(null,
                                    "totalCount");
                            converter.numberParser.parse(value);
                        }
                        // The file tag itself never reaches the field checks below; other tags
                        // reach them only once a file has been opened.
                        if (tagName.equalsIgnoreCase("file")) {
                            file = new FileNode();
                        } else if (file != null) {
                            // nextText returns the element's text and leaves the parser on that
                            // element's end tag, so each branch consumes one text and the loop's
                            // next() steps past it; child end tags therefore never reach the
                            // END_TAG case.
                            if (tagName.equalsIgnoreCase("name")) {
                                String name = parser.nextText();
                                file.setName(name);
                            }
                            if (tagName.equalsIgnoreCase("repository")) {
                                String repository = parser.nextText();
                                file.setRepository(repository);
                            }
                            if (tagName.equalsIgnoreCase("parentPath")) {
                                String path = parser.nextText();
                                file.setParentPath(new Path(path));
                            }
                            if (tagName.equalsIgnoreCase("size")) {
                                // The size text goes through
                                // converter.getSizeInHumanReadableFormat; on a ParseException the
                                // trace is printed, the size is left unset and parsing goes on.
                                try {
                                    file.setSize(converter.getSizeInHumanReadableFormat(
                                            parser.nextText()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (tagName.equalsIgnoreCase("versionCreated")) {
                                String version = parser.nextText();
                                // An unparsable versionCreated falls back to the current time
                                // instead of failing the parse.
                                try {
                                    file.setLastModified(
                                            converter.getDateTimeFromdIso(version));
                                } catch (ParseException e) {
                                    file.setLastModified(new Date());
                                }
                            }
                            if (tagName.equalsIgnoreCase("systemAttribute")) {
                                // A systemAttribute without a name attribute gives null here, so
                                // the equalsIgnoreCase call below throws NullPointerException,
                                // which is rethrown as XmlPullParserException.
                                String sattributes = parser.getAttributeValue(null,
                                        "name");
                                if (sattributes.equalsIgnoreCase("Timeline-Date")) {
                                    // Unlike versionCreated, a ParseException from this date is
                                    // not caught locally, so a bad Timeline-Date aborts the parse
                                    // as an XmlPullParserException.
                                    file.setTimelineDate(
                                            converter.getDateTimeFromdIso(parser.nextText()));
                                } else if (sattributes.equalsIgnoreCase("Mime-Type")) {
                                    String mimeType = parser.nextText();
                                    file.setMimeType(mimeType);
                                } else if (sattributes.equalsIgnoreCase("Favorite")) {
                                    String favorite = parser.nextText();
                                    // Boolean.parseBoolean gives true only for the text true in
                                    // any letter case; anything else, empty text included, gives
                                    // false.
                                    file.setFavorite(Boolean.parseBoolean(favorite));
                                } else if (sattributes.equalsIgnoreCase("Album")) {
                                    String album = parser.nextText();
                                    file.setAlbum(album);
                                } else if (sattributes.equalsIgnoreCase("Artist")) {
                                    String artist = parser.nextText();
                                    file.setArtist(artist);
                                } else if (sattributes.equalsIgnoreCase("Duration")) {
                                    String duration = parser.nextText();
                                    file.setDuration(duration);
                                } else if (sattributes.equalsIgnoreCase("Genre")) {
                                    String genre = parser.nextText();
                                    file.setGenre(genre);
                                } else if (sattributes.equalsIgnoreCase("Width")) {
                                    String width = parser.nextText();
                                    file.setWidth(width);
                                } else if (sattributes.equalsIgnoreCase("Height")) {
                                    String height = parser.nextText();
                                    file.setHeight(height);
                                } else if (sattributes.equalsIgnoreCase("Title")) {
                                    String title = parser.nextText();
                                    file.setTitle(title);
                                } else if (sattributes.equalsIgnoreCase("Track")) {
                                    String track = parser.nextText();
                                    file.setTrack(track);
                                }
                            }
                            if (tagName.equalsIgnoreCase("fileAttribute")) {
                                String attribute = parser.getAttributeValue(null,
                                        "name");
                                if (attribute.equalsIgnoreCase("ContentPermissions")) {
                                    String permissions = parser.nextText();
                                    file.setContentPermissions(permissions);
                                } else if (attribute.equalsIgnoreCase(
                                        "ContentPermissionsDetail")) {
                                    String permissionsDetail = parser.nextText();
                                    file.setContentPermissionsDetail(permissionsDetail);
                                } else if (attribute.equalsIgnoreCase("Width")) {
                                    String width = parser.nextText();
                                    file.setWidth(width);
                                } else if (attribute.equalsIgnoreCase("Height")) {
                                    String height = parser.nextText();
                                    file.setHeight(height);
                                }
                            }
                            if (tagName.equalsIgnoreCase("checksum")) {
                                String checkSum = parser.nextText();
                                file.setChecksum(checkSum);
                            }
                            if (tagName.equalsIgnoreCase("contentToken")) {
                                String contentToken = parser.nextText();
                                file.setContentToken(contentToken);
                            }
                            if (tagName.equalsIgnoreCase("extension")) {
                                String extension = parser.nextText();
                                file.setExtension(extension);
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        String tagName = parser.getName();
                        // Only the file end tag matters here; one that arrives before any file was
                        // opened is skipped.
                        if (tagName.equalsIgnoreCase("file")) {
                            if (file != null) {
                                files.add(file);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                    }
                    eventType = parser.next();
                } catch (IOException | XmlPullParserException e) {
                    throw e;
                } catch (Exception e) {
                    throw new XmlPullParserException(e.getMessage());
                }
            } catch (Throwable e) {
                // Close the stream on any failure before rethrowing
                close();
                throw e;
            }
        }
        // Reached once END_DOCUMENT is seen, so after a successful parse the caller need not close
        // the stream.
        close();
        return files;
    }
}
