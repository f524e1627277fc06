/*
 * Reads an XML configuration stream into objects using a pull parser that handles one event at a
 * time. parseConfig fills a Config that the caller passes in. For each start tag it tests the tag
 * name against a long if/else chain, almost always case-insensitively, and writes that element's
 * text through the matching setter. Four public flags and two local holders track which container
 * element the walk is currently inside. parseSncConfig applies the same loop to a small SncConfig
 * that it builds itself. Each method returns its object when the root's closing tag arrives; if
 * the document ends without that tag, it closes the stream and returns null.
 */
package com.bridato.syncdrive.android.model.transport.xml;

import android.util.Patterns;
import android.util.Xml;
import android.webkit.URLUtil;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.IOUtils;
import com.bridato.syncdrive.android.network.model.snc.Config;
import com.bridato.syncdrive.android.network.model.snc.SncConfig;
import com.bridato.syncdrive.android.network.model.snc.config.Atp;
import com.bridato.syncdrive.android.network.model.snc.config.CloudShare;
import com.bridato.syncdrive.android.network.model.snc.config.Connections;
import com.bridato.syncdrive.android.network.model.snc.config.DataRecovery;
import com.bridato.syncdrive.android.network.model.snc.config.DigitalVault;
import com.bridato.syncdrive.android.network.model.snc.config.Feature;
import com.bridato.syncdrive.android.network.model.snc.config.FeatureCodeReporting;
import com.bridato.syncdrive.android.network.model.snc.config.Feedback;
import com.bridato.syncdrive.android.network.model.snc.config.FileExtensions;
import com.bridato.syncdrive.android.network.model.snc.config.Ott;
import com.bridato.syncdrive.android.network.model.snc.config.PageSize;
import com.bridato.syncdrive.android.network.model.snc.config.PasswordManager;
import com.minonia.mobilecomponents.android.snc.model.config.Rcs;
import com.bridato.syncdrive.android.network.model.snc.config.RealTimes;
import com.bridato.syncdrive.android.network.model.snc.config.Recipe;
import com.bridato.syncdrive.android.network.model.snc.config.Salt;
import com.bridato.syncdrive.android.network.model.snc.config.ServiceLevelUploadSizeLimit;
import com.bridato.syncdrive.android.network.model.snc.config.Urls;
import com.bridato.syncdrive.android.network.model.snc.config.promocard.PromoCard;
import com.bridato.syncdrive.android.network.model.snc.config.promocard.PromoCardConfig;
import com.bridato.syncdrive.android.network.model.snc.config.slideshow.MusicFile;
import com.bridato.syncdrive.android.network.model.snc.config.slideshow.SlideShow;
import com.bridato.syncdrive.android.network.model.snc.config.slideshow.SlideShowDuration;
import com.bridato.syncdrive.android.network.model.snc.config.slideshow.SlideShowMusic;
import com.bridato.syncdrive.android.network.model.snc.config.slideshow.SlideShowTransition;
import com.bridato.syncdrive.android.network.model.snc.config.slideshow.TransitionContent;
import com.minonia.android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Both parse methods give the inherited inputStream to a newly created parser and walk it to the
 * end. Nothing here rewinds that stream. Only the paths that return null close it. Number and URL
 * reading is spread over small public helpers, each of which leaves the parser on the element's
 * end tag.
 */
public class XmlConfigParser extends BaseParser {

    /**
     * Each of the four node-name constants pairs with the in* flag declared after it. A start tag
     * with the constant's name sets the flag, and the matching end tag clears it. While a flag is
     * set, start tags that no earlier branch matches are read as entries of that container. The
     * flags are public instance fields and parseConfig never resets them on entry. A flag left set
     * by one call therefore carries into the next call on the same instance.
     */
    public static final String FEATURES_NODE = "features";
    /**
     * While true, a start tag that no earlier branch matches becomes a Feature named after that
     * tag. A tag that an earlier branch does match, such as restore or batteryLevel, still goes to
     * its own branch even inside features.
     */
    public boolean inFeatures;

    public static final String PROMO_CARD_CONTAINER_NODE = "promoCardContainer";
    /**
     * This flag is tested after the inFeatures branch, so it only takes effect while inFeatures is
     * false. Each unmatched child then becomes one PromoCard.
     */
    public boolean inPromoCards;

    public static final String REAL_TIMES_NODE = "realtimes";
    /**
     * While true, the text of every unmatched child is parsed as an int and written to the same
     * collage setting. When there are several children, the last one wins.
     */
    public boolean inRealtimes;

    public static final String PASSWORD_MANAGER_NODE = "passwordManager";
    /**
     * While true, unmatched children are compared case-sensitively against four fixed names. A
     * child with any other name is skipped without its text being read.
     */
    public boolean inPasswordManager;

    /**
     * The converter supplies the number parsing used by readInt, readLong and many inline
     * branches. The log receives the per-node trace. The stream becomes the inherited inputStream
     * that both parse methods read.
     */
    public XmlConfigParser(Converter converter, Log log, InputStream contentStream, Provider<JsonStore> jsonStoreProvider) {
        super(converter, log, contentStream);
    }

