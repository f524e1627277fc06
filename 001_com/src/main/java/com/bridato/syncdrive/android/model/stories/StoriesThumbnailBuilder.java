/*
 * Injectable singleton built from six collaborators: the application Context, a local thumbnail
 * DAO, API configuration, a link builder, an image manager and a file content mapper.
 * MediaItemBuilder receives it as a constructor dependency.
 */
package com.bridato.syncdrive.android.model.stories;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.ImageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StoriesThumbnailBuilder {

    /**
     * @param context Application context
     * @param localFileDao Local DAO for thumbnails.
     * @param apiConfigManager Application configuration manager
     * @param namespaces link builder
     */
    @Inject
    public StoriesThumbnailBuilder(final Context context,
                                   final LocalFileDao localFileDao,
                                   final ApiConfigManager apiConfigManager,
                                   final LinkBuilder namespaces,
                                   final ImageManager imageManager,
                                   final FileContentMapper fileContentMapper) {
    }

}
