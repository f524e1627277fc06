/*
 * Read-only key event. It has no serialize method, and its constructor is private, so instances
 * come only from the Parser. The Parser reads four ints in fixed wire order: key code, action,
 * flags, timestamp.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketReader;

public class KeyboardPacket implements Packet {
  public static class Parser implements PacketParser {
    @Override
    public KeyboardPacket parse(PacketReader reader) {
      return new KeyboardPacket(reader);
    }
  }

  private int keyCode;
  private int keyAction;
  private int keyFlags;
  private int keyTimestamp;

  private KeyboardPacket(PacketReader reader){
    keyCode = reader.readInt();
    keyAction = reader.readInt();
    keyFlags = reader.readInt();
    keyTimestamp = reader.readInt();
  }

  public int getKeyFlags() {
    return keyFlags;
  }

  public int getKeyCode() {
    return keyCode;
  }

  public int getKeyAction() {
    return keyAction;
  }

  public int getKeyTimestamp() {
    return keyTimestamp;
  }
}