    /**
     * Fills config in place and returns that same object once the closing config tag is seen. If
     * the document ends first, the stream is closed and null is returned, but config keeps every
     * value already written. A ParseException from converter.parseLong is rethrown as
     * XmlPullParserException carrying only the message. A failure in Integer.parseInt or
     * Long.parseLong leaves as an unchecked NumberFormatException. Either kind of failure, or an
     * invalid absolute URL, stops the walk partway through with earlier values already stored.
     */
    @SuppressWarnings("PMD.NcssMethodCount")
    public Config parseConfig(Config config) throws XmlPullParserException, IOException {
        log.d("XmlConfigParser", "> parseConfig", new Object[0]);
        // createPullParser is a public factory, so a subclass can supply a different parser here.
        // parseSncConfig does not go through this factory.
        XmlPullParser parser = createPullParser();
        // Passing null as the encoding makes the parser determine the encoding from the document
        // itself rather than from a caller-chosen charset.
        parser.setInput(inputStream, null);

        // These sub-objects come from config's getters and are written without null checks. Config
        // must therefore already hold non-null instances before any of their elements appear. Ott
        // is the only one tested for null, in its four branches.
        Urls urls = config.getUrls();
        PageSize pageSize = config.getPageSize();
        // The lists and objects created from here on are installed on config before any event is
        // read. Each call therefore replaces what config held with entries from this document
        // only. A list whose elements never appear is left empty, not null.
        List<ServiceLevelUploadSizeLimit> serviceLevelUploadSizeLimits = new ArrayList<ServiceLevelUploadSizeLimit>();
        config.setServiceLevelUploadSizeLimits(serviceLevelUploadSizeLimits);
        Ott ott = config.getOtt();
        FileExtensions extensions = config.getFileExtensions();
        Rcs rcs = config.getRcs();
        Feedback feedback = config.getFeedback();
        config.setFeedback(feedback);
        DataRecovery dataRecovery = config.getDataRecovery();
        Connections connect = config.getConnections();
        DigitalVault vault = config.getDigitalVault();
        Atp atp = config.getAtp();
        // Recipes collect into this list. It is attached to salt before the walk, so each add
        // reaches the config directly and no copy is needed at the end.
        List<Recipe> recipes = new ArrayList<Recipe>();
        Salt salt = config.getSalt();
        salt.setRecipes(recipes);

        CloudShare cloudShare = config.getCloudShare();
        // The slideshow tree is built and linked before parsing. The music file list, the duration
        // list and the transition list can then be appended to directly from the START_TAG and
        // END_TAG cases.
        SlideShow slideShow = new SlideShow();
        config.setSlideShow(slideShow);
        SlideShowMusic music = new SlideShowMusic();
        slideShow.setSlideShowMusic(music);
        List<MusicFile> musicFileList = new ArrayList<MusicFile>();
        music.setMusicFile(musicFileList);
        SlideShowDuration slideShowDuration = new SlideShowDuration();
        slideShow.setSlideShowDuration(slideShowDuration);
        List<String> slideShowDurations = new ArrayList<String>();
        slideShowDuration.setDurationContent(slideShowDurations);
        SlideShowTransition slideShowTransition = new SlideShowTransition();
        slideShow.setSlideShowTransition(slideShowTransition);
        List<TransitionContent> transitionContentList = new ArrayList<TransitionContent>();
        slideShowTransition.setTransitionContent(transitionContentList);
        List<Feature> features = new ArrayList<Feature>();
        config.setFeatures(features);
        // createPromoCardConfig is an overridable factory. The container it returns is given a
        // fresh card list, which the promo card branch fills.
        PromoCardConfig promoCardConfig = createPromoCardConfig();
        config.setPromoCardConfig(promoCardConfig);
        List<PromoCard> promoCards = new ArrayList<PromoCard>();
        promoCardConfig.setPromoCard(promoCards);
        PasswordManager passwordManager = config.getPasswordManager();
        RealTimes realtime = config.getRealTimes();
        FeatureCodeReporting featureCodeReporting = config.getFeatureCodeReporting();
        // The first event is START_DOCUMENT, which neither case handles. The next() call at the
        // bottom of the loop then moves on to the root tag.
        int eventType = parser.getEventType();

        String name = null;

        // These hold the slideshow element that is currently open. A start tag creates the holder,
        // child tags fill it while it is non-null, and the matching end tag appends it to its list
        // and sets it back to null. Child tags seen while no holder is open find null and are
        // ignored.
        TransitionContent transitionContent = null;
        MusicFile musicFile = null;

        // Each pass handles one event and then advances. Any branch that calls nextText leaves the
        // parser on that element's END_TAG, and next() steps straight past it. Such end tags never
        // reach the END_TAG case below, which only matters for the tags that case names.
        while (XmlPullParser.END_DOCUMENT != eventType) {
            // getName returns null for text and other non-tag events. name is dereferenced only
            // inside the START_TAG and END_TAG cases, where the parser has set it.
            name = parser.getName();
            switch (eventType) {
                // Branches are tried from the top and the first match wins. A tag named somewhere
                // in this chain is therefore never treated as a child of features,
                // promoCardContainer, realtimes or passwordManager, even inside them. Names are
                // compared with equalsIgnoreCase, so absDvUrl and ABSDVURL land in the same
                // branch.
                case XmlPullParser.START_TAG:
                    if (name.equalsIgnoreCase("absDvUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "absDvUrl");
                        // readString trims the text, and name is reused to hold it. validateUrl
                        // runs before the setter, so a rejected value throws without being stored.
                        // Values set by earlier elements stay on config.
                        name = readString(parser);
                        validateUrl(name);
                        vault.setUrl(name);
                        log.e("XmlConfigParser", "%s = %s", "absDvUrl", vault.getUrl());
                    } else if (name.equalsIgnoreCase("videoTranscodeRecipe")) {
                        log.e("XmlConfigParser", "parsing node: %s", "videoTranscodeRecipe");
                        // nextText returns the element's text and throws XmlPullParserException if
                        // the element holds child elements. This text is stored untrimmed, unlike
                        // the abs...Url values that pass through readString.
                        config.setVideoTranscodeRecipe(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "videoTranscodeRecipe", config.getVideoTranscodeRecipe());
                    } else if (name.equalsIgnoreCase("absDvExtUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "absDvExtUrl");
                        name = readString(parser);
                        validateUrl(name);
                        vault.setExtensionUrl(name);
                        log.e("XmlConfigParser", "%s = %s", "absDvExtUrl", vault.getExtensionUrl());
                    } else if (name.equalsIgnoreCase("absPvaUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "absPvaUrl");
                        name = readString(parser);
                        validateUrl(name);
                        connect.setPvaUrl(name);
                        log.e("XmlConfigParser", "%s = %s", "absPvaUrl", connect.getPvaUrl());
                    } else if (name.equalsIgnoreCase("absCsUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "absCsUrl");
                        name = readString(parser);
                        validateUrl(name);
                        cloudShare.setUrl(name);
                        log.e("XmlConfigParser", "%s = %s", "absCsUrl", cloudShare.getUrl());
                    } else if (name.equalsIgnoreCase("absAtpUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "absAtpUrl");
                        name = readString(parser);
                        validateUrl(name);
                        atp.setAbsAtpUrl(name);
                        log.e("XmlConfigParser", "%s = %s", "absAtpUrl", atp.getAbsAtpUrl());
                    } else  if (name.equalsIgnoreCase("absMediaUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "absMediaUrl");
                        name = readString(parser);
                        validateUrl(name);
                        salt.setUrl(name);
                        log.e("XmlConfigParser", "%s = %s", "absMediaUrl", salt.getUrl());
                    } else if (name.equalsIgnoreCase("absMmUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "absMmUrl");
                        name = readString(parser);
                        validateUrl(name);
                        connect.setMmUrl(name);
                        log.e("XmlConfigParser", "%s = %s", "absMmUrl", connect.getMmUrl());
                    } else if (name.equalsIgnoreCase("absOsgUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "absOsgUrl");
                        name = readString(parser);
                        validateUrl(name);
                        connect.setOsgUrl(name);
                        log.e("XmlConfigParser", "%s = %s", "absOsgUrl", connect.getOsgUrl());
                    } else if (name.equalsIgnoreCase("absUdUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "absUdUrl");
                        name = readString(parser);
                        validateUrl(name);
                        connect.setUdUrl(name);
                        log.e("XmlConfigParser", "%s = %s", "absUdUrl", connect.getUdUrl());
                    } 
                    else if (name.equalsIgnoreCase("upgrade")) {
                        log.e("XmlConfigParser", "parsing node: %s", "upgrade");
                        // The upgrade address is trimmed by readString. Unlike the abs...Url
                        // branches above, it does not pass through validateUrl, so any text is
                        // accepted.
                        urls.setUpgradeUrl(readString(parser));
                        log.e("XmlConfigParser", "%s = %s", "upgrade", urls.getUpgradeUrl());
                    } else if (name.equalsIgnoreCase("myVideos")) {
                        log.e("XmlConfigParser", "parsing node: %s", "myVideos");
                        // readInt goes through converter.parseInt, which cannot throw a checked
                        // ParseException because parseConfig neither catches nor declares one. All
                        // the page-size branches below follow this same pattern.
                        pageSize.setMyVideos(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "myVideos", pageSize.getMyVideos());
                    } else if (name.equalsIgnoreCase("myDocuments")) {
                        log.e("XmlConfigParser", "parsing node: %s", "myDocuments");
                        pageSize.setMyDocuments(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "myDocuments", pageSize.getMyDocuments());
                    } else if (name.equalsIgnoreCase("myPictures")) {
                        log.e("XmlConfigParser", "parsing node: %s", "myPictures");
                        pageSize.setMyPictures(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "myPictures", pageSize.getMyPictures());
                    } else if (name.equalsIgnoreCase("myMusic")) {
                        log.e("XmlConfigParser", "parsing node: %s", "myMusic");
                        pageSize.setMyMusic(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "myMusic", pageSize.getMyMusic());
                    } else if (name.equalsIgnoreCase("recentlyUploaded")) {
                        log.e("XmlConfigParser", "parsing node: %s", "recentlyUploaded");
                        pageSize.setRecentlyUploaded(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "recentlyUploaded", pageSize.getRecentlyUploaded());
                    } else if (name.equalsIgnoreCase("browseAllFiles")) {
                        log.e("XmlConfigParser", "parsing node: %s", "browseAllFiles");
                        pageSize.setBrowseAllFiles(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "browseAllFiles", pageSize.getBrowseAllFiles());
                    } else if (name.equalsIgnoreCase("messageList")) {
                        log.e("XmlConfigParser", "parsing node: %s", "messageList");
                        pageSize.setMessageList(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "messageList", pageSize.getMessageList());
                    } else if (name.equalsIgnoreCase("callDelete")) {
                        log.e("XmlConfigParser", "parsing node: %s", "callDelete");
                        pageSize.setCallDelete(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "callDelete", pageSize.getCallDelete());
                    } else if (name.equalsIgnoreCase("smsDelete")) {
                        log.e("XmlConfigParser", "parsing node: %s", "smsDelete");
                        pageSize.setSmsDelete(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "smsDelete", pageSize.getSmsDelete());
                    } else if (name.equalsIgnoreCase("mmsDelete")) {
                        log.e("XmlConfigParser", "parsing node: %s", "mmsDelete");
                        pageSize.setMmsDelete(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "mmsDelete", pageSize.getMmsDelete());
                    } else if (name.equalsIgnoreCase("callImport")) {
                        log.e("XmlConfigParser", "parsing node: %s", "callImport");
                        pageSize.setCallImport(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "callImport", pageSize.getCallImport());
                    }  else if (name.equalsIgnoreCase("smsImport")) {
                        log.e("XmlConfigParser", "parsing node: %s", "smsImport");
                        pageSize.setSmsImport(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "smsImport", pageSize.getSmsImport());
                    } else if (name.equalsIgnoreCase("mmsImport")) {
                        log.e("XmlConfigParser", "parsing node: %s", "mmsImport");
                        pageSize.setMmsImport(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "mmsImport", pageSize.getMmsImport());
                    } else if (name.equalsIgnoreCase("smsBackupDaysSince")) {
                        log.e("XmlConfigParser", "parsing node: %s", "smsBackupDaysSince");
                        // The day counts go straight onto config through readInt, with no range
                        // check, so a zero or negative value is stored as written.
                        config.setSmsBackupDaysSince(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "smsBackupDaysSince", config.getSmsBackupDaysSince());
                    } else if (name.equalsIgnoreCase("mmsBackupDaysSince")) {
                        log.e("XmlConfigParser", "parsing node: %s", "mmsBackupDaysSince");
                        config.setMmsBackupDaysSince(readInt(parser));
                        log.e("XmlConfigParser", "%s = %s", "mmsBackupDaysSince", config.getMmsBackupDaysSince());
                    } else if (name.equalsIgnoreCase("supportedDevices")) {
                        log.e("XmlConfigParser", "parsing node: %s", "supportedDevices");
                        // readStringArray splits on commas without trimming. Text "a, b" therefore
                        // yields "a" and " b".
                        rcs.setSupportedDevices(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "supportedDevices", rcs.getSupportedDevices());
                    } else if (name.equalsIgnoreCase("maxDownloadSizeKb")
                            || name.equalsIgnoreCase("maxDownloadSize")) {
                        log.e("XmlConfigParser", "parsing node: %s", "maxDownloadSizeKb");
                        try {
                            // converter.parseLong declares the checked ParseException. Wrapping it
                            // keeps parseConfig's throws clause limited to XML and I/O errors.
                            // Only the message is carried over, not the original exception as a
                            // cause.
                            config.setMaxDownloadSizeKb(converter.parseLong(parser.nextText()));
                            log.e("XmlConfigParser", "%s = %s", "maxDownloadSizeKb", config.getMaxDownloadSizeKb());
                        } catch (ParseException pex) {
                            throw new XmlPullParserException(pex.getMessage());
                        }
                    } else if (name.equalsIgnoreCase("uploadSizeLimitKb")) {
                        log.e("XmlConfigParser", "parsing node: %s", "uploadSizeLimitKb");
                        try {
                            config.setUploadSizeLimitKb(converter.parseLong(parser.nextText()));
                            log.e("XmlConfigParser", "%s = %s", "uploadSizeLimitKb", config.getUploadSizeLimitKb());
                        } catch (ParseException pex) {
                            throw new XmlPullParserException(pex.getMessage());
                        }
                    } else if (name.equalsIgnoreCase("clientLoggingTimeOut")) {
                        log.e("XmlConfigParser", "parsing node: %s", "clientLoggingTimeOut");
                        // converter.parseInt needs no try block here, unlike converter.parseLong.
                        // Its failures, if any, are unchecked.
                        config.setClientLoggingTimeOut(converter.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "clientLoggingTimeOut", config.getClientLoggingTimeOut());
                    } else if (name.equalsIgnoreCase("serviceLevelUploadSizeLimitKb")) {
                        log.e("XmlConfigParser", "parsing node: %s",
                                "serviceLevelUploadSizeLimitKb");
                        try {
                            // Only the attribute values are used; attribute names are ignored.
                            // Every value becomes one limit entry carrying the element's single
                            // number, added in attribute order. For example, two attributes with
                            // values L1 and L2 around the text 2048 add two entries: L1 with 2048
                            // and L2 with 2048.
                            int attrCount = parser.getAttributeCount();
                            String[] serviceLevels = new String[attrCount];
                            for (int j = 0; j < attrCount; j++) {
                                serviceLevels[j] = parser.getAttributeValue(j);
                            }
                            // With no attributes the text is not read and nothing is added. The
                            // parser stays on the start tag, and the element's text and end tag
                            // then pass through the loop without any branch acting on them.
                            long value = attrCount != 0 ? converter.parseLong(parser.nextText()) : 0L;
                            int i = 0;
                            // attrCount counts down to zero while i walks serviceLevels upward, so
                            // the loop body runs exactly once per attribute, reading the values in
                            // order.
                            while (attrCount != 0) {
                                String serviceLevel = serviceLevels[i];
                                ServiceLevelUploadSizeLimit serviceLevelUploadSizeLimit = new ServiceLevelUploadSizeLimit();
                                serviceLevelUploadSizeLimit.setServiceLevel(serviceLevel);
                                serviceLevelUploadSizeLimit.setUploadLimitKb(value);
                                serviceLevelUploadSizeLimits.add(serviceLevelUploadSizeLimit);
                                --attrCount;
                                i++;
                            }
                        } catch (ParseException pex) {
                            throw new XmlPullParserException(pex.getMessage());
                        }
                    } else if (name.equalsIgnoreCase("maxChunkSizeKb")) {
                        log.e("XmlConfigParser", "parsing node: %s", "maxChunkSizeKb");
                        try {
                            // The long is narrowed to int, which keeps only the low 32 bits. An
                            // input of 3000000000 would be stored as -1294967296, since 3000000000
                            // minus 4294967296 gives that value. The same narrowing applies to the
                            // two chunk settings that follow.
                            config.setMaxChunkSizeKb((int) converter.parseLong(parser.nextText()));
                            log.e("XmlConfigParser", "%s = %s", "maxChunkSizeKb",
                                    config.getMaxChunkSizeKb());
                        } catch (ParseException pex) {
                            throw new XmlPullParserException(pex.getMessage());
                        }
                    } else if (name.equalsIgnoreCase("minChunkSizeKb")) {
                        log.e("XmlConfigParser", "parsing node: %s", "minChunkSizeKb");
                        try {
                            config.setMinChunkSizeKb((int) converter.parseLong(parser.nextText()));
                            log.e("XmlConfigParser", "%s = %s", "minChunkSizeKb",
                                    config.getMinChunkSizeKb());
                        } catch (ParseException pex) {
                            throw new XmlPullParserException(pex.getMessage());
                        }
                    } else if (name.equalsIgnoreCase("concurrentChunks")) {
                        log.e("XmlConfigParser", "parsing node: %s", "concurrentChunks");
                        try {
                            config.setConcurrentChunks((int) converter.parseLong(parser.nextText()));
                            log.e("XmlConfigParser", "%s = %s", "concurrentChunks",
                                    config.getConcurrentChunks());
                        } catch (ParseException pex) {
                            throw new XmlPullParserException(pex.getMessage());
                        }
                    } else if (name.equalsIgnoreCase("maxTranscodeSizeKb")) {
                        log.e("XmlConfigParser", "parsing node: %s", "maxTranscodeSizeKb");
                        try {
                            // The parsed long is narrowed to int and then widened back. The stored
                            // long therefore always lies within int range: for example, 4294967297
                            // is stored as 1.
                            config.setMaxTranscodeSizeKb((long) (int) converter.parseLong(parser.nextText()));
                            log.e("XmlConfigParser", "%s = %s", "maxTranscodeSizeKb",
                                    config.getMaxTranscodeSizeKb());
                        } catch (ParseException pex) {
                            throw new XmlPullParserException(pex.getMessage());
                        }
                    } else if (name.equalsIgnoreCase("confirmAfterMobileUploadSizeKb")) {
                        log.e("XmlConfigParser", "parsing node: %s",
                                "confirmAfterMobileUploadSizeKb");
                        try {
                            config.setConfirmAfterMobileUploadSizeKb(converter.parseLong(parser.nextText()));
                            log.e("XmlConfigParser", "%s = %s",
                                    "confirmAfterMobileUploadSizeKb",
                                    config.getConfirmAfterMobileUploadSizeKb());
                        } catch (ParseException pex) {
                            throw new XmlPullParserException(pex.getMessage());
                        }
                    } else if (name.equalsIgnoreCase("initialStorageSize")) {
                        // This branch and upgradeStoragePercentage below store their values
                        // without the trace log written by the neighbouring branches. A
                        // ParseException is still converted in the same way.
                        try {
                            config.setInitialStorageSize(converter.parseLong(parser.nextText()));
                        } catch (ParseException pex) {
                            throw new XmlPullParserException(pex.getMessage());
                        }
                    } else if (name.equalsIgnoreCase("upgradeStoragePercentage")) {
                        try {
                            // As with maxTranscodeSizeKb, the round trip through int limits the
                            // stored percentage to int range.
                            config.setUpgradeStoragePercentage((long) (int) converter.parseLong(parser.nextText()));
                        } catch (ParseException pex) {
                            throw new XmlPullParserException(pex.getMessage());
                        }
                    } else if (name.equalsIgnoreCase("clientLoggingEmailRecipient")) {
                        log.e("XmlConfigParser", "parsing node: %s",
                                "clientLoggingEmailRecipient");
                        // The recipient is stored through setEmailRecipient and read back through
                        // getClientLoggingEmailRecipient for the trace.
                        config.setEmailRecipient(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "clientLoggingEmailRecipient",
                                config.getClientLoggingEmailRecipient());
                    } else if (name.equalsIgnoreCase("encryptionKey")) {
                        log.e("XmlConfigParser", "parsing node: %s", "encryptionKey");
                        config.setEncryptionKey(parser.nextText());
                        // the key itself is kept out of the log
                        log.e("XmlConfigParser", "%s = %s", "encryptionKey", "***");
                    } else if (name.equalsIgnoreCase("defaultRepositoryName")) {
                        log.e("XmlConfigParser", "parsing node: %s", "defaultRepositoryName");
                        config.setDefaultRepositoryName(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "defaultRepositoryName",
                                config.getDefaultRepositoryName());
                    } else if (name.equalsIgnoreCase("defaultTabletRepositoryName")) {
                        log.e("XmlConfigParser", "parsing node: %s",
                                "defaultTabletRepositoryName");
                        config.setDefaultTabletRepositoryName(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "defaultTabletRepositoryName",
                                config.getDefaultTabletRepositoryName());
                    } else if (name.equalsIgnoreCase("batteryLevel")) {
                        log.e("XmlConfigParser", "parsing node: %s", "batteryLevel");
                        // Float.parseFloat tolerates white space around the number, unlike
                        // Integer.parseInt. Other non-numeric text throws an unchecked
                        // NumberFormatException, which leaves parseConfig.
                        config.setBatteryLevel(Float.parseFloat(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "batteryLevel", config.getBatteryLevel());
                    } else if (name.equalsIgnoreCase("videoMimeType")) {
                        log.e("XmlConfigParser", "parsing node: %s", "videoMimeType");
                        config.setVideoMimeType(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "videoMimeType", config.getVideoMimeType());
                    } else if (name.equalsIgnoreCase("audioMimeType")) {
                        log.e("XmlConfigParser", "parsing node: %s", "audioMimeType");
                        config.setAudioMimeType(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "audioMimeType", config.getAudioMimeType());
                    } else if (name.equalsIgnoreCase("documentExtensions")) {
                        log.e("XmlConfigParser", "parsing node: %s", "documentExtensions");
                        // The extension lists use the same comma split as the path lists below, so
                        // each entry keeps any spaces written around it.
                        extensions.setDocumentExtensions(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "documentExtensions",
                                extensions.getDocumentExtensions());
                    } else if (name.equalsIgnoreCase("audioExtensions")) {
                        log.e("XmlConfigParser", "parsing node: %s", "audioExtensions");
                        extensions.setAudioExtensions(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "audioExtensions",
                                extensions.getAudioExtensions());
                    } else if (name.equalsIgnoreCase("downloadFolder")) {
                        log.e("XmlConfigParser", "parsing node: %s", "downloadFolder");
                        // withTrailingSlash makes the stored folder end in a slash. "Download"
                        // becomes "Download/", while "Download/" is kept unchanged rather than
                        // doubled.
                        config.setDownloadFolder(withTrailingSlash(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "downloadFolder", config.getDownloadFolder());
                    } else if (name.equalsIgnoreCase("localExcludePathsPictures")) {
                        log.e("XmlConfigParser", "parsing node: %s",
                                "localExcludePathsPictures");
                        // Each include and exclude path list is split on commas and stored as an
                        // array. A later element with the same name replaces the whole array
                        // rather than adding to it.
                        config.setLocalExcludePathsPictures(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "localExcludePathsPictures",
                                config.getLocalExcludePathsPictures());
                    } else if (name.equalsIgnoreCase("localExcludePathsVideos")) {
                        log.e("XmlConfigParser", "parsing node: %s", "localExcludePathsVideos");
                        config.setLocalExcludePathsVideos(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "localExcludePathsVideos",
                                config.getLocalExcludePathsVideos());
                    } else if (name.equalsIgnoreCase("localExcludePathsMusic")) {
                        log.e("XmlConfigParser", "parsing node: %s", "localExcludePathsMusic");
                        config.setLocalExcludePathsMusic(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "localExcludePathsMusic",
                                config.getLocalExcludePathsMusic());
                    } else if (name.equalsIgnoreCase("localExcludePathsDocuments")) {
                        log.e("XmlConfigParser", "parsing node: %s",
                                "localExcludePathsDocuments");
                        config.setLocalExcludePathsDocuments(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "localExcludePathsDocuments",
                                config.getLocalExcludePathsDocuments());
                    } else if (name.equalsIgnoreCase("localIncludePathsPictures")) {
                        log.e("XmlConfigParser", "parsing node: %s",
                                "localIncludePathsPictures");
                        config.setLocalIncludePathsPictures(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "localIncludePathsPictures",
                                config.getLocalIncludePathsPictures());
                    } else if (name.equalsIgnoreCase("localIncludePathsVideos")) {
                        log.e("XmlConfigParser", "parsing node: %s", "localIncludePathsVideos");
                        config.setLocalIncludePathsVideos(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "localIncludePathsVideos",
                                config.getLocalIncludePathsVideos());
                    } else if (name.equalsIgnoreCase("localIncludePathsMusic")) {
                        log.e("XmlConfigParser", "parsing node: %s", "localIncludePathsMusic");
                        config.setLocalIncludePathsMusic(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "localIncludePathsMusic",
                                config.getLocalIncludePathsMusic());
                    } else if (name.equalsIgnoreCase("localIncludePathsDocuments")) {
                        log.e("XmlConfigParser", "parsing node: %s",
                                "localIncludePathsDocuments");
                        config.setLocalIncludePathsDocuments(readStringArray(parser));
                        log.e("XmlConfigParser", "%s = %s", "localIncludePathsDocuments",
                                config.getLocalIncludePathsDocuments());
                    } else if (name.equalsIgnoreCase("httpMaxAttempts")) {
                        log.e("XmlConfigParser", "parsing node: %s", "httpMaxAttempts");
                        // Integer.parseInt does not trim. Text with white space around the number,
                        // such as a value on its own indented line, throws NumberFormatException,
                        // which is unchecked and leaves parseConfig. The same holds for every
                        // Integer.parseInt and Long.parseLong branch below.
                        config.setHttpMaxAttempts(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "httpMaxAttempts", config.getHttpMaxAttempts());
                    } else if (name.equalsIgnoreCase("maxAttemptsForGetRequest")) {
                        log.e("XmlConfigParser", "parsing node: %s",
                                "maxAttemptsForGetRequest");
                        config.setMaxAttemptsForGetRequest(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "maxAttemptsForGetRequest",
                                config.getMaxAttemptsForGetRequest());
                    } else if (name.equalsIgnoreCase("maxAttemptsForPostRequest")) {
                        log.e("XmlConfigParser", "parsing node: %s",
                                "maxAttemptsForPostRequest");
                        config.setMaxAttemptsForPostRequest(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "maxAttemptsForPostRequest",
                                config.getMaxAttemptsForPostRequest());
                    } else if (name.equalsIgnoreCase("chunkOptimization")) {
                        log.e("XmlConfigParser", "parsing node: %s", "chunkOptimization");
                        // The upload settings are reached through config's digital vault each
                        // time, so getDigitalVault and getDvUpload must return non-null objects.
                        // Boolean.parseBoolean yields true only for "true" in any letter case. Any
                        // other text, including "true" with a surrounding space, gives false.
                        config.getDigitalVault().getDvUpload().setChunkOptimization(Boolean.parseBoolean(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "chunkOptimization",
                                config.getDigitalVault().getDvUpload().getChunkOptimization());
                    } else if (name.equalsIgnoreCase("connectivityRetryIntervalMilliSecs")) {
						log.e("XmlConfigParser", "parsing node: %s", "connectivityRetryIntervalMilliSecs");
						// The text is parsed as an int and then widened to long. Values beyond int
						// range throw even though the setter takes a long.
						config.setConnectivityRetryIntervalMilliSecs((long) Integer.parseInt(parser.nextText()));
						log.e("XmlConfigParser", "%s = %s", "connectivityRetryIntervalMilliSecs", config.getConnectivityRetryIntervalMilliSecs());
					} else if (name.equalsIgnoreCase("httpInitialRetryIntervalMilliSecs")) {
						log.e("XmlConfigParser", "parsing node: %s", "httpInitialRetryIntervalMilliSecs");
						config.setHttpInitialRetryInterval((long) Integer.parseInt(parser.nextText()));
						log.e("XmlConfigParser", "%s = %s", "httpInitialRetryIntervalMilliSecs", config.getHttpInitialRetryIntervalMilliSecs());
					} else if (name.equalsIgnoreCase("backupDontStartSecs")) {
                        log.e("XmlConfigParser", "parsing node: %s", "backupDontStartSecs");
                        config.setBackupDontStartSecs(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "backupDontStartSecs", config.getBackupDontStartSecs());
                    } else if (name.equalsIgnoreCase("nightlyBackupWindowStartSecOfDay")) {
                        log.e("XmlConfigParser", "parsing node: %s", "nightlyBackupWindowStartSecOfDay");
                        // The two window bounds are read independently. Nothing here checks that
                        // the start comes before the end or that either lies within a day.
                        int nightlyBackupWindowStartSecOfDay = Integer.parseInt(parser.nextText());
                        config.setNightlyBackupWindowStartSecOfDay(nightlyBackupWindowStartSecOfDay);
                        log.e("XmlConfigParser", "%s = %s", "nightlyBackupWindowStartSecOfDay", config.getNightlyBackupWindowStartSecOfDay());
                    } else if (name.equalsIgnoreCase("nightlyBackupWindowEndSecOfDay")) {
                        log.e("XmlConfigParser", "parsing node: %s", "nightlyBackupWindowEndSecOfDay");
                        int nightlyBackupWindowEndSecOfDay = Integer.parseInt(parser.nextText());
                        config.setNightlyBackupWindowEndSecOfDay(nightlyBackupWindowEndSecOfDay);
                        log.e("XmlConfigParser", "%s = %s", "nightlyBackupWindowEndSecOfDay", config.getNightlyBackupWindowEndSecOfDay());
                    } else if (name.equalsIgnoreCase("remindMeLaterIntervalHours")) {
                        log.e("XmlConfigParser", "parsing node: %s", "remindMeLaterIntervalHours");
                        // The reminder interval is read through converter.parseInt like readInt,
                        // rather than through Integer.parseInt as the neighbouring branches are.
                        int intervalHours = converter.parseInt(parser.nextText());
                        config.setRemindMeLaterIntervalHours(intervalHours);
                        log.e("XmlConfigParser", "%s = %s", "remindMeLaterIntervalHours", config.getRemindMeLaterIntervalHours());
                    } else if (name.equalsIgnoreCase("recipe")) {
                        log.e("XmlConfigParser", "parsing node: %s", "recipe");
                        // The name and mimeType attributes are both required. If either is
                        // missing, break leaves the switch at once: no Recipe is added and the
                        // walk continues with the next event. The recipe element's text is never
                        // read, so its content and end tag pass through the loop unhandled.
                        String recipeName = parser.getAttributeValue(null, "name");
                        String recipeMimeType = parser.getAttributeValue(null, "mimeType");
                        if (recipeName == null || recipeMimeType == null) {
                            break;
                        }
                        Recipe recipe = new Recipe();
                        recipe.setName(recipeName);
                        recipe.setMimeType(recipeMimeType);
                        // width and height are optional. For example, a recipe tag with name,
                        // mimeType and width="640" adds a recipe with width 640 and height left at
                        // the Recipe default. A width or height that is present but not numeric
                        // throws NumberFormatException.
                        String str = parser.getAttributeValue(null, "width");
                        if (str != null) {
                            recipe.setWidth(Integer.parseInt(str));
                        }
                        str = parser.getAttributeValue(null, "height");
                        if (str != null) {
                            recipe.setHeight(Integer.parseInt(str));
                        }
                        recipes.add(recipe);
                        log.e("XmlConfigParser", "%s = %s", "recipe", recipe);
                    } else if (name.equalsIgnoreCase("fileCreateSocketTimeoutSecs")) {
                        log.e("XmlConfigParser", "parsing node: %s", "fileCreateSocketTimeoutSecs");
                        config.setFileCreateSocketTimeoutSecs(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "fileCreateSocketTimeoutSecs", config.getFileCreateSocketTimeoutSecs());
                    } else if (name.equalsIgnoreCase("timelineDateUnknown")) {
                        log.e("XmlConfigParser", "parsing node: %s", "timelineDateUnknown");
                        // Long.parseLong behaves like Integer.parseInt here: no trimming, and
                        // unchecked failures.
                        long timelineDateUnknown = Long.parseLong(parser.nextText());
                        config.setTimelineDateUnknown(timelineDateUnknown);
                        log.e("XmlConfigParser", "%s = %s", "timelineDateUnknown", config.getTimelineDateUnknown());
                    } else if (name.equalsIgnoreCase("appenrichEnabled")) {
                        log.e("XmlConfigParser", "parsing node: %s", "appenrichEnabled");
                        // This flag is set without a trace log of the stored value. The carousel,
                        // stories, smart TV and app id branches below are the same.
                        config.setAppenrichEnabled(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("estimatedMmDownloadRate")) {
                        log.e("XmlConfigParser", "parsing node: %s", "estimatedMmDownloadRate");
                        int estimatedMmDownloadRate = Integer.parseInt(parser.nextText());
                        config.setEstimatedMmDownloadRate(estimatedMmDownloadRate);
                        log.e("XmlConfigParser", "%s = %s", "estimatedMmDownloadRate", config.getEstimatedMmDownloadRate());
                    } else if (name.equalsIgnoreCase("acraServerUrl")) {
						log.e("XmlConfigParser", "parsing node: %s", "acraServerUrl");
						config.setAcraUrl(parser.nextText());
						log.e("XmlConfigParser", "%s = %s", "acraServerUrl", config.getAcraUrl());
                    } else if (name.equalsIgnoreCase("estimatedDvDownloadRate")) {
                        log.e("XmlConfigParser", "parsing node: %s", "estimatedDvDownloadRate");
                        config.setEstimatedDvDownloadRate(Long.parseLong(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "estimatedDvDownloadRate", config.getEstimatedDvDownloadRate());
                    } else if (name.equalsIgnoreCase("averageCallSize")) {
                        log.e("XmlConfigParser", "parsing node: %s", "averageCallSize");
                        int averageCallSize = Integer.parseInt(parser.nextText());
                        config.setAverageCallSize(averageCallSize);
                        log.e("XmlConfigParser", "%s = %s", "averageCallSize", config.getAverageCallSize());
                    } else if (name.equalsIgnoreCase("averageSmsSize")) {
                        log.e("XmlConfigParser", "parsing node: %s", "averageSmsSize");
                        config.setAverageSmsSize(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "averageSmsSize", config.getAverageSmsSize());
                    } else if (name.equalsIgnoreCase("averageMmsSize")) {
                        log.e("XmlConfigParser", "parsing node: %s", "averageMmsSize");
                        config.setAverageMmsSize(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "averageMmsSize", config.getAverageMmsSize());
                    } else if (name.equalsIgnoreCase("messageDateDelta")) {
                        log.e("XmlConfigParser", "parsing node: %s", "messageDateDelta");
                        config.setMessageDateDelta(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "messageDateDelta", config.getMessageDateDelta());
                    } else if (name.equalsIgnoreCase("backgroundInitialSync")) {
                        log.e("XmlConfigParser", "parsing node: %s", "backgroundInitialSync");
                        config.setBackgroundInitialSync(Boolean.parseBoolean(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "backgroundInitialSync", config.isBackgroundInitialSync());
                    } else if (name.equalsIgnoreCase("maxFolderCreates")) {
                        log.e("XmlConfigParser", "parsing node: %s", "maxFolderCreates");
                        config.setMaxFolderCreates(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "maxFolderCreates", config.getMaxFolderCreates());
                    } else if (name.equalsIgnoreCase("numberOfHoursContactsDisplayNotification")) {                               
                        log.e("XmlConfigParser", "parsing node: %s", "numberOfHoursContactsDisplayNotification");
                        final int readInt = Integer.parseInt(parser.nextText());
                        config.setNumberOfHoursContactsDisplayNotification(readInt);
                        log.e("XmlConfigParser", "%s = %s", "numberOfHoursContactsDisplayNotification", config.getNumberOfHoursContactsDisplayNotification());
                    } else if (name.equalsIgnoreCase("maxFailedUploadPerBackup")) {
                        log.e("XmlConfigParser", "parsing node: %s", "maxFailedUploadPerBackup");
                        config.setMaxFailedUploadPerBackup(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "maxFailedUploadPerBackup", config.getMaxFailedUploadPerBackup());
                    } else if (name.contentEquals("maxFileCreateJobPollCount")) {
                        log.e("XmlConfigParser", "parsing node: %s", "maxFileCreateJobPollCount");
                        config.setMaxFileCreateJobPollCount(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "maxFileCreateJobPollCount", config.getMaxFileCreateJobPollCount());
                    } else if (name.equalsIgnoreCase("maxUpgradeContactSyncRandomizeTime")) {                               
                        log.e("XmlConfigParser", "parsing node: %s", "maxUpgradeContactSyncRandomizeTime");
                        final int maxUpgradeContactSyncRandomizeTime = Integer.parseInt(parser.nextText());
                        config.setMaxUpgradeContactSyncRandomizeTime(maxUpgradeContactSyncRandomizeTime);
                        log.e("XmlConfigParser", "%s = %s", "maxUpgradeContactSyncRandomizeTime", config.getMaxUpgradeContactSyncRandomizeTime());
                    } else if (name.equalsIgnoreCase("contactsDeleteNotificationThreshold")) {
                        log.e("XmlConfigParser", "parsing node: %s", "contactsDeleteNotificationThreshold");
                        final int contactsDeleteNotificationThreshold = Integer.parseInt(parser.nextText());
                        config.setContactsDeleteNotificationThreshold(contactsDeleteNotificationThreshold);
                        log.e("XmlConfigParser", "%s = %s", "contactsDeleteNotificationThreshold", config.getContactsDeleteNotificationThreshold());
                    } else if (name.equalsIgnoreCase("fujiPrintServiceBaseUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "fujiPrintServiceBaseUrl");
                        config.setFujiPrintServiceBaseUrl(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "fujiPrintServiceBaseUrl", config.getFujiPrintServiceBaseUrl());
                    } else if (name.equalsIgnoreCase("fujiPrintServiceMaxPhotos")) {
                        log.e("XmlConfigParser", "parsing node: %s", "fujiPrintServiceMaxPhotos");
                        config.setFujiPrintServiceMaxPhotos(Integer.parseInt(parser.nextText()));
                        log.e("XmlConfigParser", "%s = %s", "fujiPrintServiceMaxPhotos", config.getFujiPrintServiceMaxPhotos());
                    } else if (name.equalsIgnoreCase("smartAlbumsSavedStoriesVideoUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "smartAlbumsSavedStoriesVideoUrl");
                        config.setSmartAlbumsSavedStoriesVideoUrl(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "smartAlbumsSavedStoriesVideoUrl", config.getSmartAlbumsSavedStoriesVideoUrl());
                    } else if (name.equalsIgnoreCase("cloudRevokeUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "cloudRevokeUrl");
                        config.setCloudRevokeUrl(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "cloudRevokeUrl", config.getCloudRevokeUrl());
                    } else if (name.equalsIgnoreCase("localyticsApiKey")) {
                        log.e("XmlConfigParser", "parsing node: %s", "localyticsApiKey");
                        // The API key is logged as a mask, the same as encryptionKey above.
                        config.setLocalyticsApiKey(parser.nextText());
                        // the key itself is kept out of the log
                        log.e("XmlConfigParser", "%s = %s", "localyticsApiKey", "***");
                    } else if (name.equalsIgnoreCase("googleSourceDelayIntervalHours")) {
                        log.e("XmlConfigParser", "parsing node: %s", "googleSourceDelayIntervalHours");
                        final int googleSourceDelayIntervalHours = Integer.parseInt(parser.nextText());
                        config.setGoogleSourceDelayIntervalHours(googleSourceDelayIntervalHours);
                        log.e("XmlConfigParser", "%s = %s", "googleSourceDelayIntervalHours", config.getGoogleSourceDelayIntervalHours());
                    } else if (name.equalsIgnoreCase("nabGetTokensInterval")) {
                        // Some names delegate to public helper methods that read the text and
                        // store it on config. Each helper leaves the parser on the element's end
                        // tag, just as the inline branches do.
                        readNabGetTokensInterval(parser, config);
                    } else if (name.equalsIgnoreCase("carouselAutoScrollInterval")) {
                        log.e("XmlConfigParser", "parsing node: %s", "carouselAutoScrollInterval");
                        // Long.parseLong gives this interval full long range, unlike the
                        // int-then-widen branches.
                        config.setCarouselAutoScrollInterval(Long.parseLong(parser.nextText()));
                    } else if (name.equalsIgnoreCase("storiesLocationReminderInterval")) {
                        log.e("XmlConfigParser", "parsing node: %s", "storiesLocationReminderInterval");
                        final int storiesLocationReminderInterval = Integer.parseInt(parser.nextText());
                        config.setStoriesLocationReminderInterval(storiesLocationReminderInterval);
                    }  else if (name.equalsIgnoreCase("smartTVAppUrl")) {
                        log.e("XmlConfigParser", "parsing node: %s", "smartTVAppUrl");
                        config.setSmartTVAppUrl(parser.nextText());
                    } else if (name.equalsIgnoreCase("chromeCastAppId")) {
                        log.e("XmlConfigParser", "parsing node: %s", "chromeCastAppId");
                        config.setChromeCastAppId(parser.nextText());
                    } else if (name.equalsIgnoreCase("defaultMusicArtworkURL")) {
                        log.e("XmlConfigParser", "parsing node: %s", "defaultMusicArtworkURL");
                        config.setDefaultMusicArtworkUrl(parser.nextText());
                    } else if (name.equalsIgnoreCase("musicFile")) {
                        log.e("XmlConfigParser", "parsing node: %s", "musicFile");
                        // A new musicFile start tag replaces any holder still open. An earlier
                        // musicFile that was never closed is dropped without being added.
                        musicFile = new MusicFile();
                    } else if (name.equalsIgnoreCase("musicTitle")) {
                        log.e("XmlConfigParser", "parsing node: %s", "musicTitle");
                        if (musicFile != null) {
                            // musicTitle and fileName apply only while a musicFile is open.
                            // Outside one, their text is left unread and passes through the loop
                            // unhandled.
                            musicFile.setMusicTitle(parser.nextText());
                            log.e("XmlConfigParser", "parsing node: %s", musicFile.getMusicTitle());
                        }
                    } else if (name.equalsIgnoreCase("fileName")) {
                        log.e("XmlConfigParser", "parsing node: %s", "fileName");
                        if (musicFile != null) {
                            musicFile.setFileName(parser.nextText());
                            log.e("XmlConfigParser", "parsing node: %s", musicFile.getFileName());
                        }
                    } else if (name.equalsIgnoreCase("durationContent")) {
                        log.e("XmlConfigParser", "parsing node: %s", "durationContent");
                        String durationContent = parser.nextText();
                        // Each durationContent element appends its text in document order. No
                        // parent element needs to be open for this.
                        slideShowDurations.add(durationContent);
                    } else if (name.equalsIgnoreCase("transitionContent")) {
                        log.e("XmlConfigParser", "parsing node: %s", "transitionContent");
                        // Works like musicFile: the start tag opens a fresh TransitionContent, the
                        // three child tags below fill it, and the end tag appends it to the list.
                        transitionContent = new TransitionContent();
                    } else if (name.equalsIgnoreCase("transitionTitle")) {
                        log.e("XmlConfigParser", "parsing node: %s", "transitionTitle");
                        if (transitionContent != null) {
                            transitionContent.setTransitionTitle(parser.nextText());
                            log.e("XmlConfigParser", "parsing node: %s", transitionContent.getTransitionTitle());
                        }
                    } else if (name.equalsIgnoreCase("transitionDuration")) {
                        log.e("XmlConfigParser", "parsing node: %s", "transitionDuration");
                        if (transitionContent != null) {
                            transitionContent.setTransitionDuration(parser.nextText());
                            log.e("XmlConfigParser", "parsing node: %s", transitionContent.getTransitionDuration());
                        }
                    } else if (name.equalsIgnoreCase("transitionType")) {
                        log.e("XmlConfigParser", "parsing node: %s", "transitionType");
                        if (transitionContent != null) {
                            transitionContent.setTransitionType(parser.nextText());
                            log.e("XmlConfigParser", "parsing node: %s", transitionContent.getTransitionType());
                        }
                    } else if (name.equalsIgnoreCase("multiFileDownload")) {
                        log.e("XmlConfigParser", "parsing node: %s", "multiFileDownload");
                        // The feedback triggers are stored as raw text, with no number or boolean
                        // parsing. feedback.getTriggers() must return a non-null object for every
                        // trigger tag that appears.
                        feedback.getTriggers().setMultiFileDownload(parser.nextText());
                    } else if (name.equalsIgnoreCase("cancelsDownload")) {
                        log.e("XmlConfigParser", "parsing node: %s", "cancelsDownload");
                        feedback.getTriggers().setCancelsDownload(parser.nextText());
                    } else if (name.equalsIgnoreCase("settingsChanged")) {
                        log.e("XmlConfigParser", "parsing node: %s", "settingsChanged");
                        feedback.getTriggers().setSettingsChanged(parser.nextText());
                    } else if (name.equalsIgnoreCase("homescreenLaunch")) {
                        log.e("XmlConfigParser", "parsing node: %s", "homescreenLaunch");
                        feedback.getTriggers().setHomescreenLaunch(parser.nextText());
                    } else if (name.equalsIgnoreCase("viewPicture")) {
                        log.e("XmlConfigParser", "parsing node: %s", "viewPicture");
                        feedback.getTriggers().setViewPicture(parser.nextText());
                    } else if (name.equalsIgnoreCase("newAlbum")) {
                        log.e("XmlConfigParser", "parsing node: %s", "newAlbum");
                        feedback.getTriggers().setNewAlbum(parser.nextText());
                    } else if (name.equalsIgnoreCase("addPictureToAlbum")) {
                        log.e("XmlConfigParser", "parsing node: %s", "addPictureToAlbum");
                        feedback.getTriggers().setAddPictureToAlbum(parser.nextText());
                    } else if (name.equalsIgnoreCase("videoPlayback")) {
                        log.e("XmlConfigParser", "parsing node: %s", "videoPlayback");
                        feedback.getTriggers().setVideoPlayback(parser.nextText());
                    } else if (name.equalsIgnoreCase("musicPlayback")) {
                        log.e("XmlConfigParser", "parsing node: %s", "musicPlayback");
                        feedback.getTriggers().setMusicPlayback(parser.nextText());
                    } else if (name.equalsIgnoreCase("manualSyncInitiated")) {
                        log.e("XmlConfigParser", "parsing node: %s", "manualSyncInitiated");
                        feedback.getTriggers().setManualSyncInitiated(parser.nextText());
                    } else if (name.equalsIgnoreCase("manualSyncCompleted")) {
                        log.e("XmlConfigParser", "parsing node: %s", "manualSyncCompleted");
                        feedback.getTriggers().setManualSyncCompleted(parser.nextText());
                    } else if (name.equalsIgnoreCase("manualUploadMedia")) {
                        log.e("XmlConfigParser", "parsing node: %s", "manualUploadMedia");
                        feedback.getTriggers().setManualUploadMedia(parser.nextText());
                    } else if (name.equalsIgnoreCase("storageUpgrade")) {
                        log.e("XmlConfigParser", "parsing node: %s", "storageUpgrade");
                        feedback.getTriggers().setStorageUpgrade(parser.nextText());
                    } else if (name.equalsIgnoreCase("upgradeViaNotification")) {
                        log.e("XmlConfigParser", "parsing node: %s", "upgradeViaNotification");
                        feedback.getTriggers().setUpgradeViaNotification(parser.nextText());
                    } else if (name.equalsIgnoreCase("storageDowngrade")) {
                        log.e("XmlConfigParser", "parsing node: %s", "storageDowngrade");
                        feedback.getTriggers().setStorageDowngrade(parser.nextText());
                    } else if (name.equalsIgnoreCase("cloudAppInteractions")) {
                        log.e("XmlConfigParser", "parsing node: %s", "cloudAppInteractions");
                        feedback.getTriggers().setCloudAppInteractions(parser.nextText());
                    } else if (name.equalsIgnoreCase("scheduledBackup")) {
                        log.e("XmlConfigParser", "parsing node: %s", "scheduledBackup");
                        feedback.getTriggers().setScheduledBackup(parser.nextText());
                    } else if (name.equalsIgnoreCase("settingsOffToOn")) {
                        log.e("XmlConfigParser", "parsing node: %s", "settingsOffToOn");
                        feedback.getTriggers().setSettingsOffToOn(parser.nextText());
                    } else if (name.equalsIgnoreCase("deleteContentFromCloud")) {
                        log.e("XmlConfigParser", "parsing node: %s", "deleteContentFromCloud");
                        feedback.getTriggers().setDeleteContentFromCloud(parser.nextText());
                    } else if (name.equalsIgnoreCase("restore")) {
                        log.e("XmlConfigParser", "parsing node: %s", "restore");
                        feedback.getTriggers().setRestore(parser.nextText());
                    } else if (name.equalsIgnoreCase("totalAll")) {
                        log.e("XmlConfigParser", "parsing node: %s", "totalAll");
                        feedback.getTriggers().setTotalAll(parser.nextText());
                    } else if (name.equalsIgnoreCase("premiumStorageRemindMeInterval")) {
                        // The stories and backgrounding values are handled by the helpers below,
                        // which store the same way as the inline branches and leave the parser on
                        // the end tag.
                        readPremiumStorageRemindMeInterval(parser, config);
                    } else if (name.equalsIgnoreCase("storiesNotificationRandomizationStartTime")) {
                        readStoriesNotificationRandomizationStartTime(parser, config);
                    } else if (name.equalsIgnoreCase("storiesNotificationRandomizationEndTime")) {
                        readStoriesNotificationRandomizationEndTime(parser, config);
                    } else if (name.equalsIgnoreCase("storiesNotificationDay")) {
                        readStoriesNotificationDay(parser, config);
                    } else if(name.equalsIgnoreCase("timeIntervalForAppBackgrounding")) {
                        readTimeIntervalForAppBackgrounding(parser, config);
                    } else if (name.equalsIgnoreCase("dvError2301MaxRetries")) {
                        readDvError2301MaxRetries(parser, config);
                    } else if (name.equalsIgnoreCase("dvError2301RetryIntervalMilliSecs")) {
                        readDvError2301RetryIntervalMilliSecs(parser, config);
                    } else if (name.equalsIgnoreCase("fullSyncBigRepoOptimisation")) {
                        log.e("XmlConfigParser", "parsing node: %s", "fullSyncBigRepoOptimisation");
                        config.setFullSyncBigRepoOptimisation(Boolean.parseBoolean(parser.nextText()));
                    }
                     else if (name.equalsIgnoreCase("dataRecoveryBatchSize")) {
                        log.e("XmlConfigParser", "parsing node: %s", "dataRecoveryBatchSize");
                        // dataRecovery comes from config's getter at the start of parseConfig, so
                        // these three settings write into that existing object.
                        dataRecovery.setBatchSize(Integer.parseInt(parser.nextText()));
                    } else if (name.equalsIgnoreCase("dataRecoveryEnabled")) {
                        log.e("XmlConfigParser", "parsing node: %s", "dataRecoveryEnabled");
                        dataRecovery.setDataRecoveryEnabled(Boolean.parseBoolean(parser.nextText()));
                    } else if (name.equalsIgnoreCase("dataRecoveryMaxRetryCount")) {
                        log.e("XmlConfigParser", "parsing node: %s", "dataRecoveryMaxRetryCount");
                        dataRecovery.setMaxRetryCount(Integer.parseInt(parser.nextText()));
                    } else if(name.equalsIgnoreCase("imageDimensionEnrichmentBatchSize")) {
                        log.e("XmlConfigParser", "parsing node: %s", "imageDimensionEnrichmentBatchSize");
                        int imageDimBatchSize = Integer.parseInt(parser.nextText());
                        config.setImageDimensionEnrichmentBatchSize(imageDimBatchSize);
                        } else if(name.equalsIgnoreCase(FEATURES_NODE)) {
                            // The container tag only raises the flag; its own text is never read.
                            // inFeatures stays true until the closing features tag clears it.
                            inFeatures = true;
                        } else if(inFeatures) {
                            log.e("XmlConfigParser", "parsing node isFeatures: %s", name);
                            // The attribute is read before nextText because attributes are
                            // available only while the parser sits on the start tag. A missing
                            // attribute gives null, which Boolean.parseBoolean turns into false.
                            // For example, a child backup with enablementCheck="true" and text
                            // false adds a Feature built from "backup", false and true. A child
                            // that contains elements of its own makes nextText throw.
                            String enablementCheck = parser.getAttributeValue(null, "enablementCheck");
                            log.e("XmlConfigParser", "parsing node isFeatures: %s enablementCheck: %s", name, enablementCheck);
                            Feature feature = new Feature(name, Boolean.parseBoolean(parser.nextText()), Boolean.parseBoolean(enablementCheck));
                            features.add(feature);
                        } else  if(name.equalsIgnoreCase(PROMO_CARD_CONTAINER_NODE)) {
                            inPromoCards = true;
                        } else  if(inPromoCards) {
                            PromoCard card = new PromoCard();
                            // The key attribute is likewise read before nextText moves the parser
                            // to the end tag. A card without a key attribute is still added, with
                            // a null key.
                            card.setKey(parser.getAttributeValue(null, "key"));
                            card.setText(String.valueOf(parser.nextText()));
                            promoCards.add(card);
                       } else  if(name.equalsIgnoreCase(REAL_TIMES_NODE)) {
                            inRealtimes = true;
                        } else  if(inRealtimes) {
                            log.e("XmlConfigParser", "parsing node realtimes: %s", name);
                            // Every unmatched child of realtimes is parsed as an int into the same
                            // collage setting, whatever its name. With two children, the second
                            // overwrites the first.
                            int collageItemNumber = Integer.parseInt(parser.nextText());
                            realtime.setCollageMaxPhotos(collageItemNumber);
                        }  else if (ott != null && name.equalsIgnoreCase("myPlanUrl")) {
                            ott.setMyPlanUrl(parser.nextText());
                        } else if (ott != null && name.equalsIgnoreCase("ottPopupMaxDisplayCount")) {
                            ott.setOttPopupMaxDisplayCount(readInt(parser));
                        } else if (ott != null && name.equalsIgnoreCase("registrationGlobalTimeoutMinutes")) {
                            ott.setRegistrationGlobalTimeoutMinutes(parser.nextText());
                        } else if (ott != null && name.equalsIgnoreCase("registrationPageSessionTimeoutMinutes")) {
                            ott.setRegistrationPageSessionTimeoutMinutes(parser.nextText());
                        } else if(name.equalsIgnoreCase(PASSWORD_MANAGER_NODE)) {
                            inPasswordManager = true;
                        } else if(inPasswordManager) {
                            log.e("XmlConfigParser", "parsing node isPasswordManager: %s", name);
                            // These names are compared with equals, which is case-sensitive,
                            // unlike the chain above. At most one of the four ifs matches, because
                            // name does not change between them.
                            if("contactsOnly".equals(name)) {
                                passwordManager.setContactsOnly(Boolean.parseBoolean(parser.nextText()));
                            }
                            if("premium".equals(name)) {
                                passwordManager.setPremium(Boolean.parseBoolean(parser.nextText()));
                            }
                            if("launchUrl".equals(name)) {
                                passwordManager.setLaunchUrl(parser.nextText());
                            }
                            if("registrationUrl".equals(name)) {
                                passwordManager.setRegistrationUrl(parser.nextText());
                            }
                        } else if (name.equalsIgnoreCase("throttleIntervalInHours")) {
                            log.e("XmlConfigParser", "parsing node: %s", "throttleIntervalInHours");
                            // converter.parseInt is used, so no ParseException handling is needed.
                            // The throttle interval goes to the reporting object taken from config
                            // before the walk.
                            int throttleIntervalInHours = converter.parseInt(parser.nextText());
                            featureCodeReporting.setThrottleIntervalInHours(throttleIntervalInHours);
                        } else if (name.equalsIgnoreCase("daysUntilTrashItemDeletion")) {
                            log.e("XmlConfigParser", "parsing node: %s", "daysUntilTrashItemDeletion");
                            // readLong converts a ParseException itself. config.getTrash() must
                            // return a non-null object when this tag appears.
                            long days = readLong(parser);
                            config.getTrash().setDaysUntilTrashItemDeletion(days);
                            log.e("XmlConfigParser", "%s = %s", "daysUntilTrashItemDeletion", config.getTrash().getDaysUntilTrashItemDeletion());
                        }
                    break;
                // The END_TAG case closes the open slideshow holders, returns on the config root,
                // and clears the container flags. End tags of elements read through nextText never
                // arrive here.
                case XmlPullParser.END_TAG:
                    if (name.equalsIgnoreCase("transitionContent")) {
                        log.e("XmlConfigParser", "parsing node, END_TAG: %s",
                                "transitionContent");
                        // The null check covers a closing tag whose holder was never opened.
                        // Resetting to null afterwards stops later stray child tags from writing
                        // into an object already in the list.
                        if (transitionContent != null) {
                            transitionContentList.add(transitionContent);
                        }
                        transitionContent = null;
                    } else if (name.equalsIgnoreCase("musicFile")) {
                        log.e("XmlConfigParser", "parsing node, END_TAG: %s", "musicFile");
                        if (musicFile != null) {
                            musicFileList.add(musicFile);
                        }
                        musicFile = null;
                    } else if (name.equalsIgnoreCase("config")) {
                        // The object returned is the same config instance the caller passed in,
                        // now holding the parsed values.
                        log.e("XmlConfigParser", "parsing node, END_TAG: %s", "config");
                        log.d("XmlConfigParser",
                                "< parseConfig, return config", new Object[0]);
                        // The return happens on the end tag, so nothing after </config> is read,
                        // and the stream is not closed below on this path.
                        return config;
                    } else if (name.equalsIgnoreCase(FEATURES_NODE)) {
                        // Each container flag is cleared only by its own closing tag. A document
                        // that never closes a container leaves that flag set on the instance.
                        inFeatures = false;
                    } else if (name.equalsIgnoreCase(PROMO_CARD_CONTAINER_NODE)) {
                        inPromoCards = false;
                    } else if (name.equalsIgnoreCase(REAL_TIMES_NODE)) {
                        inRealtimes = false;
                    } else if (name.equalsIgnoreCase(PASSWORD_MANAGER_NODE)) {
                        inPasswordManager = false;
                    }
                    break;
            }

            // next() also moves past the END_TAG on which nextText left the parser, so the
            // following element's start tag is handled on the next pass.
            eventType = parser.next();
        }

        // This point is reached only when the document ends without a closing config tag. Config
        // has still been modified by every element read before the end.
        IOUtils.closeQuietly(inputStream);
        log.d("XmlConfigParser", "< parseConfig, return null", new Object[0]);
        return null;
    }

    /**
     * Reads the element's text with converter.parseInt and stores it in the digital vault's upload
     * settings, reading it back only for the trace. The parser is left on the element's end tag.
     * The method is public and not final, so a subclass can change how this one value is read.
     */
    public void readDvError2301RetryIntervalMilliSecs(XmlPullParser parser, Config config)
            throws XmlPullParserException, IOException {
        log.e("XmlConfigParser", "parsing node: %s",
                "dvError2301RetryIntervalMilliSecs");
        final int error2301RetryIntervalMilliSecs = converter.parseInt(parser.nextText());
        config.getDigitalVault().getDvUpload().setDvError2301RetryIntervalMilliSecs(error2301RetryIntervalMilliSecs);
        log.e("XmlConfigParser", "%s = %s", "dvError2301RetryIntervalMilliSecs",
                config.getDigitalVault().getDvUpload().getDvError2301RetryIntervalMilliSecs());
    }

    /**
     * The text is parsed as an int and widened to long before being stored on config's core
     * object. The accepted range is therefore that of int, although the setter takes a long.
     */
    public final void readNabGetTokensInterval(final XmlPullParser parser, final Config config)
            throws XmlPullParserException, IOException {
        log.e("XmlConfigParser", "parsing node: %s", "nabGetTokensInterval");
        config.getCore().setNabGetTokensInterval((long) converter.parseInt(parser.nextText()));
        log.e("XmlConfigParser", "%s = %s", "nabGetTokensInterval", config.getCore().getNabGetTokensInterval());
    }

    /**
     * Called by parseConfig for each parse. A subclass can return a differently configured parser
     * without touching the parsing loop.
     */
    public XmlPullParser createPullParser() {
        return Xml.newPullParser();
    }

    /**
     * Builds a new SncConfig from a document whose root is sncConfig. The version is read from the
     * root's attribute and URL text from the child tags. The object is returned on the closing
     * sncConfig tag; if the document ends first, the stream is closed and null is returned. The
     * parser is created with Xml.newPullParser directly, so an override of createPullParser has no
     * effect here.
     */
    public SncConfig parseSncConfig() throws XmlPullParserException, IOException {
        log.d("XmlConfigParser", "> parseSncConfig", new Object[0]);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, null);

        SncConfig sncConfig = new SncConfig();

        int eventType = parser.getEventType();

        while (XmlPullParser.END_DOCUMENT != eventType) {
            String name = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (name.equalsIgnoreCase("sncConfig")) {

                        // The version attribute is read while the parser sits on the root start
                        // tag, before any call to next or nextText, and is passed to
                        // converter.parseInt.
                        String versionStr = parser.getAttributeValue(null, "version");
                        sncConfig.setVersion(converter.parseInt(versionStr));
                        log.e("XmlConfigParser", "%s = %s", "sncConfig",
                                sncConfig.getVersion());

                    } else if (name.equalsIgnoreCase("clientconfig")) {
                        // The child texts are stored untrimmed and are not passed through
                        // validateUrl, unlike the abs...Url branches of parseConfig. Each child
                        // that appears more than once overwrites its earlier value.
                        sncConfig.setClientConfigUrl(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "clientconfig",
                                sncConfig.getClientConfigUrl());
                    } else if (name.equalsIgnoreCase("carriers")) {
                        sncConfig.setCarriersUrl(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "carriers",
                                sncConfig.getCarriersUrl());
                    } else if (name.equalsIgnoreCase("signature")) {
                        sncConfig.setSignatureUrl(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "signature",
                                sncConfig.getSignatureUrl());
                    } else if (name.equalsIgnoreCase("localconfig.json")) {
                        sncConfig.setLocalConfigUrl(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "signature",
                                sncConfig.getSignatureUrl());
                    } else if (name.equalsIgnoreCase("globalconfig.json")) {
                        sncConfig.setGlobalConfigUrl(parser.nextText());
                        log.e("XmlConfigParser", "%s = %s", "signature",
                                sncConfig.getSignatureUrl());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // The method returns as soon as the root closes, so anything after the closing
                    // sncConfig tag is never read.
                    if (name.equalsIgnoreCase("sncConfig")) {
                        log.d("XmlConfigParser",
                                "< parseSncConfig, return sncConfig", new Object[0]);
                        return sncConfig;
                    }
                    break;
            }
            eventType = parser.next();
        }

        // As in parseConfig, the stream is closed only on this path, when the document ends
        // without the closing root tag.
        IOUtils.closeQuietly(inputStream);
        log.d("XmlConfigParser", "< parseSncConfig, return null", new Object[0]);
        return null;
    }

    /**
     * Integer.parseInt rejects padded or non-numeric text with an unchecked NumberFormatException.
     * The stored value is read back through getStoriesNotificationRandomizationEndValue only for
     * the trace.
     */
    public final void readStoriesNotificationRandomizationEndTime(XmlPullParser parser, Config config)
            throws XmlPullParserException, IOException {
        log.e("XmlConfigParser", "parsing node: %s", "storiesNotificationRandomizationEndTime");
        int endTime = Integer.parseInt(parser.nextText());
        config.setStoriesNotificationRandomizationEndTime(endTime);
        log.e("XmlConfigParser", "%s = %s", "storiesNotificationRandomizationEndTime", config.getStoriesNotificationRandomizationEndValue());
    }

    /**
     * Mirrors the end-time reader. The two times are stored separately, with no check that the
     * start comes before the end.
     */
    public final void readStoriesNotificationRandomizationStartTime(XmlPullParser parser, Config config)
            throws XmlPullParserException, IOException {
        log.e("XmlConfigParser", "parsing node: %s", "storiesNotificationRandomizationStartTime");
        int startTime = Integer.parseInt(parser.nextText());
        config.setStoriesNotificationRandomizationStartTime(startTime);
        log.e("XmlConfigParser", "%s = %s", "storiesNotificationRandomizationStartTime", config.getStoriesNotificationRandomizationStartValue());
    }

    /**
     * converter.parseLong's ParseException is rethrown as XmlPullParserException with the same
     * message, matching the inline long branches in parseConfig.
     */
    public final void readTimeIntervalForAppBackgrounding(final XmlPullParser parser, final Config config)
            throws XmlPullParserException, IOException {
        log.e("XmlConfigParser", "parsing node: %s",
                "timeIntervalForAppBackgrounding");
        try {
            config.setTimeIntervalForAppBackgrounding(converter.parseLong(parser.nextText()));
            log.e("XmlConfigParser", "%s = %s",
                    "timeIntervalForAppBackgrounding", config.getTimeIntervalForAppBackgrounding());
        } catch (ParseException pex) {
            throw new XmlPullParserException(pex.getMessage());
        }
    }

    /**
     * The text is parsed as a full long, so it is not narrowed through int. A failure surfaces as
     * XmlPullParserException.
     */
    public final void readPremiumStorageRemindMeInterval(
            final XmlPullParser parser, final Config config)
            throws XmlPullParserException, IOException {
        log.e("XmlConfigParser", "parsing node: %s", "premiumStorageRemindMeInterval");
        try {
            config.setPremiumStorageRemindMeInterval(converter.parseLong(parser.nextText()));
            log.e("XmlConfigParser", "%s = %s", "premiumStorageRemindMeInterval",
                    config.getPremiumStorageRemindMeInterval());
        } catch (ParseException pex) {
            throw new XmlPullParserException(pex.getMessage());
        }
    }

    /**
     * converter.parseInt raises no checked ParseException, so, unlike readLong, nothing is caught
     * here. The parser is left on the element's end tag.
     */
    public int readInt(XmlPullParser parser) throws XmlPullParserException, IOException {
        return converter.parseInt(parser.nextText());
    }

    /**
     * A null argument is returned unchanged. A path already ending in a slash is returned as is,
     * so "a/b/" never becomes "a/b//". Any other path gets exactly one slash appended, so "a/b"
     * becomes "a/b/".
     */
    public String withTrailingSlash(String path) {
        if (path == null || path.endsWith("/")) {
            return path;
        }
        return path + "/";
    }

    /**
     * parseConfig calls this once per parse. The returned container then has its promo card list
     * replaced with a fresh one.
     */
    public PromoCardConfig createPromoCardConfig() {
        return new PromoCardConfig();
    }

    /**
     * Shares readInt's positioning: nextText consumes the text and leaves the parser on the end
     * tag. A ParseException is converted here, so callers only see XmlPullParserException.
     */
    public long readLong(XmlPullParser parser) throws XmlPullParserException, IOException {
        try {
            return converter.parseLong(parser.nextText());
        } catch (ParseException pex) {
            throw new XmlPullParserException(pex.getMessage());
        }
    }

    /**
     * String.split drops trailing empty strings but keeps inner ones. "a,b," gives two elements,
     * while "a,,b" gives three, with an empty middle element. No element is trimmed.
     */
    public String[] readStringArray(XmlPullParser parser) throws XmlPullParserException, IOException {
        String strValue = parser.nextText();
        return strValue.split(",");
    }

    /**
     * Integer.parseInt is used, so padded or non-numeric text throws NumberFormatException. The
     * stored day is read back through getStoriesNotificationDayValue for the trace.
     */
    public final void readStoriesNotificationDay(XmlPullParser parser, Config config)
            throws XmlPullParserException, IOException {
        log.e("XmlConfigParser", "parsing node: %s", "storiesNotificationDay");
        int day = Integer.parseInt(parser.nextText());
        config.setStoriesNotificationDay(day);
        log.e("XmlConfigParser", "%s = %s", "storiesNotificationDay", config.getStoriesNotificationDayValue());
    }

    /**
     * Stores the retry count in the digital vault's upload settings, using converter.parseInt like
     * readInt. The method is public and not final, so it can be overridden.
     */
    public void readDvError2301MaxRetries(XmlPullParser parser, Config config)
            throws XmlPullParserException, IOException {
        log.e("XmlConfigParser", "parsing node: %s", "dvError2301MaxRetries");
        final int error2301MaxRetries = converter.parseInt(parser.nextText());
        config.getDigitalVault().getDvUpload().setDvError2301MaxRetries(error2301MaxRetries);
        log.e("XmlConfigParser", "%s = %s", "dvError2301MaxRetries", config.getDigitalVault().getDvUpload().getDvError2301MaxRetries());
    }

    /**
     * Both platform checks must accept the whole string: URLUtil.isValidUrl, and a full match
     * against Patterns.WEB_URL. A rejected value produces an XmlPullParserException whose message
     * is "InvalidUrl:" followed by the text. The argument is returned unchanged on success, but
     * parseConfig ignores the return value and stores its own variable.
     */
    public String validateUrl(String url) throws XmlPullParserException {
        if (!URLUtil.isValidUrl(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            throw new XmlPullParserException("InvalidUrl:" + url);
        }
        return url;
    }

    /**
     * The element's text without the white space around it, so that a URL written on its own
     * line still validates.
     */
    public String readString(XmlPullParser parser) throws XmlPullParserException, IOException {
        // String.trim removes every character at or below the space character at both ends, so
        // newlines and tabs around the text are removed as well.
        return parser.nextText().trim();
    }
}
