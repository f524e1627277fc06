/*
 * Injected holder of a file factory and a Uri.Builder provider. It has no methods, so callers read
 * the two public final fields directly.
 */
package com.bridato.syncdrive.android.model.content;

import android.net.Uri;

import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.java.io.FileFactory;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class FileProviderContract {
    public final FileFactory fileFactory;

    /**
     * A Provider, so a builder is obtained at each use rather than once at construction.
     */
    public final Provider<Uri.Builder> uriBuilderProvider;

    @Inject
    public FileProviderContract(@Named("fileProviderScheme") String scheme,
                                @Named("fileProviderAuthority") String authority,
                                Provider<Uri.Builder> uriBuilderProvider,
                                IntentFactory intentFactory,
                                FileFactory fileFactory) {
        this.uriBuilderProvider = uriBuilderProvider;
        this.fileFactory = fileFactory;
    }
}
