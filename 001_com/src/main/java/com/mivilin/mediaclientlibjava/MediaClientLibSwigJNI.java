/*
 * Declares the static native entry points behind the AudioOptions, SessionVideoConstraint,
 * SessionFeatures and TrafficReport wrappers. Each native object is handled as a long handle: a
 * new_ method returns one, accessors take it as their first argument, and delete_ takes it back.
 * Constructor variants with a numbered suffix differ only in how many trailing arguments they
 * take, so a wrapper can pass just the leading arguments it has.
 */
package com.mivilin.mediaclientlibjava;

public class MediaClientLibSwigJNI {

  //from class AudioOptions
  public final static native long new_AudioOptions();
  /**
   * Each accessor takes the native handle and then the Java wrapper it belongs to. Passing the
   * wrapper as an argument keeps it reachable for the whole native call. Getters return the flag
   * as a plain boolean. Setters take the new flag last and return a long instead of void.
   */
  public final static native boolean AudioOptions_getEchoCancellation(long jarg1, AudioOptions jarg1_);
  public final static native long AudioOptions_setEchoCancellation(long jarg1, AudioOptions jarg1_,boolean jarg2);
  public final static native boolean AudioOptions_getNoiseSuppression(long jarg1, AudioOptions jarg1_);
  public final static native long AudioOptions_setNoiseSuppression(long jarg1, AudioOptions jarg1_,boolean jarg2);
  public final static native boolean AudioOptions_getAutoGainControl(long jarg1, AudioOptions jarg1_);
  public final static native long AudioOptions_setAutoGainControl(long jarg1, AudioOptions jarg1_,boolean jarg2);
  public final static native boolean AudioOptions_getHighpassFilter(long jarg1, AudioOptions jarg1_);
  public final static native long AudioOptions_setHighpassFilter(long jarg1, AudioOptions jarg1_,boolean jarg2);
  public final static native boolean AudioOptions_getGoogEchoCancellation(long jarg1, AudioOptions jarg1_);
  public final static native long AudioOptions_setGoogEchoCancellation(long jarg1, AudioOptions jarg1_,boolean jarg2);
  public final static native boolean AudioOptions_getAudioMirroring(long jarg1, AudioOptions jarg1_);
  public final static native long AudioOptions_setAudioMirroring(long jarg1, AudioOptions jarg1_,boolean jarg2);
  /**
   * Returns a boolean that the native side computes for the options behind the handle.
   */
  public final static native boolean AudioOptions_isSet(long jarg1, AudioOptions jarg1_);
  /**
   * Takes a handle obtained from new_AudioOptions. The handle should be passed here only once and
   * not used after that.
   */
  public final static native void delete_AudioOptions(long jarg1);

  //from class SessionVideoConstraint
  public final static native long new_SessionVideoConstraint__SWIG_0(int jarg1,int jarg2,int jarg3);
  /**
   * The four constructors run from three int arguments in _0 down to none in _3, each dropping the
   * last argument of the one before. For example, _1 receives the first two values of _0 and
   * leaves out the third.
   */
  public final static native long new_SessionVideoConstraint__SWIG_1(int jarg1,int jarg2);
  public final static native long new_SessionVideoConstraint__SWIG_2(int jarg1);
  public final static native long new_SessionVideoConstraint__SWIG_3();
  /**
   * Each getter returns the int read through the handle. The Java wrapper is passed along as with
   * the other accessors.
   */
  public final static native int SessionVideoConstraint_getMaxWidth(long jarg1, SessionVideoConstraint jarg1_);
  public final static native int SessionVideoConstraint_getMaxHeight(long jarg1, SessionVideoConstraint jarg1_);
  public final static native int SessionVideoConstraint_getMaxFps(long jarg1, SessionVideoConstraint jarg1_);
  public final static native boolean SessionVideoConstraint_isSet(long jarg1, SessionVideoConstraint jarg1_);
  /**
   * Frees a handle created by one of the four numbered constructors.
   */
  public final static native void delete_SessionVideoConstraint(long jarg1);

