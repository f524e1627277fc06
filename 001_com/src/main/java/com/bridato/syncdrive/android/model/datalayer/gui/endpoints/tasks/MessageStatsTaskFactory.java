/*
 * Creates MessageStatsTask objects. It draws Log, LooperUtils and MessageManager from providers on
 * each createTask call rather than once at construction, so the binding scopes decide whether
 * tasks share them.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.bridato.syncdrive.android.network.model.messageminder.MessagesStats;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class MessageStatsTaskFactory {

    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<MessageManager> messageManagerProvider;

    @Inject
    public MessageStatsTaskFactory(Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<MessageManager> messageManagerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.messageManagerProvider = messageManagerProvider;
    }

    /**
     * The messageIds list and the callback go to the task by reference. Changing the list after
     * this call and before getStats runs changes what gets queried.
     */
    public MessageStatsTask createTask(List<Integer> messageIds, GuiCallback<MessagesStats> callback) {
        return new MessageStatsTask(logProvider.get(), looperUtilsProvider.get(), messageManagerProvider.get(), messageIds, callback);
    }
}
