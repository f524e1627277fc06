/*
 * Classifies a file as SONG, PICTURE, MOVIE or DOCUMENT from its mime type and extension, and maps
 * extensions to mime types. Image and video extensions and document mime types are fixed arrays.
 * Audio and document extensions come from the config behind the injected ApiConfigManager and are
 * loaded once into fields that isAudioFile and getMediaType share under one flag. The extension
 * map is built on the first getMimeTypesByExtension call and reused after that, and getMimeType
 * reads through it. The category strings match what the description items return from getCategory.
 */
package com.bridato.syncdrive.android.model.gui.description;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.mobilecomponents.android.snc.model.config.FileExtensions;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * With a singleton scope, one instance holds the lazily built map and the loaded lists for all of
 * its callers.
 */
@Singleton
public class TypeRecognized {

    public final String[] videoMimeTypes =
        {"video/mp4", "video/3gpp2", "video/3gpp"};

    /**
     * Lower case and without a leading dot; isImageFile ignores case, so "PNG" matches but ".png"
     * does not.
     */
    public final String[] imageExtensions =
        {"jpeg", "jpg", "gif", "png", "bmp", "heic", "dng"};
    
    /**
     * Matched by isVideoFile ignoring case, using the same linear scan as imageExtensions.
     */
    public final String[] videoExtensions =
        {"mov", "mp4", "mpeg", "mpg", "wmv", "3gp", "flv", "asf", "3g2", "avi"};
    
    /**
     * Compared with equals in getMediaType, so case and text must match exactly: "text/plain"
     * counts but "text/plain; charset=utf-8" does not.
     */
    public final String[] documentMimeTypes =
        {
            "text/comma-separated-values",
            "text/css",
            "text/csv",
            "text/html",
            "text/plain",
            "text/richtext",
            "text/rtf",
            "text/sgml",
            "text/tab-separated-values",
            "text/vnd.sun.j2me.app-descriptor",
            "text/x-setext",
            "text/xml",
            "application/excel",
            "application/msword",
            "application/octet-stream",
            "application/pdf",
            "application/zip",
            "application/rtf",
            "application/vnd.ms-excel xlc",
            "application/vnd.ms-powerpoint",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.oasis.opendocument.presentation",
            "application/vnd.oasis.opendocument.text",
            "application/vnd.oasis.opendocument.spreadsheet"
            };
    
    public boolean mimeTypesLoaded;
    
    /**
     * Raw map from lower-case extension to mime type; it is null until getMimeTypesByExtension
     * first runs, and it is complete before mimeTypesLoaded turns true.
     */
    public HashMap mimeTypesByExtension;
    
    /**
     * Used for its config provider only when the extension lists are first needed.
     */
    public final ApiConfigManager apiConfigManager;

    /**
     * Whichever of isAudioFile or getMediaType first sees a non-null extension loads both lists
     * below; a null extension never triggers the load.
     */
    public boolean extensionsLoaded;
    /**
     * Null until that load, and read only after it.
     */
    public String[] audioExtensions;
    public String[] documentExtensions;

    @Inject
    public TypeRecognized(ApiConfigManager apiConfigManager) {
        this.apiConfigManager = apiConfigManager;
    }
    
    /**
     * Needs the map that only getMimeTypesByExtension creates; called before that, put throws
     * NullPointerException. A repeated key keeps its last mime type.
     */
    public final void putMimeType(String ext, String mime){
        mimeTypesByExtension.put(ext, mime);
    }
    
