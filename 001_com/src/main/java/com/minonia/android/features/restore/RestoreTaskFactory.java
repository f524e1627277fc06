package com.minonia.android.features.restore;

import android.os.PowerManager;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.bridato.syncdrive.android.network.model.messageminder.MessagesCounts;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds a RestoreTask for each restore from the injected dependencies and the per-restore values
 * (media items, message counts, the three flags and the time range). The message counts and the
 * time range may be null.
 */
public class RestoreTaskFactory {
    public final Provider log;
    public final Provider looperUtils;
    public final Provider messagingComponentHelper;
    public final Provider messageManager;
    public final Provider downloadHelper;
    public final Provider syncUtils;
    public final Provider powerManager;
    public final Provider downloadItemHolder;
    public final Provider looperThread;
    public final Provider listener;
    public final Provider rcsFeatureVerifier;

    @Inject
    public RestoreTaskFactory(Provider<Log> log, Provider<LooperUtils> looperUtils, Provider<MessagingComponentHelper> messagingComponentHelper, Provider<MessageManager> messageManager, Provider<DownloadHelper> downloadHelper, Provider<SyncUtils> syncUtils, Provider<PowerManager> powerManager, Provider<DownloadDescriptionItemHolder> downloadItemHolder, Provider<MessageLooperThread> looperThread, Provider<RestoreTask.RestoreTaskListener> listener, Provider<RcsFeatureVerifier> rcsFeatureVerifier) {
        checkNotNull(1, log);
        this.log = log;
        checkNotNull(2, looperUtils);
        this.looperUtils = looperUtils;
        checkNotNull(3, messagingComponentHelper);
        this.messagingComponentHelper = messagingComponentHelper;
        checkNotNull(4, messageManager);
        this.messageManager = messageManager;
        checkNotNull(5, downloadHelper);
        this.downloadHelper = downloadHelper;
        checkNotNull(6, syncUtils);
        this.syncUtils = syncUtils;
        checkNotNull(7, powerManager);
        this.powerManager = powerManager;
        checkNotNull(8, downloadItemHolder);
        this.downloadItemHolder = downloadItemHolder;
        checkNotNull(9, looperThread);
        this.looperThread = looperThread;
        checkNotNull(10, listener);
        this.listener = listener;
        checkNotNull(11, rcsFeatureVerifier);
        this.rcsFeatureVerifier = rcsFeatureVerifier;
    }

    /**
     * Resolves the task's dependencies again for every task.
     */
    public final RestoreTask create(List<DescriptionItem> mediaItems, MessagesCounts messagesCounts, boolean restoreMessages,
                                    boolean restoreCallLogs, boolean wifiOnly, RestoreTimeRange restoreTimeRange) {
        Log log = (Log) this.log.get();
        checkNotNull(1, log);
        LooperUtils looperUtils = (LooperUtils) this.looperUtils.get();
        checkNotNull(2, looperUtils);
        MessagingComponentHelper messagingComponentHelper = (MessagingComponentHelper) this.messagingComponentHelper.get();
        checkNotNull(3, messagingComponentHelper);
        MessageManager messageManager = (MessageManager) this.messageManager.get();
        checkNotNull(4, messageManager);
        DownloadHelper downloadHelper = (DownloadHelper) this.downloadHelper.get();
        checkNotNull(5, downloadHelper);
        SyncUtils syncUtils = (SyncUtils) this.syncUtils.get();
        checkNotNull(6, syncUtils);
        PowerManager powerManager = (PowerManager) this.powerManager.get();
        checkNotNull(7, powerManager);
        DownloadDescriptionItemHolder downloadItemHolder = (DownloadDescriptionItemHolder) this.downloadItemHolder.get();
        checkNotNull(8, downloadItemHolder);
        MessageLooperThread looperThread = (MessageLooperThread) this.looperThread.get();
        checkNotNull(9, looperThread);
        RestoreTask.RestoreTaskListener listener = (RestoreTask.RestoreTaskListener) this.listener.get();
        checkNotNull(10, listener);
        RcsFeatureVerifier rcsFeatureVerifier = (RcsFeatureVerifier) this.rcsFeatureVerifier.get();
        checkNotNull(11, rcsFeatureVerifier);
        checkNotNull(12, mediaItems);
        return new RestoreTask(log, looperUtils, messagingComponentHelper, messageManager, downloadHelper, syncUtils,
                powerManager, downloadItemHolder, looperThread, listener, rcsFeatureVerifier, mediaItems, messagesCounts,
                restoreMessages, restoreCallLogs, wifiOnly, restoreTimeRange);
    }

    /**
     * Throws a NullPointerException with the failing index in its message.
     */
    public static void checkNotNull(int argumentIndex, Object argument) {
        if (argument == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
    }
}
