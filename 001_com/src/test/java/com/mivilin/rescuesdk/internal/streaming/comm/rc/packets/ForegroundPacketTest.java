package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import static org.junit.Assert.assertEquals;

import com.mivilin.rescuesdk.internal.comm.PacketReader;

import org.junit.Test;

/**
 * The notices the remote control client sends the peer when the app comes to the foreground or
 * goes to the background.
 */
public class ForegroundPacketTest {

    @Test
    public void theForegroundNoticeGoesOutUnderTheForegroundTypeWithNoPayload() {
        PacketReader sent = new PacketReader(new ForegroundPacket().serialize(), 0);

        assertEquals(RcPacketConstants.foregroundPacketType, sent.getType());
        assertEquals(0, sent.getLength());
    }

    @Test
    public void theBackgroundNoticeGoesOutUnderTheBackgroundType() {
        PacketReader sent = new PacketReader(new BackgroundPacket().serialize(), 0);

        assertEquals(RcPacketConstants.backgroundPacketType, sent.getType());
    }
}
