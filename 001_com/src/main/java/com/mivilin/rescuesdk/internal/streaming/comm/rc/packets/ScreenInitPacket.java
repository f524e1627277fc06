package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;
import com.mivilin.rescuesdk.internal.streaming.Quality;

/**
 * Announces the screen that the following screen packets describe: its size, the quality code and
 * whether the receiver is to reset what it shows.
 */
public class ScreenInitPacket implements WritablePacket {
  private final int width;
  private final int height;
  private final int quality;
  private final boolean reset;

  public ScreenInitPacket(int width, int height, int quality, boolean reset) {
    this.width = width;
    this.height = height;
    this.quality = quality;
    this.reset = reset;
  }

  /**
   * The quality goes out under the same code that ScreenInfoPacket sends.
   */
  public ScreenInitPacket(int width, int height, Quality quality, boolean reset) {
    this(width, height, ScreenInfoPacket.qualityToCode(quality), reset);
  }

  @Override
  public byte[] serialize() {
    return new PacketBuilder(RcPacketConstants.screenInitPacketType, 16)
        .putInts(width, height, quality, reset ? 1 : 0)
        .build();
  }
}
