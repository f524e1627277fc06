/*
 * Builds RecoveryRunnables and pulls a FilesCreateOperation from its provider for each one.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.FilesCreateOperation;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.RecoveryCallback;
import com.bridato.syncdrive.android.network.model.dv.finalize.Files;

import javax.inject.Inject;
import javax.inject.Provider;

public class RecoveryRunnableFactory {
	public final Provider<FilesCreateOperation> operationProvider;

	@Inject
	public RecoveryRunnableFactory(Provider<FilesCreateOperation> operationProvider) {
		this.operationProvider = operationProvider;
	}

	/**
	 * Whether each runnable gets a new operation depends on how the provider is bound; the other
	 * arguments pass through unchanged.
	 */
	public RecoveryRunnable create(Files files,
	                               RecoveryCallback callback, ItemRepositoryQuery query) {
		return new RecoveryRunnable(operationProvider.get(), files, callback, query);
	}
}
