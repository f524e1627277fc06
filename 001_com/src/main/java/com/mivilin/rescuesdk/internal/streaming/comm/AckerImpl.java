/*
 * Limits how far tracked packets may run ahead of their acknowledgements, using a window of three
 * slots guarded by a ConditionVariable. Each sendTrackedPacket sends an ack packet and takes a
 * slot. When no slots remain the condition closes, and awaitAck blocks until an incoming
 * AckPacket, routed through handlePacket, returns a slot and reopens it. A disconnect control
 * event or cancel marks the acker disconnected and opens the condition for good, so waiters wake
 * and throw InterruptedException and later sends do nothing.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import android.os.ConditionVariable;

import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.AckPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ControlEventPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import org.slf4j.Logger;

public class AckerImpl implements Acker, RcPacketHandler {
    private static final AckPacket ACK_PACKET = new AckPacket();
    private static final int WINDOW_SIZE = 3;

    private boolean disconnected;
    private ConditionVariable ackCondition;
    /**
     * Free window slots, starting at WINDOW_SIZE; decremented per send and incremented per
     * received ack.
     */
    private int pendingAcks;

    private RcPacketSender packetSender;
    private final Logger logger;

    public AckerImpl(RcPacketSender packetSender) {
        // Starts open, so awaitAck does not block before any packet has been sent.
        ackCondition= new ConditionVariable(true);
        logger = InternalLoggerFactory.getClassLogger(getClass());
        this.disconnected = false;

        this.packetSender = packetSender;
        pendingAcks = WINDOW_SIZE;
    }

    private boolean handleControlEvent(ControlEventPacket ctlPacket) {
        boolean retVal;

        switch (ctlPacket.getValue()) {
            case 20: // disconnect
                logger.info("RCPackets: SPECIAL: Disconnect!");
                cancel();
                retVal = true;
                break;
            default:
                retVal = false;
        }

        return retVal;
    }

    private synchronized void onAckReceived() {
        pendingAcks++;
        ackCondition.open();
    }

    @Override
    public synchronized void cancel() {
        disconnected = true;
        ackCondition.open();
    }

    @Override
    public boolean handlePacket(Packet packet) {
        // Anything other than control events and acks returns false so the caller can offer the
        // packet to other handlers; control values other than 20 are also reported unhandled.
        if (packet instanceof ControlEventPacket) {
            return handleControlEvent((ControlEventPacket) packet);
        }

        if (packet instanceof AckPacket) {
            onAckReceived();
            return true;
        }

        return false;
    }

    @Override
    public synchronized void sendTrackedPacket() {
        if (disconnected) {
            return;
        }
        packetSender.send(ACK_PACKET);

        // Example: three sends take the count from 3 to 2, 1 and 0; at 0 the condition closes, and
        // one received ack brings it back to 1 and opens it.
        pendingAcks--;
        if (pendingAcks == 0) {
            ackCondition.close();
        }
    }

    /**
     * Not synchronized: block may wait indefinitely, and holding the monitor here would keep
     * onAckReceived and cancel from running to open the condition.
     */
    @Override
    public void awaitAck() throws InterruptedException {
        ackCondition.block();
        if (disconnected) {
            throw new InterruptedException();
        }
    }
}
