/*
 * Tracks acknowledgements for one Comm2 channel. Every outgoing message increments a counter, and
 * each outgoing message whose payload type is not 25 has its sequence id queued. Incoming type 25
 * messages must match the head of that queue in send order, and any mismatch triggers the
 * interruptor. Incoming messages of any other type are answered with an Acknowledgement payload
 * carrying their sequence id.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.google.inject.Inject;
import com.google.inject.Provider;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

import belsaTro.Acknowledgement;
import belsaTro.Message;
import belsaTro.Payload;

public class AckerImpl implements Acker {

    private final Interruptor interruptor;
    private final Comm2 comm;
    /**
     * Counts every message passed to onSend, type 25 included. Comm2Impl uses it as the next
     * outgoing sequence id.
     */
    private long sentCount;
    /**
     * Sequence ids of sent non-25 messages still waiting for a match, oldest first.
     */
    private Queue<Long> pending = new LinkedList<>();

    public AckerImpl(Interruptor interruptor, Comm2 comm) {
        super();
        this.interruptor = interruptor;
        this.comm = comm;
    }

    private void handleAck(Message message) {
        // Serves as a mutable holder that the anonymous visitor can write to. It stays 0 if the
        // payload holds no Acknowledgement.
        AtomicLong receivedSeq = new AtomicLong();
        message.acceptPayloadVisitor(new Payload.Visitor() {
            @Override public void visitAcknowledgement(Acknowledgement acknowledgement) {
                receivedSeq.set(acknowledgement.sequenceId());
            }
        });
        Long pendingMsg = pending.peek();
        // Matches must arrive in order. For example, with pending [4, 5], an ack for 4 removes 4.
        // An ack for 5 arriving first leaves the queue unchanged and interrupts, and so does any
        // ack while the queue is empty.
        if (pendingMsg != null && receivedSeq.get() == pendingMsg) {
            pending.remove();
        } else {
            interruptor.interrupt();
        }
    }

    private void sendAck(Message message) {
        // A received type 25 message gets no reply.
        if (message.payloadType() != 25) {
            long sequenceId = message.sequenceId();
            Payload acknowledgement = Payload.asPayload(new Acknowledgement.Builder().sequenceId(sequenceId));
            // Goes out through comm.send, so the reply passes through onSend and uses up the next
            // sequence id. Because its payload is type 25, it is not queued as pending.
            comm.send(acknowledgement);
        }
    }

    @Override
    public void reset() {
        // Clears the queue and the counter together, so sequence ids restart at 0.
        pending.clear();
        sentCount = 0;
    }

    @Override
    public int getPendingCount() {
        return pending.size();
    }

    @Override
    public void onSend(Message msg) {
        ++sentCount;
        if (25 != msg.payloadType()) {
            pending.add(msg.sequenceId());
        }
    }

    @Override
    public long getSentCount() {
        return sentCount;
    }

    @Override
    public void onReceive(Message message) {
        if (message.payloadType() == 25) {
            handleAck(message);
        } else {
            sendAck(message);
        }
    }

    /**
     * Builds one AckerImpl per Comm2, asking the provider for an Interruptor on each create.
     */
    public static class FactoryImpl implements Factory {
        private final Provider<Interruptor> interruptorProvider;

        @Inject
        public FactoryImpl(Provider<Interruptor> interruptorProvider) {this.interruptorProvider = interruptorProvider;}

        @Override public Acker create(Comm2 comm2) {
            return new AckerImpl(interruptorProvider.get(), comm2);
        }
    }
}
