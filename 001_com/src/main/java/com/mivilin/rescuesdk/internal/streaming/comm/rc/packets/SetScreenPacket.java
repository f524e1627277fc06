package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketReader;

/**
 * Sent by the technician to ask for the screen to be set up again; it carries no payload.
 */
public class SetScreenPacket implements Packet {

  public static class Parser implements PacketParser {
    @Override
    public SetScreenPacket parse(PacketReader reader) {
      return new SetScreenPacket();
    }
  }
}
