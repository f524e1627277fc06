/*
 * Sits between a WebSocket adapter and the session logic, turning bytes into Message objects and
 * payloads back into bytes. On receive, data is deserialized and handed to the acker first, then
 * to every registered visitor. On send, the payload is wrapped in a Message numbered with the
 * acker's sent count, serialized, recorded with the acker, written to the socket, and then
 * reported to the sending listeners. The constructor creates an acker bound to this instance and
 * registers the instance as the adapter's data listener.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import com.annimon.stream.Stream;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.session.ws.adapter.WebSocketAdapter;
import com.mivilin.rescuesdk.internal.session.ws.flatbuffer.Deserializer;
import com.mivilin.rescuesdk.internal.session.ws.flatbuffer.Serializer;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import belsaTro.Message;
import belsaTro.Payload;

public class Comm2Impl implements Comm2 {

    private final Acker acker;
    private final Serializer serializer;
    private final Deserializer deserializer;
    private final MessageFactory messageFactory;
    /**
     * Concurrent set, so visitors can be added or removed from other threads while onData iterates
     * it, without ConcurrentModificationException.
     */
    private final Set<Payload.Visitor> visitors;
    /**
     * Returned as is by getSendingListeners, so callers register listeners on this set directly.
     */
    private final Set<MessageSendingListener> sendingListeners;
    private final WebSocketAdapter adapter;

    public Comm2Impl(Acker.Factory ackerFactory,
            Serializer serializer,
            Deserializer deserializer,
            MessageFactory messageFactory,
            WebSocketAdapter wsClient) {
        super();
        adapter = wsClient;
        // The acker gets this instance so its replies go out through send. AckerImpl.FactoryImpl
        // only stores the reference, so no method runs on the half-built object.
        acker = ackerFactory.create(this);
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.messageFactory = messageFactory;
        this.visitors = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.sendingListeners = new HashSet<>();
        // Registered after all fields are assigned, so incoming data finds every collaborator in
        // place.
        adapter.setDataListener(this);
    }

    private static void logMessage(String action, Message message) {
        // No-op: message logging is disabled.
    }

    @Override
    public Set<Payload.Visitor> getVisitors() {
        return visitors;
    }

    @Override
    public void onData(ByteBuffer byteBuffer) {
        Message message = deserializer.deserialize(byteBuffer);
        logMessage("received", message);
        // The acker sees each message before the visitors, so its reply or interrupt happens even
        // when no visitor reacts to the payload.
        acker.onReceive(message);
        for (Payload.Visitor visitor : visitors) {
            message.acceptPayloadVisitor(visitor);
        }
    }

    @Override
    public void clearVisitors() {
        visitors.clear();
    }

    @Override
    public Set<MessageSendingListener> getSendingListeners() {
        return sendingListeners;
    }

    @Override
    public synchronized void send(Payload payload) {
        // When the socket is not open the payload is dropped: the count does not change and no
        // listener runs.
        if (adapter.isOpen()) {
            // Ids start at 0 after a reset and rise by one per sent message. For example, the
            // third message after a reset carries 2.
            long seq = acker.getSentCount();
            Message msg = messageFactory.create(seq, payload);
            byte[] bytes = serializer.serialize(msg);
            // Recorded before the write, so an acknowledgement arriving quickly on another thread
            // finds the id already pending.
            acker.onSend(msg);
            adapter.send(bytes);
            // Listeners run on the sending thread while the lock is held. SessionMediatorImpl
            // registers the heartbeat reset here, so every sent message pushes back the next
            // heartbeat.
            Stream stream = Stream.of(sendingListeners);
            Iterator iterator = stream.iterator();
            while (iterator.hasNext()) {
                ((MessageSendingListener) iterator.next()).onMessageSent();
            }
            logMessage("sent", msg);
        }
    }

    public static class FactoryImpl implements Factory {
        private final Provider<Acker.Factory> ackerFactoryProvider;
        private final Provider<Serializer> serializerProvider;
        private final Provider<Deserializer> deserializerProvider;
        private final Provider<MessageFactory> messageFactoryProvider;

        @Inject
        public FactoryImpl(Provider<Acker.Factory> ackerFactoryProvider,
                Provider<Serializer> serializerProvider,
                Provider<Deserializer> deserializerProvider,
                Provider<MessageFactory> messageFactoryProvider) {
            this.ackerFactoryProvider = ackerFactoryProvider;
            this.serializerProvider = serializerProvider;
            this.deserializerProvider = deserializerProvider;
            this.messageFactoryProvider = messageFactoryProvider;
        }

        /**
         * Asks each provider anew on every create, then hands the adapter to the new channel.
         */
        @Override public Comm2 create(WebSocketAdapter wsClient) {
            return new Comm2Impl(ackerFactoryProvider.get(),
                    serializerProvider.get(),
                    deserializerProvider.get(),
                    messageFactoryProvider.get(),
                    wsClient);
        }
    }
}
