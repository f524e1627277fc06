package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.Security;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates one FileExistenceTask per call, resolving its collaborators at that moment.
 */
public class FileExistenceTaskFactory {
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<Security> securityProvider;
    public final Provider<VaultDatabase> vaultDatabaseProvider;
    public final Provider<FileDownloadController> fileDownloadControllerProvider;

    @Inject
    public FileExistenceTaskFactory(Provider<Log> logProvider,
                                    Provider<LooperUtils> looperUtilsProvider,
                                    Provider<Security> securityProvider,
                                    Provider<VaultDatabase> vaultDatabaseProvider,
                                    Provider<FileDownloadController> fileDownloadControllerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.securityProvider = securityProvider;
        this.vaultDatabaseProvider = vaultDatabaseProvider;
        this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    }

    /**
     * With localOnly set, only the local vault database is asked whether the file exists.
     */
    public FileExistenceTask create(FileDetailQueryParameters queryParameters, DescriptionItem descriptionItem,
                                    GuiCallback<ContentQueryResponse> callback, boolean localOnly) {
        return new FileExistenceTask(logProvider.get(), looperUtilsProvider.get(), securityProvider.get(),
                vaultDatabaseProvider.get(), fileDownloadControllerProvider.get(), queryParameters,
                descriptionItem, callback, localOnly);
    }
}
