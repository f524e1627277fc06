/*
 * Describes a screen as packet type 101: its width and height, the current and default quality
 * codes, and lists of offered quality codes and resolution pairs. The two public constructors
 * build a single-choice packet whose lists hold only the given quality and size. The private
 * reader constructor parses full lists after bounds-checking the counts. Serialize writes six
 * header ints, then the qualities, then the flattened resolutions.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;
import com.mivilin.rescuesdk.internal.comm.PacketReader;
import com.mivilin.rescuesdk.internal.streaming.Quality;

import java.util.Arrays;

public class ScreenInfoPacket implements WritablePacket {

  private int width;
  private int height;

  private int quality;
  private int defaultQuality;
  private int[] qualities;
  private int[] resolutions;

  /**
   * Maps Quality to its wire code: MONO 4, LOW 8, MED 16, and any other value 32. A null argument
   * throws NullPointerException from the switch.
   */
  static int qualityToCode(Quality q) {
    switch (q) {
      case MONO:
        return 4;
      case LOW:
        return 8;
      case MED:
        return 16;
      default:
        return 32;
    }
  }

  public ScreenInfoPacket(int w, int h, Quality quality) {
    this.width = w;
    this.height = h;
    this.quality = qualityToCode(quality);
    this.defaultQuality = this.quality;
    // Single-entry lists: a 1280x720 packet at MED serializes qualities {16} and resolutions
    // {1280, 720}.
    this.qualities = new int[] { this.quality };
    this.resolutions = new int[] { w, h };
  }

  public ScreenInfoPacket(int w, int h, int quality) {
    this.width = w;
    this.height = h;
    this.quality = quality;
    this.defaultQuality = quality;
    this.qualities = new int[]{quality};
    this.resolutions = new int[]{w,h};
  }

  private ScreenInfoPacket(PacketReader pc) {
    int length = pc.getLength();
    this.width = pc.readInt();
    this.height = pc.readInt();
    this.quality = pc.readInt();
    this.defaultQuality = pc.readInt();
    int qualityCount = pc.readInt();
    int resolutionCount = pc.readInt();

    // The counts come from the wire, so they are checked against the reader's length before any
    // array is allocated, and the long arithmetic keeps huge counts from overflowing. For example,
    // one quality and one resolution need (6 + 1 + 2) * 4 = 36 bytes.
    if (qualityCount < 0 || resolutionCount < 0
        || (6L + qualityCount + 2L * resolutionCount) * 4L > length) {
      throw new IllegalArgumentException("Invalid screen info counts: " + qualityCount + ", " + resolutionCount);
    }

    this.qualities = new int[qualityCount];
    for (int i = 0; i < qualityCount; ++i) {
      this.qualities[i] = pc.readInt();
    }

    // each resolution is a width/height pair
    this.resolutions = new int[resolutionCount * 2];
    for (int i = 0; i < resolutionCount*2; ++i) {
      this.resolutions[i] = pc.readInt();
    }
  }

  @Override
  public byte[] serialize() {
    // resolutions.length already counts both ints of each pair, so one quality and one resolution
    // give (6 + 1 + 2) * 4 = 36 bytes.
    int messageLen = (6 + qualities.length + resolutions.length) * 4;

    PacketBuilder pb = new PacketBuilder(RcPacketConstants.screenInfoPacketType, messageLen);

    // The sixth int is the pair count, resolutions.length / 2, which matches the parser's
    // resolutionCount.
    pb.putInts(this.width,
               this.height,
               this.quality,
               this.defaultQuality,
               this.qualities.length,
               this.resolutions.length / 2);

    for (int i : this.qualities) {
      pb.putInt(i);
    }

    for (int i : this.resolutions) {
      pb.putInt(i);
    }

    return pb.build();
  }

  public int getQuality() {
    return quality;
  }

  public int getDefaultQuality() {
    return defaultQuality;
  }

  public int[] getQualities() {
    // Returns the packet's own array, so changes to it alter later serialize output, equals and
    // hashCode.
    return qualities;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // Because this compares getClass, a subclass instance never equals a plain ScreenInfoPacket.
    if (getClass() != o.getClass()) return false;

    ScreenInfoPacket other = (ScreenInfoPacket) o;

    if (this.quality != other.quality) return false;
    if (this.defaultQuality != other.defaultQuality) return false;

    if (!Arrays.equals(qualities, other.qualities)) return false;
    if (this.height != other.height) return false;
    if (!Arrays.equals(resolutions, other.resolutions)) return false;
    if (this.width != other.width) return false;

    return true;
  }


  public int getHeight() {
    return height;
  }

  public int[] getResolutions() {
    // Returns the packet's own flattened width/height array, with the same sharing as
    // getQualities.
    return resolutions;
  }

  public int getWidth() {
    return width;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + quality;
    result = prime * result + defaultQuality;

    result = prime * result + Arrays.hashCode(qualities);
    result = prime * result + height;
    result = prime * result + Arrays.hashCode(resolutions);
    result = prime * result + width;

    return result;
  }

  public static class Parser implements PacketParser {
    @Override
    public ScreenInfoPacket parse(PacketReader reader) {
      return new ScreenInfoPacket(reader);
    }
  }
}
