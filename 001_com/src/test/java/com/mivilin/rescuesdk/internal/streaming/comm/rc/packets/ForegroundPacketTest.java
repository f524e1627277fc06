package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import static org.junit.Assert.assertEquals;

import com.mivilin.rescuesdk.internal.comm.PacketReader;

import org.junit.Test;

/**
 * The notice the remote control client sends the peer when the app comes to the foreground.
 */
public class ForegroundPacketTest {

    @Test
    public void theForegroundNoticeGoesOutUnderTheForegroundTypeWithNoPayload() {
        PacketReader sent = new PacketReader(new ForegroundPacket().serialize(), 0);

        assertEquals(RcPacketConstants.foregroundPacketType, sent.getType());
        assertEquals(0, sent.getLength());
    }
}