    /**
     * Returns the same instance on every later call, so any change a caller makes to it is seen by
     * getMimeType afterwards.
     */
    public final HashMap getMimeTypesByExtension(){
        if(!mimeTypesLoaded){
            mimeTypesByExtension= new HashMap();
            putMimeType("pdf", "application/pdf");
            putMimeType("rar", "application/rar");
            putMimeType("rdf", "application/rdf+xml");
            putMimeType("rss", "application/rss+xml");
            putMimeType("zip", "application/zip");
            /**
             * Adding support for document files
             */
            putMimeType("doc", "application/msword");
            putMimeType("dot", "application/msword");
            putMimeType("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            putMimeType("dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
            putMimeType("xls", "application/vnd.ms-excel");
            putMimeType("xlt", "application/vnd.ms-excel");
            putMimeType("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            putMimeType("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
            putMimeType("ppt", "application/vnd.ms-powerpoint");
            putMimeType("pot", "application/vnd.ms-powerpoint");
            putMimeType("pps", "application/vnd.ms-powerpoint");
            putMimeType("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            putMimeType("odp", "application/vnd.oasis.opendocument.presentation");
            putMimeType("potx", "application/vnd.openxmlformats-officedocument.presentationml.template");
            putMimeType("ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
            putMimeType("ps", "application/postscript");
            putMimeType("xhtml", "application/xhtml+xml");
            //Audio Types
            putMimeType("xmf", "audio/midi");
            putMimeType("mxmf", "audio/mobile-xmf");
            putMimeType("mpga", "audio/mpeg");
            putMimeType("mpega", "audio/mpeg");
            putMimeType("mp2", "audio/mpeg");
            putMimeType("mp3", "audio/mpeg");
            putMimeType("m4a", "audio/mpeg");
            putMimeType("wav", "audio/x-wav");
            putMimeType("bmp", "image/bmp");
            putMimeType("gif", "image/gif");
            putMimeType("jpeg", "image/jpeg");
            putMimeType("jpg", "image/jpeg");
            putMimeType("jpe", "image/jpeg");
            putMimeType("png", "image/png");
            putMimeType("heic", "image/heic");
            /**
             * Adding support for document files
             */
            putMimeType("csv", "text/comma-separated-values");
            putMimeType("css", "text/css");
            putMimeType("htm", "text/html");
            putMimeType("html", "text/html");
            putMimeType("323", "text/h323");
            putMimeType("uls", "text/iuls");
            putMimeType("txt", "text/plain");
            putMimeType("asc", "text/plain");
            putMimeType("text", "text/plain");
            putMimeType("diff", "text/plain");
            putMimeType("po", "text/plain");
            putMimeType("rtx", "text/richtext");
            putMimeType("rtf", "text/rtf");
            putMimeType("phps", "text/text");
            putMimeType("tsv", "text/tab-separated-values");
            putMimeType("xml", "text/xml");
            putMimeType("cls", "text/x-tex");
            putMimeType("vcs", "text/x-vcalendar");
            putMimeType("vcf", "text/x-vcard");
            //video types
            putMimeType("3g2", "video/3gpp");
            putMimeType("dv", "video/dv");
            putMimeType("m4v", "video/m4v");
            putMimeType("mpeg", "video/mpeg");
            putMimeType("mpg", "video/mpeg");
            putMimeType("mpe", "video/mpeg");
            putMimeType("mp4", "video/mp4");
            putMimeType("wm", "video/x-ms-wm");
            putMimeType("wmv", "video/x-ms-wmv");
            putMimeType("wmx", "video/x-ms-wmx");
            putMimeType("wvx", "video/x-ms-wvx");
            putMimeType("avi", "video/x-msvideo");
            /**
             * Adding support for document files
             */
            putMimeType("wpd", "application/wordperfect");
            putMimeType("wps", "application/vnd.ms-works");
            putMimeType("wpt", "application/octet-stream");

            mimeTypesLoaded=true;
        }
        return mimeTypesByExtension;
    }

    /**
     * True when the extension, given without a dot, equals a config audio extension ignoring case;
     * null returns false before any loading happens.
     */
    public final boolean isAudioFile(String extension) {
        if (extension == null) {
            return false;
        }
        // Audio and document extension lists come from the config and are loaded once
        if (!extensionsLoaded) {
            // The document list is loaded at the same time, so getMediaType finds it ready; each
            // list comes from a separate getConfigOrDefault call for the key "fileExtensions".
            audioExtensions =
                ((FileExtensions) apiConfigManager.sncConfigProvider
                    .getConfigOrDefault(FileExtensions.class, "fileExtensions")).getAudioExtensions();
            documentExtensions =
                ((FileExtensions) apiConfigManager.sncConfigProvider
                    .getConfigOrDefault(FileExtensions.class, "fileExtensions")).getDocumentExtensions();
            extensionsLoaded = true;
        }
        
        String[] audioExtensions = this.audioExtensions;
        int len = audioExtensions.length;
        for (int i = 0; i < len; i++) {
            if (extension.equalsIgnoreCase(audioExtensions[i])) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Uses only the fixed imageExtensions, not the config or the mime map.
     */
    public final boolean isImageFile(String extension) {
        if (extension == null)
            return false;
        
        String[] imageExtensions = this.imageExtensions;
        int len = imageExtensions.length;
        for(int i=0; i<len; i++){
            if(extension.equalsIgnoreCase(imageExtensions[i]))
                return true;
        }
        return false;
    }
    
    /**
     * Separate from the mime map: "m4v" maps to video/m4v there but is not in videoExtensions, so
     * this returns false for it.
     */
    public final boolean isVideoFile(String extension) {
        if (extension == null)
            return false;
        
        String[] videoExtensions = this.videoExtensions;
        int len = videoExtensions.length;
        for(int i=0; i<len; i++){
            if(extension.equalsIgnoreCase(videoExtensions[i]))
                return true;
        }
        return false;
    }

    
    // The mime type is checked first, then the file extension.
    public final String getMediaType(String mimeType, String extension) {

        // The prefix tests are case-sensitive and take priority over the extension: mime
        // "audio/mpeg" with extension "pdf" gives SONG. "application/ogg" is the one non-audio
        // type also treated as SONG.
        if (mimeType != null && (mimeType.startsWith("audio/") || "application/ogg".equals(mimeType))) {
            return "SONG";
        }
        if (mimeType != null && mimeType.startsWith("image/")) {
            return "PICTURE";
        }
        if (mimeType != null && mimeType.startsWith("video/")) {
            return "MOVIE";
        }

        // An exact document mime match still comes before any extension check:
        // "application/octet-stream" with extension "mp4" gives DOCUMENT.
        boolean found=false;

        if (mimeType != null) {
            String[] docFileTypes = this.documentMimeTypes;
            int length = docFileTypes.length;
            for(int i=0; i<length; i++){
                if(mimeType.equals(docFileTypes[i])){
                    found=true;
                    break;
                }
            }
        }

        if(found){
            return "DOCUMENT";
        }
        // Reached only when the mime type is null or unmatched. Audio is tried first, using the
        // config list, so an extension listed both there and in imageExtensions gives SONG.
        if (isAudioFile(extension)) {
            return "SONG";
        }
        if (isImageFile(extension)) {
            return "PICTURE";
        }
        if (isVideoFile(extension)) {
            return "MOVIE";
        }

        // Last resort: the config's document extensions, under the same load flag as isAudioFile,
        // matched ignoring case.
        if (extension != null) {
            if (!extensionsLoaded) {
                audioExtensions =
                    ((FileExtensions) apiConfigManager.sncConfigProvider
                        .getConfigOrDefault(FileExtensions.class, "fileExtensions")).getAudioExtensions();
                documentExtensions =
                    ((FileExtensions) apiConfigManager.sncConfigProvider
                        .getConfigOrDefault(FileExtensions.class, "fileExtensions")).getDocumentExtensions();
                extensionsLoaded = true;
            }

            String[] docFileTypes = this.documentExtensions;
            int len = docFileTypes.length;
            for (int i = 0; i < len; i++) {
                if (extension.equalsIgnoreCase(docFileTypes[i])) {
                    return "DOCUMENT";
                }
            }
        }
        // Null when nothing matches, including when both arguments are null.
        return null;

    }

    /**
     * The mime type of a file by its name's extension, as getMimeTypesByExtension lists it; null
     * for a name without an extension or an extension not listed.
     */
    public final String getMimeType(String filePath) {
        if (filePath == null) {
            return null;
        }
        // The extension follows the last dot only if that dot comes after the last slash:
        // "dir.v2/readme" gives null, while "photo.JPG" gives "jpg" and so image/jpeg.
        int dot = filePath.lastIndexOf('.');
        if (dot < 0 || dot < filePath.lastIndexOf('/')) {
            return null;
        }
        // Locale.ROOT keeps lower-casing independent of the device language, matching the
        // lower-case keys. Only the last suffix counts, so "backup.tar.gz" looks up "gz", which is
        // not listed.
        return (String) getMimeTypesByExtension().get(filePath.substring(dot + 1).toLowerCase(java.util.Locale.ROOT));
    }
}
