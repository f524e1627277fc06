package com.minonia.mobilecomponents.android.dvtransfer.download.action.factory;

import com.bridato.syncdrive.android.model.actions.DownloadFileAction;

import org.jetbrains.annotations.NotNull;

/**
 * Lets callers get a DownloadFileAction from an enqueue id without constructing it themselves.
 */
public interface DownloadFileActionFactoryWrapper {
    /**
     * Creates a {@link DownloadFileAction} for the given id.
     */
    @NotNull
    DownloadFileAction createDownloadFileAction(long enqueueId);
}
