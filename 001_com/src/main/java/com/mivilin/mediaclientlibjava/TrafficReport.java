/*
 * Wraps a native record of traffic counters: bytes and bandwidth in each direction, plus the
 * available send bitrate. Each getter and setter goes straight to the native fields through
 * MediaClientLibSwigJNI. Values set here are therefore what later reads return, and what any
 * native code holding the same pointer sees. All values travel as BigInteger in both directions.
 */
package com.mivilin.mediaclientlibjava;

import java.math.BigInteger;

public class TrafficReport {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts a pointer without copying it; the ownership flag decides whether delete frees it.
   */
  public TrafficReport(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Creates a new native record that this wrapper owns.
   */
  public TrafficReport() {
    this(MediaClientLibSwigJNI.new_TrafficReport(), true);
  }

  public static long getCPtr(TrafficReport obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, guarded release: ownership is cleared before the native free, and the pointer is
   * zeroed afterwards whether owned or not.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MediaClientLibSwigJNI.delete_TrafficReport(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public BigInteger getAvailableSendBitrate() {
    return MediaClientLibSwigJNI.TrafficReport_availableSendBitrate_get(swigCPtr, this);
  }

  public BigInteger getBandwidthReceived() {
    return MediaClientLibSwigJNI.TrafficReport_bandwidthReceived_get(swigCPtr, this);
  }

  public BigInteger getBandwidthSent() {
    return MediaClientLibSwigJNI.TrafficReport_bandwidthSent_get(swigCPtr, this);
  }

  public BigInteger getBytesReceived() {
    return MediaClientLibSwigJNI.TrafficReport_bytesReceived_get(swigCPtr, this);
  }

  public BigInteger getBytesSent() {
    return MediaClientLibSwigJNI.TrafficReport_bytesSent_get(swigCPtr, this);
  }

  /**
   * Writes straight into the native field, replacing whatever was stored there before.
   */
  public void setAvailableSendBitrate(BigInteger value) {
    MediaClientLibSwigJNI.TrafficReport_availableSendBitrate_set(swigCPtr, this, value);
  }

  public void setBandwidthReceived(BigInteger value) {
    MediaClientLibSwigJNI.TrafficReport_bandwidthReceived_set(swigCPtr, this, value);
  }

  public void setBandwidthSent(BigInteger value) {
    MediaClientLibSwigJNI.TrafficReport_bandwidthSent_set(swigCPtr, this, value);
  }

  public void setBytesReceived(BigInteger value) {
    MediaClientLibSwigJNI.TrafficReport_bytesReceived_set(swigCPtr, this, value);
  }

  public void setBytesSent(BigInteger value) {
    MediaClientLibSwigJNI.TrafficReport_bytesSent_set(swigCPtr, this, value);
  }

}
