/*
 * Creates OldestMessageGetTask objects. It draws Log, LooperUtils, MessageManager and
 * RcsFeatureVerifier from providers at each createTask call, so the binding scopes decide whether
 * separate tasks share these objects.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class OldestMessageGetTaskFactory {

    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<MessageManager> messageManagerProvider;
    /**
     * Its value is handed to the task, which reads the RCS setting when a search runs rather than
     * when the task is made.
     */
    public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

    @Inject
    public OldestMessageGetTaskFactory(Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<MessageManager> messageManagerProvider,
            Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.messageManagerProvider = messageManagerProvider;
        this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    }

    /**
     * Returns a new, unstarted task per call and passes the callback through as given, null
     * included.
     */
    public OldestMessageGetTask createTask(GuiCallback<Message> callback) {
        return new OldestMessageGetTask(logProvider.get(), looperUtilsProvider.get(), messageManagerProvider.get(),rcsFeatureVerifierProvider.get(), callback);
    }
}
