/*
 * Routes each parsed chat-action request onto an executor, so handle returns without doing the
 * work itself. A request whose type has a registered data service becomes a ChatActionTask that
 * writes its reply through a ProtocolMessageWriter wrapping the channel item. Any other type goes
 * to an action built by ChatActionLegacyFactory. FactoryImpl resolves every dependency from its
 * providers at create time and binds the new dispatcher to one channel item.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.chat.MessageAdapter;
import com.mivilin.rescuesdk.internal.chat.ProtocolMessageWriter;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;

public class ChatActionMessageDispatcher implements MessageAdapter<ChatActionRequestMessage> {

    private final Logger logger;
    private final ChatActionLegacyFactory legacyFactory;
    private final ExecutorService executor;
    /**
     * Keyed by request type. Only key presence is checked here, and the task looks the service up
     * again by the same type.
     */
    private final Map<String, ChatActionDataService> dataServices;
    private final ChatActionTask.Factory taskFactory;
    private final VChannelItem channelItem;

    public ChatActionMessageDispatcher(
            ChatActionLegacyFactory legacyFactory,
            ExecutorService executor,
            Map<String, ChatActionDataService> dataServices,
            ChatActionTask.Factory taskFactory,
            VChannelItem channelItem
    ) {
        this.logger = InternalLoggerFactory.getClassLogger(getClass());

        this.legacyFactory = legacyFactory;
        this.executor = executor;
        this.dataServices = dataServices;
        this.taskFactory = taskFactory;
        this.channelItem = channelItem;
    }

    @Override
    public void handle(ChatActionRequestMessage message) {
        // Logs the whole request, including its body text, through toString.
        logger.debug("Chat action request received: " + message.toString());
        if (dataServices.containsKey(message.getType())) {
            // A data service is registered for this request type
            executor.execute(taskFactory.create(message, new ProtocolMessageWriter(channelItem)));
        } else {
            // No data service for this request type, fall back to the legacy mechanism
            ChatActionLegacy chatAction = legacyFactory.create(channelItem, message);
            // The method reference defers execute until the executor runs it.
            executor.execute(chatAction::execute);
        }
    }

    /**
     * Keeps providers rather than values and calls each one inside create. Each new dispatcher
     * therefore gets whatever the injector supplies at that moment.
     */
    public static class FactoryImpl implements Factory {

        private final Provider<ChatActionLegacyFactory> legacyFactoryProvider;
        private final Provider<ExecutorService> executorProvider;
        private final Provider<Map<String, ChatActionDataService>> dataServicesProvider;
        private final Provider<ChatActionTask.Factory> taskFactoryProvider;

        @Inject
        public FactoryImpl(
                Provider<ChatActionLegacyFactory> legacyFactoryProvider,
                Provider<ExecutorService> executorProvider,
                Provider<Map<String, ChatActionDataService>> dataServicesProvider,
                Provider<ChatActionTask.Factory> taskFactoryProvider
        ) {
            this.legacyFactoryProvider = legacyFactoryProvider;
            this.executorProvider = executorProvider;
            this.dataServicesProvider = dataServicesProvider;
            this.taskFactoryProvider = taskFactoryProvider;
        }

        @Override
        public ChatActionMessageDispatcher create(VChannelItem channelItem) {
            return new ChatActionMessageDispatcher(
                    legacyFactoryProvider.get(),
                    executorProvider.get(),
                    dataServicesProvider.get(),
                    taskFactoryProvider.get(),
                    channelItem
            );
        }
    }

    public interface Factory {
        ChatActionMessageDispatcher create(VChannelItem channelItem);
    }
}
