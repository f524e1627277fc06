/*
 * Receives the outcome of a recovery upload: the created file nodes, or an error.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils;

import com.bridato.syncdrive.android.network.repo.FileNode;

import java.util.List;

public interface RecoveryCallback {
    public void onSuccess(List<FileNode> listFileNode);

    public void onError3(Throwable t);
}
