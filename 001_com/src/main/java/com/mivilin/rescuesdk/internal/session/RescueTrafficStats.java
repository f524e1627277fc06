/*
 * Immutable pair of transmitted and received totals with value equality, so two snapshots holding
 * the same counts are equal and hash alike.
 */
package com.mivilin.rescuesdk.internal.session;

/**
 * Containing an overall traffic counter for Rescue session
 */
public final class RescueTrafficStats {
  private final long received;

  private final long transmitted;

  /**
   * Takes transmitted first and received second, the reverse of the field order, so swapped
   * arguments compile without complaint.
   */
  public RescueTrafficStats(long transmitted, long received) {
    this.transmitted = transmitted;
    this.received = received;
  }

  public long getReceived() {
    return received;
  }

  public long getTransmitted() {
    return transmitted;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (RescueTrafficStats.class != obj.getClass()) {
      return false;
    }
    final RescueTrafficStats other = (RescueTrafficStats) obj;
    if (this.received != other.received) {
      return false;
    }
    if (this.transmitted != other.transmitted) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each long is folded to an int by XORing its high and low 32-bit halves; e.g. received 1 and
    // transmitted 2 give (31+1)*31+2 = 994.
    int result = 31 + (int) (this.received ^ (this.received >>> 32));
    result = result * 31 + (int) (this.transmitted ^ (this.transmitted >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("RescueTrafficStats [received=").append(received)
      .append(", transmitted=").append(transmitted).append("]").toString();
  }
}
