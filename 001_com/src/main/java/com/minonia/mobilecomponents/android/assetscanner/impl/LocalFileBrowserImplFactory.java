/*
 * Builds LocalFileBrowserImpl instances from seven injected dependencies plus a validator list
 * chosen by the caller. The constructor takes providers rather than instances and checks each one
 * for null in order, so a missing binding fails at injection and reports its argument index.
 * create calls get() on every provider each time it runs. Whether two browsers share a dependency
 * therefore depends on how that dependency is bound. The resolved values go to the browser in its
 * constructor's order, followed by the validators.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl;

import android.content.ContentResolver;
import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class LocalFileBrowserImplFactory
{

    /**
     * Raw Provider fields hold the typed providers from the constructor, which is why create casts
     * each get() result.
     */
    public final Provider logProvider;
    public final Provider contextProvider;
    public final Provider configurableProvider;
    public final Provider contentResolverProvider;
    public final Provider storageProvider;
    public final Provider assetFolderItemBuilderProvider;
    public final Provider mediaStoreHelperProvider;

    @Inject
    public LocalFileBrowserImplFactory(Provider<Log> log, Provider<Context> context, Provider<AssetScannerConfigurable> assetScannerConfigurable, Provider<ContentResolver> contentResolver, Provider<Storage> storage, Provider<AssetFolderItemBuilder> assetFolderItemImpl, Provider<MediaStoreHelper> mediaStoreHelperProvider)
    {
        // Indices 1 to 7 follow parameter order; for example, a null storage provider fails with
        // index 5.
        checkArgumentNotNull(1, log);
        logProvider = log;
        checkArgumentNotNull(2, context);
        contextProvider = context;
        checkArgumentNotNull(3, assetScannerConfigurable);
        configurableProvider = assetScannerConfigurable;
        checkArgumentNotNull(4, contentResolver);
        contentResolverProvider = contentResolver;
        checkArgumentNotNull(5, storage);
        storageProvider = storage;
        checkArgumentNotNull(6, assetFolderItemImpl);
        assetFolderItemBuilderProvider = assetFolderItemImpl;
        checkArgumentNotNull(7, mediaStoreHelperProvider);
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    /**
     * A browser with the provided dependencies, resolved now, and the caller's validators.
     */
    public LocalFileBrowserImpl create(List<FolderItemValidating> folderItemValidators)
    {
        // Index 8 continues after the seven constructor arguments. An empty list passes; only null
        // is rejected.
        checkArgumentNotNull(8, folderItemValidators);
        return new LocalFileBrowserImpl((Log) logProvider.get(), (Context) contextProvider.get(), (AssetScannerConfigurable) configurableProvider.get(), (ContentResolver) contentResolverProvider.get(), (Storage) storageProvider.get(), (AssetFolderItemBuilder) assetFolderItemBuilderProvider.get(), (MediaStoreHelper) mediaStoreHelperProvider.get(), folderItemValidators);
    }

    /**
     * Returns silently for non-null values; for null it throws a NullPointerException that names
     * the argument's one-based index.
     */
    public static void checkArgumentNotNull(int i, Object o)
    {
        if (o != null)
        {
            return;
        }
        // Example: a null configurable provider produces a message ending in "Argument index: 3".
        throw new NullPointerException((new StringBuilder("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ")).append(i).toString());
    }
}
