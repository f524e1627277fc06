/*
 * Runnable that answers one chat-action request whose type has a data service. run dispatches the
 * type's requested event and fetches the data from the service. If the request carried a non-empty
 * body, it walks the data's Line-annotated fields by reflection to gather the permissions of
 * PermissionDependentValue fields, recursing into fields whose type is ChatActionData carrying a
 * Line label. With any permissions found, the PermissionHandler receives them; with none, the
 * listener fires at once with true. When invoked, the listener queues a second executor job that
 * serializes the data, writes a ChatActionResponseMessage and dispatches the type's sent event.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoRequestedEvent;
import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoSentEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.ProtocolMessageWriter;
import com.mivilin.rescuesdk.internal.deviceinfo.serializer.ChatActionDataSerializer;
import com.mivilin.rescuesdk.internal.permission.PermissionHandler;
import com.mivilin.rescuesdk.internal.permission.RuntimePermissionListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class ChatActionTask implements Runnable {

    private final Map<String, ChatActionDataService> dataServices;
    /**
     * Event maps keyed by request type, read with the same type as dataServices.
     */
    private final Map<String, DeviceInfoRequestedEvent> requestedEvents;
    private final Map<String, DeviceInfoSentEvent> sentEvents;
    private final ChatActionDataSerializer serializer;
    private final PermissionHandler permissionHandler;
    private ExecutorService executor;
    private final ChatActionRequestMessage request;
    private final ProtocolMessageWriter writer;
    private final EventDispatcher eventDispatcher;
    private final boolean needsPermissions;

    public ChatActionTask(
            Map<String, ChatActionDataService> dataServices,
            Map<String, DeviceInfoRequestedEvent> requestedEvents,
            Map<String, DeviceInfoSentEvent> sentEvents,
            ChatActionDataSerializer serializer,
            PermissionHandler permissionHandler,
            EventDispatcher eventDispatcher,
            ExecutorService executor,
            ChatActionRequestMessage request,
            ProtocolMessageWriter writer
    ) {
        this.serializer = serializer;
        this.permissionHandler = permissionHandler;
        this.executor = executor;
        this.request = request;
        // Permissions are collected only when the request body is non-empty. An empty body sends
        // the response without asking.
        this.needsPermissions = !request.getData().isEmpty();

        this.dataServices = dataServices;
        this.requestedEvents = requestedEvents;
        this.sentEvents = sentEvents;
        this.writer = writer;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void run() {
        String type = request.getType();

        eventDispatcher.dispatch(requestedEvents.get(type));

        // Relies on the dispatcher having checked that the type is present. A type with no entry
        // here would make getData throw NullPointerException.
        ChatActionData result = dataServices.get(type).getData();

        // The listener receives the grant result. submitAsync takes it as afterSaveData but does
        // not read it.
        checkPermissions(result, granted -> submitAsync(result, type, granted));
    }

    /**
     * Adds to the caller's set, so permissions from nested data and from superclasses all land in
     * one set, and duplicates collapse.
     */
    private void collectPermissions(ChatActionData actionData, Set<String> permissions) {
        Field[] fields;
        Class clazz = actionData.getClass();
        // Scans from the runtime class up through its superclasses and stops before
        // ChatActionData, so parent fields such as manufacturer are included.
        while (clazz != ChatActionData.class) {
            try {
                fields = clazz.getDeclaredFields();

                for (Field field : fields) {
                    // Needed because the data fields are private and are read with field.get
                    // below.
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(Line.class) &&
                            PermissionDependentValue.class.isAssignableFrom(field.getType())) {
                        // A field counts when it carries Line and its declared type is
                        // PermissionDependentValue or a subclass. All permission strings of its
                        // current value are added.
                        permissions.addAll(Arrays.asList(((PermissionDependentValue) field.get(actionData)).getPermissions()));
                    } else if (ChatActionData.class.isAssignableFrom(field.getType()) && field.getType().isAnnotationPresent(Line.class)) {
                        collectPermissions((ChatActionData) field.get(actionData), permissions);
                    }
                }

                clazz = clazz.getSuperclass();
            } catch (IllegalAccessException e) {
                // An inaccessible field ends collection for this object. Permissions already added
                // stay in the set.
                return;
            }
        }
    }

    private void sendResponse(ChatActionData result,
                              String requestType
    ) {
        // The result code comes from the data: 1 for ErrorChatActionData, 0 by default. The body
        // is the serializer's text for the same object.
        ChatActionResponseMessage msg = new ChatActionResponseMessage(request, result.getResultCode(), serializer.serialize(result));
        writer.write(msg);

        // The sent event is dispatched after the write call returns.
        eventDispatcher.dispatch(sentEvents.get(requestType));
    }

    private void submitAsync(final ChatActionData result, final String requestType, boolean afterSaveData) {
        // The response is sent regardless of the permission result
        executor.execute(() -> sendResponse(result, requestType));
    }

    private void checkPermissions(ChatActionData actionData, RuntimePermissionListener task) {
        Set<String> permissions = new HashSet<String>();

        if (needsPermissions) {
            collectPermissions(actionData, permissions);
        }

        // A non-empty set hands the listener to the handler, which decides when or whether to call
        // it.
        if (permissions.size() > 0) {
            permissionHandler.handle(task, new ArrayList<String>(permissions));
        } else {
            // With nothing to ask, the listener runs on the current thread, so the response job is
            // queued from within run.
            task.onResult(true);
        }
    }

    /**
     * Calls each provider inside create, so every task gets the injector's current instances
     * together with its own request and writer.
     */
    public static class FactoryImpl implements Factory {

        private final Provider<Map<String, ChatActionDataService>> dataServicesProvider;
        private final Provider<Map<String, DeviceInfoRequestedEvent>> requestedEventsProvider;
        private final Provider<Map<String, DeviceInfoSentEvent>> sentEventsProvider;
        private final Provider<ChatActionDataSerializer> serializerProvider;
        private final Provider<PermissionHandler> permissionHandlerProvider;
        private final Provider<EventDispatcher> eventDispatcherProvider;
        private final Provider<ExecutorService> executorProvider;

        @Inject
        public FactoryImpl(
                Provider<Map<String, ChatActionDataService>> dataServicesProvider,
                Provider<Map<String, DeviceInfoRequestedEvent>> requestedEventsProvider,
                Provider<Map<String, DeviceInfoSentEvent>> sentEventsProvider,
                Provider<ChatActionDataSerializer> serializerProvider,
                Provider<PermissionHandler> permissionHandlerProvider,
                Provider<EventDispatcher> eventDispatcherProvider,
                Provider<ExecutorService> executorProvider
        ) {
            this.dataServicesProvider = dataServicesProvider;
            this.requestedEventsProvider = requestedEventsProvider;
            this.sentEventsProvider = sentEventsProvider;
            this.serializerProvider = serializerProvider;
            this.permissionHandlerProvider = permissionHandlerProvider;
            this.eventDispatcherProvider = eventDispatcherProvider;
            this.executorProvider = executorProvider;
        }

        @Override
        public ChatActionTask create(ChatActionRequestMessage request, ProtocolMessageWriter writer) {
            return new ChatActionTask(
                    dataServicesProvider.get(),
                    requestedEventsProvider.get(),
                    sentEventsProvider.get(),
                    serializerProvider.get(),
                    permissionHandlerProvider.get(),
                    eventDispatcherProvider.get(),
                    executorProvider.get(),
                    request,
                    writer
            );
        }
    }

    public interface Factory {
        ChatActionTask create(ChatActionRequestMessage request, ProtocolMessageWriter writer);
    }
}