  //from class SessionFeatures
  public final static native long new_SessionFeatures__SWIG_0(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, int jarg8, boolean jarg9, int jarg10, int jarg11, boolean jarg12);
  /**
   * SessionFeatures constructors shrink from the full list in _0 by dropping the last argument
   * each time. For example, _1 lacks jarg12 and _9 ends at jarg3. The step from _10 to _11 removes
   * jarg2 and jarg2_ together, because they are the handle and the wrapper of a single
   * SessionVideoConstraint argument. _11 keeps only jarg1, and _12 takes nothing.
   */
  public final static native long new_SessionFeatures__SWIG_1(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, int jarg8, boolean jarg9, int jarg10, int jarg11);
  public final static native long new_SessionFeatures__SWIG_2(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, int jarg8, boolean jarg9, int jarg10);
  public final static native long new_SessionFeatures__SWIG_3(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, int jarg8, boolean jarg9);
  public final static native long new_SessionFeatures__SWIG_4(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, int jarg8);
  public final static native long new_SessionFeatures__SWIG_5(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native long new_SessionFeatures__SWIG_6(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native long new_SessionFeatures__SWIG_7(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_, boolean jarg3, boolean jarg4, boolean jarg5);
  public final static native long new_SessionFeatures__SWIG_8(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_, boolean jarg3, boolean jarg4);
  public final static native long new_SessionFeatures__SWIG_9(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_, boolean jarg3);
  /**
   * A SessionVideoConstraint is passed both as its raw handle and as its wrapper object.
   */
  public final static native long new_SessionFeatures__SWIG_10(boolean jarg1, long jarg2, SessionVideoConstraint jarg2_);
  public final static native long new_SessionFeatures__SWIG_11(boolean jarg1);
  public final static native long new_SessionFeatures__SWIG_12();
  public final static native boolean SessionFeatures_isScreenShare(long jarg1, SessionFeatures jarg1_);
  /**
   * Returns a raw long handle to a SessionVideoConstraint rather than a wrapper object, so the
   * caller has to wrap it before using the Java accessors.
   */
  public final static native long SessionFeatures_getSessionVideoConstraint(long jarg1, SessionFeatures jarg1_);
  public final static native boolean SessionFeatures_getUseDesktopAudioCaptureDevice(long jarg1, SessionFeatures jarg1_);
  public final static native boolean SessionFeatures_isUseDefaultStreamForAudio(long jarg1, SessionFeatures jarg1_);
  public final static native boolean SessionFeatures_isBlockPrivateIPEnabled(long jarg1, SessionFeatures jarg1_);
  public final static native boolean SessionFeatures_isHwVideoDecodingEnabled(long jarg1, SessionFeatures jarg1_);
  public final static native boolean SessionFeatures_isHwVideoEncodingEnabled(long jarg1, SessionFeatures jarg1_);
  public final static native boolean SessionFeatures_isMinimisePlayoutDelayEnabled(long jarg1, SessionFeatures jarg1_);
  public final static native int SessionFeatures_getDataBandwidthLimit(long jarg1, SessionFeatures jarg1_);
  public final static native int SessionFeatures_getIceCheckingTimeout(long jarg1, SessionFeatures jarg1_);
  public final static native int SessionFeatures_getVideoFrameResendRate(long jarg1, SessionFeatures jarg1_);
  public final static native boolean SessionFeatures_isPeriodicReportSendingEnabled(long jarg1, SessionFeatures jarg1_);
  /**
   * Frees a handle created by any of the thirteen SessionFeatures constructors.
   */
  public final static native void delete_SessionFeatures(long jarg1);

  //from class TrafficReport
  public final static native long new_TrafficReport();
  /**
   * Each TrafficReport field has a native set and get pair. Values cross as java.math.BigInteger
   * rather than long, in both directions.
   */
  public final static native void TrafficReport_bytesSent_set(long jarg1, TrafficReport jarg1_, java.math.BigInteger jarg2);
  public final static native java.math.BigInteger TrafficReport_bytesSent_get(long jarg1, TrafficReport jarg1_);
  public final static native void TrafficReport_bytesReceived_set(long jarg1, TrafficReport jarg1_, java.math.BigInteger jarg2);
  public final static native java.math.BigInteger TrafficReport_bytesReceived_get(long jarg1, TrafficReport jarg1_);
  public final static native void TrafficReport_availableSendBitrate_set(long jarg1, TrafficReport jarg1_, java.math.BigInteger jarg2);
  public final static native java.math.BigInteger TrafficReport_availableSendBitrate_get(long jarg1, TrafficReport jarg1_);
  public final static native void TrafficReport_bandwidthSent_set(long jarg1, TrafficReport jarg1_, java.math.BigInteger jarg2);
  public final static native java.math.BigInteger TrafficReport_bandwidthSent_get(long jarg1, TrafficReport jarg1_);
  public final static native void TrafficReport_bandwidthReceived_set(long jarg1, TrafficReport jarg1_, java.math.BigInteger jarg2);
  public final static native java.math.BigInteger TrafficReport_bandwidthReceived_get(long jarg1, TrafficReport jarg1_);
  /**
   * Frees a handle from new_TrafficReport.
   */
  public final static native void delete_TrafficReport(long jarg1);
}
