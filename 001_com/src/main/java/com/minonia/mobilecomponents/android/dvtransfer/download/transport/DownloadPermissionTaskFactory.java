/*
 * Creates DownloadPermissionTask instances. Each create call fetches a fresh FileController and
 * CoroutineContextProvider from the injected providers and pairs them with the caller's id,
 * callback and parent id. checkNotNull guards both the providers at construction and the values
 * they yield. On null it throws NullPointerException whose message ComposeUtilsKt.concatIntString
 * builds from the index and a fixed text.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import app.dispatch.ComposeUtilsKt;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController;

import javax.inject.Inject;
import javax.inject.Provider;

public class DownloadPermissionTaskFactory {

    public final Provider<FileController> fileControllerProvider;
    public final Provider<CoroutineContextProvider> contextProviderProvider;

    @Inject
    public DownloadPermissionTaskFactory(
            Provider<FileController> fileController,
            Provider<CoroutineContextProvider> contextProviderProvider) {
        checkNotNull(1, fileController);
        this.fileControllerProvider = fileController;
        checkNotNull(2, contextProviderProvider);
        this.contextProviderProvider = contextProviderProvider;
    }

    /**
     * In both uses, index 1 is the file controller and index 2 the context provider.
     */
    public static void checkNotNull(int argumentIndex, Object reference) {
        if (reference == null) {
            throw new NullPointerException(ComposeUtilsKt.concatIntString(argumentIndex,
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "));
        }
    }

    /**
     * callback and parentId are passed through without a null check; parentId is a boxed Long.
     */
    public final DownloadPermissionTask create(long remoteId, DvtGuiCallback callback, Long parentId) {
        FileController fileController = fileControllerProvider.get();
        checkNotNull(1, fileController);
        CoroutineContextProvider contextProviderProvider = this.contextProviderProvider.get();
        checkNotNull(2, contextProviderProvider);
        return new DownloadPermissionTask(
                fileController,
                contextProviderProvider,
                remoteId,
                callback,
                parentId);
    }
}
