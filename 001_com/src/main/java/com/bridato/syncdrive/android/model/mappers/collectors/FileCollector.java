/*
 * Builds a FileQueryWrapper wired to the "sync" bindings of the injection graph. The constructor
 * hands the description factory, log, local file DAO, search manager provider and feature manager
 * provider to the superclass. It keeps the remote folder manager provider, the remote file manager
 * provider and the log as public fields for later use. The manager dependencies arrive as
 * Providers and are not resolved here, so no manager instance is requested while the collector is
 * being built.
 */
package com.bridato.syncdrive.android.model.mappers.collectors;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFolderManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper;
import com.minonia.android.familyshare.api.FamilyShareConfigurable;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.salt.LinkBuilder;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class FileCollector extends FileQueryWrapper {

    /**
     * Resolved with get() only when a caller needs the folder manager, not during construction.
     */
    public final Provider<RemoteFolderManager> remoteFolderManager;
    public final Provider<RemoteFileManager> remoteFileManager;
    /**
     * The same Log instance is also passed to the superclass, so both levels log through one
     * object.
     */
    public final Log log;

    @Inject
    public FileCollector(@Named("sync") Provider<RemoteFolderManagerEx> remoteFolderManagerEx,
                           @Named("sync") Provider<RemoteFolderManager> remoteFolderManager,
                           @Named("sync") Provider<SearchManager> searchManager,
                           @Named("sync") Provider<RemoteFileManager> remoteFileManager,
                           @Named("sync") Provider<RepositoryManager> repositoryManager,
                           Log log,
                           Converter converter,
                           RemoteDescriptionFactory remoteDescriptionFactory,
                           ApiConfigManager apiConfigManager,
                           LocalFileDao localFileDao, HeroImagePicker heroImagePicker,
                           Provider<PrivateFolderLocalCacheDatabase> privateCache,
                           @Named("FamilyShareLinkBuilder") LinkBuilder linkBuilder,
                           @Named("FamilyShareMediaImageFactory") MediaImageFactory mediaImageFactory,
                           FamilyShareConfigurable familyShareConfigurable,
                           Provider<FeatureManager> featureManagerProvider
                           ) {
        // The superclass call must come first, and searchManager and featureManagerProvider are
        // forwarded still wrapped in their Providers.
        super(remoteDescriptionFactory, log, localFileDao, searchManager, featureManagerProvider);
        this.remoteFolderManager = remoteFolderManager;
        this.remoteFileManager = remoteFileManager;
        this.log = log;
    }
}
