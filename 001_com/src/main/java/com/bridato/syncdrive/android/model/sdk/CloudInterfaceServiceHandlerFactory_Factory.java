/*
 * Supplies CloudInterfaceServiceHandlerFactory objects through the Dagger Factory interface. The
 * constructor only stores one Provider per injectable field of the target class and resolves
 * nothing. Each get() then builds the target with its no-argument constructor and assigns every
 * public field from the matching provider. The Provider fields mirror the target's injected fields
 * one for one, so a field added to the target needs a provider here and an assignment in get(), or
 * it stays null.
 */
package com.bridato.syncdrive.android.model.sdk;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.cs.ShareManager;
import com.bridato.syncdrive.android.model.share.RemoteShareTokenController;
import com.bridato.syncdrive.android.model.sncConfiguration.SslPinBlockAndRecoveryHandler;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.BundleFactory;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.syncdrive.android.image.ImageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast the result to
 * CloudInterfaceServiceHandlerFactory.
 */
public final class CloudInterfaceServiceHandlerFactory_Factory implements Factory {
    public final Provider<VaultContract.File> fileProvider;
    public final Provider<BundleFactory> bundleFactoryProvider;
    public final Provider<ShareManager> shareManagerProvider;
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    public final Provider<Converter> converterProvider;
    public final Provider<RemoteShareTokenController> remoteShareTokenControllerProvider;
    public final Provider<TextUtils> textUtilsProvider;
    public final Provider<ThumbnailBuilder> thumbnailBuilderProvider;
    public final Provider<Log> logProvider;
    public final Provider<ImageManager> imageManagerProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<FileContentMapper> fileContentMapperProvider;
    public final Provider<SslPinBlockAndRecoveryHandler> sslPinBlockAndRecoveryHandlerProvider;
    public final Provider<VaultContract.PrintFolder> printFolderProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until get() runs. The
     * parameters are positional: textUtilsProvider comes seventh and printFolderProvider last, and
     * a caller must pass them in that order.
     */
    public CloudInterfaceServiceHandlerFactory_Factory(Provider<VaultContract.File> fileProvider,
            Provider<BundleFactory> bundleFactoryProvider,
            Provider<ShareManager> shareManagerProvider,
            Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<Converter> converterProvider,
            Provider<RemoteShareTokenController> remoteShareTokenControllerProvider,
            Provider<TextUtils> textUtilsProvider,
            Provider<ThumbnailBuilder> thumbnailBuilderProvider,
            Provider<Log> logProvider,
            Provider<ImageManager> imageManagerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<FileContentMapper> fileContentMapperProvider,
            Provider<SslPinBlockAndRecoveryHandler> sslPinBlockAndRecoveryHandlerProvider,
            Provider<VaultContract.PrintFolder> printFolderProvider) {
        this.fileProvider = fileProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.shareManagerProvider = shareManagerProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.converterProvider = converterProvider;
        this.remoteShareTokenControllerProvider = remoteShareTokenControllerProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.thumbnailBuilderProvider = thumbnailBuilderProvider;
        this.logProvider = logProvider;
        this.imageManagerProvider = imageManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.sslPinBlockAndRecoveryHandlerProvider = sslPinBlockAndRecoveryHandlerProvider;
        this.printFolderProvider = printFolderProvider;
    }

    /**
     * Never caches: every call constructs a fresh CloudInterfaceServiceHandlerFactory and calls
     * get() on all fourteen providers again. Whether the dependencies are shared between calls
     * therefore depends only on how each provider is scoped. Any single-instance behaviour for the
     * result has to come from whatever wraps this factory, not from this method.
     */
    @Override
    public Object get() {
        // Construction comes first because the fields are assigned afterwards; the object is
        // incomplete until the final assignment below.
        CloudInterfaceServiceHandlerFactory factory = new CloudInterfaceServiceHandlerFactory();
        // Providers are called in this order, which matters only if obtaining one dependency has
        // side effects that another relies on.
        factory.mFile = fileProvider.get();
        factory.mBundleFactory = bundleFactoryProvider.get();
        factory.mShareManager = shareManagerProvider.get();
        factory.mAuthenticationManager = authenticationManagerProvider.get();
        factory.mConverter = converterProvider.get();
        factory.mRemoteShareTokenController = remoteShareTokenControllerProvider.get();
        factory.mTextUtils = textUtilsProvider.get();
        factory.mThumbnailBuilder = thumbnailBuilderProvider.get();
        factory.log = logProvider.get();
        factory.imageManager = imageManagerProvider.get();
        factory.apiConfigManager = apiConfigManagerProvider.get();
        factory.fileContentMapper = fileContentMapperProvider.get();
        factory.sslPinBlockAndRecoveryHandler = sslPinBlockAndRecoveryHandlerProvider.get();
        factory.printFolder = printFolderProvider.get();
        // At this point every injected field of the result has been set, so
        // createCloudInterfaceServiceHandler can be called on it.
        return factory;
    }
}
