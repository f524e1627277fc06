/*
 * Reads a playlist XML stream into a PlaylistNode: its totalCount and one PlaylistElement per
 * playlistElement tag, each stamped with the four ids given at construction. Child tags of an
 * element fill its fields from their text, and unknown fileAttribute names collect into a
 * per-element map. Link tags are read only when groupId is non-empty: inside an element they
 * become Link entries or a thumbnail content id, and a later repositoryPath tag rewrites the first
 * collected link into a repository file URL built from ApiConfigManager segments and the uid from
 * AuthenticationManager. Each parse call makes its own pull parser and closes the stream on exit.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.text.TextUtils;
import android.util.Xml;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistElement;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistNode;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Link;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@AutoFactory(allowSubclasses = true)
public class XmlPlaylistParser extends BaseParser {

    private static final String ATTRIBUTE_NAME = "name";

    /**
     * Mime type that makes a link a thumbnail candidate in the size check below.
     */
    private static final String IMAGE_JPEG = "image/jpeg";

    /**
     * The width and height attributes are read in the alternate namespace URI, not the default
     * one.
     */
    private static final String ATTRIBUTE_WIDTH = "width";

    private static final String ATTRIBUTE_HEIGHT = "height";

    public final ApiConfigManager apiConfigManager;

    public final AuthenticationManager authenticationManager;

    /**
     * Copied onto every PlaylistElement; when null or empty, isGroupIdEmpty is true and every link
     * tag is ignored.
     */
    public final String groupId;

    public final String rootId;

    public final String parentId;

    public final String ownerId;

    /**
     * The four trailing ids are stored as given; Converter, Log, ApiConfigManager and
     * AuthenticationManager come from the generated factory.
     */
    public XmlPlaylistParser(@Provided Converter converter, @Provided Log log, @Provided ApiConfigManager apiConfigManager,
            @Provided AuthenticationManager authenticationManager, InputStream inputStream, String groupId,
            String rootId, String parentId, String ownerId) {
        super(converter, log, inputStream);
        this.apiConfigManager = apiConfigManager;
        this.authenticationManager = authenticationManager;
        this.groupId = groupId;
        this.rootId = rootId;
        this.parentId = parentId;
        this.ownerId = ownerId;
    }

    /**
     * Parses the given input stream and returns a PlaylistNode
     *
     * @return a PlaylistNode instance
     */
    public PlaylistNode parse() throws XmlPullParserException, IOException {

        // Unlike XmlFileParser, exceptions here propagate without wrapping. close() runs in a
        // finally block, so the stream is closed on failure too.
        PlaylistNode node = new PlaylistNode();
        // Created at START_DOCUMENT, the first event of any pull parser, and attached to the node
        // only when END_DOCUMENT is reached.
        List<PlaylistElement> elementVOs = null;
        // The element being filled; null outside playlistElement tags, which is also what tells
        // top-level links from element links.
        PlaylistElement elementVO = null;
        // Collects unrecognized fileAttribute values for the current element; handed over and
        // replaced at each element end so no two elements share a map.
        Map<String, String> fileAttributes = new HashMap<>();
        List<Link> links = new ArrayList<>();
        // Links gathered for the current element; reset at each element end when groupId is
        // non-empty.
        List<Link> playlistVOs = new ArrayList<>();
        try {
        // Unlike XmlFileParser, each call builds its own parser, so no parse state carries over
        // between calls.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, null);
        // Start parsing
        int eventType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            switch (eventType) {
            case XmlPullParser.START_DOCUMENT:
                elementVOs = new ArrayList<>();
                break;
            case XmlPullParser.START_TAG:
                String tagName = parser.getName();
                // A link outside any element takes href from its attribute, or from the element's
                // text when the attribute is absent; width comes from the alternate namespace.
                if (elementVO == null && tagName.equalsIgnoreCase("link") && !isGroupIdEmpty()) {
                    String type = parser.getAttributeValue(null, "type");
                    String rel = parser.getAttributeValue(null, "rel");
                    String href = parser.getAttributeValue(null, "href");
                    String width = parser.getAttributeValue(
                            "http://alternate.bridato.com/ns/1.0", ATTRIBUTE_WIDTH);
                    if (href == null) {
                        href = parser.nextText();
                    }
                    Link link = new Link(href, rel, type, width);
                    links.add(link);
                }
                if (tagName.equalsIgnoreCase("playlist")) {
                    // totalCount is parsed with getSizeInHumanReadableFormat and narrowed by an
                    // int cast, which keeps only the low 32 bits of values beyond int range; a
                    // ParseException sets it to 0.
                    String count = parser.getAttributeValue(null, "totalCount");
                    try {
                        final long parsedCount = converter.getSizeInHumanReadableFormat(count);
                        node.totalCount = (int) parsedCount;
                    } catch (ParseException e) {
                        node.totalCount = 0;
                    }
                }
                // A playlistElement tag starts a new element stamped with the constructor's ids;
                // the else-if keeps this tag itself out of the child checks.
                if (tagName.equalsIgnoreCase("playlistElement")) {
                    elementVO = new PlaylistElement();
                    elementVO.groupId = groupId;
                    elementVO.parentId = parentId;
                    elementVO.rootId = rootId;
                    elementVO.ownerId = ownerId;
                } else if (elementVO != null) {
                    // Every path through this block calls nextText exactly once, so the parser
                    // always ends on this link's end tag.
                    if (tagName.equalsIgnoreCase("link") && !isGroupIdEmpty()) {
                        String itemType = parser.getAttributeValue("http://alternate.bridato.com/ns/1.0", "mimeType");
                        String relAttribute = parser.getAttributeValue(null, "rel");
                        String widthAttribute = parser.getAttributeValue("http://alternate.bridato.com/ns/1.0", ATTRIBUTE_WIDTH);
                        String url = null;
                        if (itemType != null && itemType.equalsIgnoreCase(IMAGE_JPEG)) {
                            String height = parser.getAttributeValue("http://alternate.bridato.com/ns/1.0", ATTRIBUTE_HEIGHT);
                            if ((widthAttribute != null) && (height != null)) {
                                // Sizes are compared as exact strings: a configured width of 200
                                // matches only the text 200, not 0200 or 200.0. On a match the
                                // text is a content reference, and with the cid: prefix the rest
                                // becomes thumbnailContentId, so cid:abc stores abc.
                                if ((widthAttribute.equals(Integer.toString(apiConfigManager.playlistThumbnailWidth)))
                                        && ((height.equals(
                                                Integer.toString(apiConfigManager.playlistThumbnailHeight))))) {
                                    final String contentId = parser.nextText();
                                    if (contentId.startsWith("cid:")) {
                                        elementVO.thumbnailContentId = contentId.substring(4, contentId.length());
                                    }
                                    // An empty url keeps this thumbnail link out of playlistVOs.
                                    url = "";
                                } else {
                                    url = parser.nextText();
                                }
                            } else {
                                url = parser.nextText();
                            }
                        } else{
                            url = parser.nextText();
                        }
                        // Only non-empty urls become Links, carrying the link's rel, mime type and
                        // width.
                        if (url!=null && !url.isEmpty()) {
                            Link link = new Link(url, relAttribute, itemType, widthAttribute);
                            playlistVOs.add(link);
                        }
                    }
                    if (tagName.equalsIgnoreCase("filename")) {
                        String filename = parser.nextText();
                        elementVO.fileName = filename;
                    }
                    if (tagName.equalsIgnoreCase("mimeType")) {
                        String mimeType = parser.nextText();
                        elementVO.mimeType = mimeType;
                    }
                    if (tagName.equalsIgnoreCase("fileAttribute")) {
                        // Known names fill their own fields, compared without case; any other name
                        // goes into fileAttributes, where a repeated name keeps the last value. A
                        // missing name attribute makes this first equalsIgnoreCase call throw
                        // NullPointerException.
                        if (parser.getAttributeValue(null, ATTRIBUTE_NAME)
                                .equalsIgnoreCase("contentPermissions")) {
                            final String perm = parser.nextText();
                            elementVO.contentPermissions = perm;
                        } else if (parser.getAttributeValue(null, ATTRIBUTE_NAME)
                                .equalsIgnoreCase("contentPermissionsDetail")) {
                            String perm = parser.nextText();
                            elementVO.contentPermissionsDetail = perm;
                        } else if (parser.getAttributeValue(null, ATTRIBUTE_NAME)
                                .equalsIgnoreCase("CI_COMPLETE")) {
                            String ciComplete = parser.nextText();
                            elementVO.ciComplete = ciComplete;
                        } else {
                            // The key is read before nextText because Java evaluates arguments
                            // left to right; after nextText the parser sits on the end tag, which
                            // has no attributes to read.
                            fileAttributes.put(parser.getAttributeValue(null, ATTRIBUTE_NAME),
                                    parser.nextText());
                        }
                    }
                    if (tagName.equalsIgnoreCase("contentToken")) {
                        String contentToken = parser.nextText();
                        elementVO.contentToken = contentToken;
                    }
                    if ("uri".equalsIgnoreCase(tagName)) {
                        String content = parser.nextText();
                        elementVO.uri = content;
                    }
                    // checksum alone is matched case-sensitively, so a Checksum tag is ignored.
                    if ("checksum".equals(tagName)) {
                        String content = parser.nextText();
                        elementVO.checksum = content;
                    }
                    if (tagName.equalsIgnoreCase("repositoryPath")) {
                        String repositoryPath = parser.nextText();
                        String owner = "";
                        // Without a :/ delimiter after the first character, the raw value stays
                        // the url and owner stays empty.
                        String url = repositoryPath;
                        // With the delimiter, owner1:/Photos/a.jpg splits into owner owner1 and
                        // path Photos/a.jpg, which gains a leading slash and is URL-encoded into
                        // the path query of a file URL under that owner's repository.
                        int delimiterPos = repositoryPath.indexOf(":/");
                        if (delimiterPos > 0) {
                            String path;
                            owner = repositoryPath.substring(0, delimiterPos);
                            path = repositoryPath.substring(delimiterPos + 2);
                            // A path already starting with a slash or its encoded form %2F is left
                            // as is.
                            if (!path.startsWith("/") && !path.startsWith("%2F")) {
                                path = "/" + path;
                            }
                            // Build the file URL inside the owner's repository
                            StringBuilder target = new StringBuilder();
                            target.append(apiConfigManager.getServerUrl()).append(apiConfigManager.userUrlPrefix)
                                    .append(authenticationManager.getUserUid())
                                    .append(apiConfigManager.repositoryUrlSegment).append(owner)
                                    .append(apiConfigManager.pathSeparator).append(
                                    apiConfigManager.fileUrlSegment);
                            target.append("?").append("path").append("=")
                                    .append(converter.urlEncode(path));
                            url = target.toString();
                        }
                        // parentPath is the text from the delimiter's slash up to the last slash:
                        // owner1:/Photos/a.jpg gives /Photos, while owner1:/a.jpg, whose only
                        // slash is the delimiter's, gives /. Without a delimiter it is everything
                        // before the last slash.
                        int lastSlash = repositoryPath.lastIndexOf('/');
                        String date = "/";
                        if (lastSlash > 0 && lastSlash > delimiterPos + 1) {
                            date = repositoryPath.substring(delimiterPos + 1, lastSlash);
                        }
                        elementVO.parentPath = date;
                        elementVO.repository = owner;
                        new Path(url);
                        // The first link collected for this element takes the built url, keeping
                        // its rel, type and width; links that appear after repositoryPath are not
                        // affected. The url is empty only when repositoryPath is empty, and then
                        // it is derived from that link's own path by swapping a
                        // playlist/<word>/content segment for repository/<owner>/file and
                        // /dv/ext/user/ for /dv/api/user/.
                        if (!playlistVOs.isEmpty()) {
                            Link link = playlistVOs.get(0);
                            if (url.isEmpty()) {
                                url = link.getPath().replaceAll("(playlist/\\w+/content)",
                                        "repository/" + owner + "/file");
                                url = url.replace("/dv/ext/user/", "/dv/api/user/");
                            }
                            playlistVOs.set(0,
                                    new Link(url, link.getRel(), link.getContentType(), link.getWidth()));
                        }
                    }
                    if (tagName.equalsIgnoreCase("size")) {
                        // Long.parseLong is not guarded, so a non-numeric size throws
                        // NumberFormatException, which ends the parse after the stream is closed.
                        elementVO.size = Long.parseLong(parser.nextText());
                    }
                    if (tagName.equalsIgnoreCase("order")) {
                        String order = parser.nextText();
                        // The order text is only checked by numberParser; a ParseException is
                        // logged at debug level and parsing continues.
                        try {
                            converter.numberParser.parse(order);
                        } catch (ParseException e) {
                            log.d("XmlPlaylistParser", "order: %s", e.getMessage());
                        }
                    }
                    if (tagName.equalsIgnoreCase("extension")) {
                        elementVO.extension = parser.nextText();
                    }
                    if (tagName.equalsIgnoreCase("title")) {
                        elementVO.title = parser.nextText();
                    }
                    if (tagName.equalsIgnoreCase("artist")) {
                        elementVO.artist = parser.nextText();
                    }
                }
                break;
            case XmlPullParser.END_TAG:
                tagName = parser.getName();
                // At an element's end its links reset only when groupId is non-empty, since links
                // are never collected otherwise; the element takes the attribute map built for it,
                // a new map starts, and elementVO returns to null so later top-level links are
                // recognised again.
                if (tagName.equalsIgnoreCase("playlistElement")) {
                    if (elementVO != null) {
                        if (!isGroupIdEmpty()) {
                            playlistVOs = new ArrayList<>();
                        }
                        elementVO.fileAttributes = fileAttributes;
                        fileAttributes = new HashMap<>();
                        elementVOs.add(elementVO);
                        elementVO = null;
                    }
                }
                break;
            }
            // Checking right after next() attaches the collected elements as soon as END_DOCUMENT
            // is seen, before the loop condition ends the loop.
            eventType = parser.next();
            // Fill the object
            if (XmlPullParser.END_DOCUMENT == eventType) {
                isGroupIdEmpty();
                node.elements = elementVOs;
            }
        }
        } finally {
            close();
        }
        return node;
    }

    /**
     * TextUtils.isEmpty is true for both null and the empty string.
     */
    public boolean isGroupIdEmpty() {
        return TextUtils.isEmpty(groupId);
    }
}
