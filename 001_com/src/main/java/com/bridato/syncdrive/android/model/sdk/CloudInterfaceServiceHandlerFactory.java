/*
 * Builds CloudInterfaceServiceHandler instances from one shared set of injected collaborators, so
 * a caller only supplies the Context and HandlerThread. The fields are public and filled after the
 * no-argument constructor runs, either by field injection or by
 * CloudInterfaceServiceHandlerFactory_Factory.get(). createCloudInterfaceServiceHandler must
 * therefore be called only once every field is set; before that it would pass nulls to the
 * handler.
 */
package com.bridato.syncdrive.android.model.sdk;

import android.content.Context;
import android.os.HandlerThread;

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

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudInterfaceServiceHandlerFactory {
    @Inject
    public VaultContract.File mFile;

    @Inject
    public BundleFactory mBundleFactory;

    @Inject
    public ShareManager mShareManager;

    @Inject
    public AuthenticationManager mAuthenticationManager;

    @Inject
    public Converter mConverter;

    @Inject
    public RemoteShareTokenController mRemoteShareTokenController;

    @Inject
    public ThumbnailBuilder mThumbnailBuilder;

    @Inject
    public TextUtils mTextUtils;

    /**
     * Leaves every field null; the object is not usable until all the injected fields below have
     * been assigned.
     */
    @Inject
    public CloudInterfaceServiceHandlerFactory() {}

    @Inject
    public Log log;

    @Inject
    public ImageManager imageManager;

    @Inject
    public VaultContract.PrintFolder printFolder;

    @Inject
    public ApiConfigManager apiConfigManager;

    @Inject
    public FileContentMapper fileContentMapper;

    @Inject
    public SslPinBlockAndRecoveryHandler sslPinBlockAndRecoveryHandler;

    /**
     * Each call creates a new handler, but all handlers share the same collaborator instances held
     * in these fields; only context and handlerThread differ between calls. The arguments are
     * positional, so the handlerThread sits eighth and printFolder last, unlike the order in which
     * the fields are declared.
     */
    public CloudInterfaceServiceHandler createCloudInterfaceServiceHandler(Context context, HandlerThread handlerThread){
        return new CloudInterfaceServiceHandler(context, mFile, mBundleFactory, mShareManager, mAuthenticationManager,
                mConverter, mRemoteShareTokenController, handlerThread, mTextUtils, mThumbnailBuilder, log,
                imageManager, apiConfigManager, fileContentMapper, sslPinBlockAndRecoveryHandler, printFolder);
    }
}
