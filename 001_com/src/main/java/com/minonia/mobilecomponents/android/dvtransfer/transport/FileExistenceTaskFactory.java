/*
 * Creates FileExistenceTask objects by combining five injected services with the per-call query
 * parameters, destination folder item, GUI callback and move flag. The constructor keeps Providers
 * rather than instances, so createTask fetches the services again on every call, and the scope of
 * those providers decides whether tasks share them. Null checks run on the providers at
 * construction and again on each fetched value and caller argument. A failure throws
 * NullPointerException with an argument index, so the bad input can be identified.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;

import javax.inject.Inject;
import javax.inject.Provider;

public class FileExistenceTaskFactory {

    public final Provider<Log> logProvider;

    public final Provider<Security> securityProvider;

    public final Provider<DvtConfigurable> configurableProvider;

    public final Provider<DvtFileDownloadController> fileDownloadControllerProvider;

    public final Provider<CoroutineContextProvider> coroutineContextProvider;

    @Inject
    public FileExistenceTaskFactory(Provider<Log> logProvider, Provider<Security> securityProvider,
                                    Provider<DvtConfigurable> configurableProvider,
                                    Provider<DvtFileDownloadController> fileDownloadControllerProvider,
                                    Provider<CoroutineContextProvider> coroutineContextProvider) {
        checkArgumentNotNull(1, logProvider);
        this.logProvider = logProvider;
        checkArgumentNotNull(2, securityProvider);
        this.securityProvider = securityProvider;
        checkArgumentNotNull(3, configurableProvider);
        this.configurableProvider = configurableProvider;
        checkArgumentNotNull(4, fileDownloadControllerProvider);
        this.fileDownloadControllerProvider = fileDownloadControllerProvider;
        checkArgumentNotNull(5, coroutineContextProvider);
        this.coroutineContextProvider = coroutineContextProvider;
    }

    /**
     * Shared null guard that puts the index into the exception message; for example, a null
     * securityProvider passed to the constructor is reported as index 2.
     */
    public static void checkArgumentNotNull(int index, Object argument) {
        if (argument == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument " +
                    "index: " + index);
        }
    }

    /**
     * Builds one new task per call. fileDetailQueryParameters is not checked, so a null there
     * reaches the FileExistenceTask constructor unchanged. A null destinationItem or guiCallback
     * throws before any task is built. deleteFileAfterMoving is a primitive and needs no check.
     */
    public final FileExistenceTask createTask(FileDetailQueryParameters fileDetailQueryParameters,
                                              FolderItem destinationItem, AbstractGuiCallback guiCallback,
                                              boolean deleteFileAfterMoving) {
        // Each service is fetched and checked before the caller arguments, so a provider that
        // yields null fails with an index from 1 to 5 even when the arguments are also null.
        Log log = logProvider.get();
        checkArgumentNotNull(1, log);
        Security security = securityProvider.get();
        checkArgumentNotNull(2, security);
        DvtConfigurable configurable = configurableProvider.get();
        checkArgumentNotNull(3, configurable);
        DvtFileDownloadController fileDownloadController = fileDownloadControllerProvider.get();
        checkArgumentNotNull(4, fileDownloadController);
        CoroutineContextProvider contextProvider = coroutineContextProvider.get();
        checkArgumentNotNull(5, contextProvider);
        checkArgumentNotNull(7, destinationItem);
        checkArgumentNotNull(8, guiCallback);
        return new FileExistenceTask(log, security, configurable, fileDownloadController, contextProvider,
                fileDetailQueryParameters, destinationItem, guiCallback, deleteFileAfterMoving);
    }
}
