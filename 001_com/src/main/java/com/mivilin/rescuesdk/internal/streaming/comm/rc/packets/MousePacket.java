/*
 * Mouse event holding position, button, wheel and flags as five ints. The Parser reads them in the
 * order x, y, button, wheel, flags. The public constructor builds one directly, but the class
 * itself defines no serialize method.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketReader;

public class MousePacket implements Packet {

  public static class Parser implements PacketParser {
    @Override
    public MousePacket parse(PacketReader reader) {
      return new MousePacket(reader);
    }
  }

  private int x;
  private int y;
  private int button;
  private int wheel;
  private int flags;

  public int getButton() {
    return button;
  }

  public int getFlags() {
    return flags;
  }

  public int getWheel() {
    return wheel;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public MousePacket(int x, int y, int button, int wheel, int flags ) {
    this.x = x;
    this.y = y;
    this.button = button;
    this.wheel = wheel;
    this.flags = flags;
  }

  private MousePacket(PacketReader r) {

    x = r.readInt();
    y = r.readInt();
    button = r.readInt();
    wheel = r.readInt();
    flags = r.readInt();
  }
}
