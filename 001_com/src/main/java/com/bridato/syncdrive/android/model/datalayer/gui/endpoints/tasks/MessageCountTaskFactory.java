/*
 * Builds MessageCountTask instances for the GUI layer. The constructor only stores Provider
 * references. Each createTask call asks every provider for its value at that moment, so whether
 * tasks share a Log, LooperUtils or MessageManager depends on how those bindings are scoped.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.bridato.syncdrive.android.network.model.messageminder.MessagesCounts;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class MessageCountTaskFactory {

    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<MessageManager> messageManagerProvider;

    @Inject
    public MessageCountTaskFactory(Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<MessageManager> messageManagerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.messageManagerProvider = messageManagerProvider;
    }

    /**
     * Returns a new task on every call without starting it, and passes the callback through
     * unchanged, null included.
     */
    public MessageCountTask createTask(GuiCallback<MessagesCounts> callback) {
        return new MessageCountTask(logProvider.get(), looperUtilsProvider.get(), messageManagerProvider.get(), callback);
    }
}
