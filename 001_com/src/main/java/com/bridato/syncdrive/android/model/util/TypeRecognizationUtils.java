/*
 * Maps a file extension to a thumbnail value type by asking TypeRecognized in a fixed order:
 * image, then audio, then the configured document extensions, then video, falling back to OTHER.
 * The document and audio extension lists are read from the fileExtensions config into
 * TypeRecognized fields. This happens the first time a lookup reaches the document check, and the
 * lists are reused afterwards.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.mobilecomponents.android.snc.model.config.FileExtensions;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TypeRecognizationUtils {

    public final TypeRecognized typeRecognized;

    @Inject
    public TypeRecognizationUtils(TypeRecognized typeRecognized) {
        this.typeRecognized = typeRecognized;
    }

    /**
     * Earlier checks win, so an extension matched by both the document list and isVideoFile comes
     * back as DOCS. A null extension skips the document check but is still passed to isVideoFile.
     */
    public final ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType recognizeValueType(String extension) {
        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.OTHER;
        if (typeRecognized.isImageFile(extension)) {
            type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE;
        } else if (typeRecognized.isAudioFile(extension)) {
            type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.SONG;
        } else {
            if (extension != null) {
                // load the configured extensions once
                if (!typeRecognized.extensionsLoaded) {
                    ApiConfigManager apiConfigManager = typeRecognized.apiConfigManager;
                    typeRecognized.audioExtensions = ((FileExtensions) apiConfigManager.sncConfigProvider
                            .getConfigOrDefault(FileExtensions.class, "fileExtensions")).getAudioExtensions();
                    typeRecognized.documentExtensions = ((FileExtensions) apiConfigManager.sncConfigProvider
                            .getConfigOrDefault(FileExtensions.class, "fileExtensions")).getDocumentExtensions();
                    // Set only after both lists are stored, so later calls on the shared
                    // TypeRecognized skip the config read.
                    typeRecognized.extensionsLoaded = true;
                }
                String[] documentExtensions = typeRecognized.documentExtensions;
                for (String documentExtension : documentExtensions) {
                    // The match ignores case: an extension "PDF" matches a configured "pdf" and
                    // returns DOCS at once.
                    if (extension.equalsIgnoreCase(documentExtension)) {
                        return ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.DOCS;
                    }
                }
            }
            if (typeRecognized.isVideoFile(extension)) {
                type = ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO;
            }
        }
        return type;
    }
}
