package com.bridato.syncdrive.android.model.transport.xml;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds an XmlPlaylistParser per input stream, resolving Converter, Log, ApiConfigManager and
 * AuthenticationManager from their providers on each create call.
 */
public class XmlPlaylistParserFactory {

    public final Provider<Converter> converterProvider;

    public final Provider<Log> logProvider;

    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public final Provider<AuthenticationManager> authenticationManagerProvider;

    @Inject
    public XmlPlaylistParserFactory(Provider<Converter> converterProvider,
            Provider<Log> logProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<AuthenticationManager> authenticationManagerProvider) {
        this.converterProvider = converterProvider;
        this.logProvider = logProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
    }

    /**
     * Create a {@link XmlPlaylistParser} which will parse the given input stream
     *
     * @param stream to be parsed
     * @return A {@link XmlPlaylistParser} instance
     */
    public XmlPlaylistParser create(InputStream stream, String folderTargetId, String sourceId,
            String folderSourceId, String mediaType) {
        // Arguments map by position: folderTargetId becomes groupId, sourceId becomes rootId,
        // folderSourceId becomes parentId and mediaType becomes ownerId, so every PlaylistElement
        // the parser builds carries these values; a null or empty folderTargetId makes the parser
        // skip all link tags.
        return new XmlPlaylistParser(converterProvider.get(), logProvider.get(),
                apiConfigManagerProvider.get(), authenticationManagerProvider.get(),
                stream, folderTargetId, sourceId, folderSourceId, mediaType);
    }
}
