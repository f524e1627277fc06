/*
 * Runs one FilesCreateOperation for a Files batch on whatever thread executes it, and relays the
 * operation's results to the owning callback.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.FilesCreateOperation;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.RecoveryCallback;
import com.bridato.syncdrive.android.network.model.dv.finalize.Files;
import com.bridato.syncdrive.android.network.repo.FileNode;

import java.util.List;

/**
 * Stands between the operation and its owner, so results and thrown errors reach the owner through
 * the same two methods.
 */
public class RecoveryRunnable implements Runnable, RecoveryCallback {

	private final String tag = "Recovery" + RecoveryRunnable.class.getSimpleName();

	public RecoveryCallback callback;

	public Files files;

	public FilesCreateOperation operation;

	public ItemRepositoryQuery query;

	public RecoveryRunnable(FilesCreateOperation operation, Files files, RecoveryCallback callback,
			ItemRepositoryQuery query) {
		this.operation = operation;
		this.callback = callback;
		this.files = files;
		this.query = query;
	}

	@Override
	public void onSuccess(List<FileNode> nodes) {
		callback.onSuccess(nodes);
	}

	@Override
	public void onError3(Throwable throwable) {
		callback.onError3(throwable);
	}

	/**
	 * Anything thrown by sendFileCreate2, Errors included, is turned into onError3. Without this
	 * the owner would get no answer and its chain would stop.
	 */
	@Override
	public void run() {
		try {
			operation.sendFileCreate2(files, this, query);
		} catch (Throwable throwable) {
			callback.onError3(throwable);
		}
	}
}
