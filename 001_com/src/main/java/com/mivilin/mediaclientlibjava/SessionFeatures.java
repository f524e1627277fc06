/*
 * Holds a handle to a native session-feature settings object, and lets Java build and read it
 * through MediaClientLibSwigJNI calls. Each public constructor hands its arguments to a matching
 * native constructor and keeps the returned pointer as an owned handle. The getters pass that
 * pointer back on every read, so no value is cached in Java. Memory is released either by an
 * explicit delete or by finalize; both go through the same guarded path, so delete frees the
 * native object at most once. The SessionVideoConstraint argument is passed by its own native
 * pointer, which links the two wrapper classes.
 */
package com.mivilin.mediaclientlibjava;

public class SessionFeatures {
    /**
     * Address of the native object; zero means there is none, either because none was given or
     * because delete has already run.
     */
    private transient long swigCPtr;
    /**
     * True when this wrapper is responsible for freeing the native object; delete sets it to false
     * before freeing.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native pointer without copying it; pass cMemoryOwn false when something
     * else frees that object, so delete here only forgets the address.
     */
    public SessionFeatures(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Full form: every setting is passed through, and this wrapper owns the resulting native
     * object. The video constraint goes as both its raw pointer and the Java object; a null
     * constraint is sent as pointer 0 through getCPtr.
     */
    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint, boolean useDesktopAudioCaptureDevice, boolean isScreenShare, boolean hwVideoDecodingEnabled, boolean hwVideoEncodingEnabled, boolean blockPrivateIPEnabled, int videorFrameResendRate, boolean runtimePeriodicVideoConstraintChange, int iceCheckingTimeout, int dataBandwidthLimit, boolean minimisePlayoutDelayEnabled) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_0(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint, useDesktopAudioCaptureDevice, isScreenShare, hwVideoDecodingEnabled, hwVideoEncodingEnabled, blockPrivateIPEnabled, videorFrameResendRate, runtimePeriodicVideoConstraintChange, iceCheckingTimeout, dataBandwidthLimit, minimisePlayoutDelayEnabled), true);
    }

    /**
     * Each shorter overload drops the last parameter of the one above and calls a different
     * numbered native constructor. The omitted settings are therefore whatever that native
     * overload supplies, not anything set in Java.
     */
    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint, boolean useDesktopAudioCaptureDevice, boolean isScreenShare, boolean hwVideoDecodingEnabled, boolean hwVideoEncodingEnabled, boolean blockPrivateIPEnabled, int videorFrameResendRate, boolean runtimePeriodicVideoConstraintChange, int iceCheckingTimeout, int dataBandwidthLimit) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_1(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint, useDesktopAudioCaptureDevice, isScreenShare, hwVideoDecodingEnabled, hwVideoEncodingEnabled, blockPrivateIPEnabled, videorFrameResendRate, runtimePeriodicVideoConstraintChange, iceCheckingTimeout, dataBandwidthLimit), true);
    }

    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint, boolean useDesktopAudioCaptureDevice, boolean isScreenShare, boolean hwVideoDecodingEnabled, boolean hwVideoEncodingEnabled, boolean blockPrivateIPEnabled, int videorFrameResendRate, boolean runtimePeriodicVideoConstraintChange, int iceCheckingTimeout) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_2(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint, useDesktopAudioCaptureDevice, isScreenShare, hwVideoDecodingEnabled, hwVideoEncodingEnabled, blockPrivateIPEnabled, videorFrameResendRate, runtimePeriodicVideoConstraintChange, iceCheckingTimeout), true);
    }

    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint, boolean useDesktopAudioCaptureDevice, boolean isScreenShare, boolean hwVideoDecodingEnabled, boolean hwVideoEncodingEnabled, boolean blockPrivateIPEnabled, int videorFrameResendRate, boolean runtimePeriodicVideoConstraintChange) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_3(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint, useDesktopAudioCaptureDevice, isScreenShare, hwVideoDecodingEnabled, hwVideoEncodingEnabled, blockPrivateIPEnabled, videorFrameResendRate, runtimePeriodicVideoConstraintChange), true);
    }

    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint, boolean useDesktopAudioCaptureDevice, boolean isScreenShare, boolean hwVideoDecodingEnabled, boolean hwVideoEncodingEnabled, boolean blockPrivateIPEnabled, int videorFrameResendRate) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_4(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint, useDesktopAudioCaptureDevice, isScreenShare, hwVideoDecodingEnabled, hwVideoEncodingEnabled, blockPrivateIPEnabled, videorFrameResendRate), true);
    }

    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint, boolean useDesktopAudioCaptureDevice, boolean isScreenShare, boolean hwVideoDecodingEnabled, boolean hwVideoEncodingEnabled, boolean blockPrivateIPEnabled) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_5(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint, useDesktopAudioCaptureDevice, isScreenShare, hwVideoDecodingEnabled, hwVideoEncodingEnabled, blockPrivateIPEnabled), true);
    }

    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint, boolean useDesktopAudioCaptureDevice, boolean isScreenShare, boolean hwVideoDecodingEnabled, boolean hwVideoEncodingEnabled) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_6(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint, useDesktopAudioCaptureDevice, isScreenShare, hwVideoDecodingEnabled, hwVideoEncodingEnabled), true);
    }

    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint, boolean useDesktopAudioCaptureDevice, boolean isScreenShare, boolean hwVideoDecodingEnabled) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_7(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint, useDesktopAudioCaptureDevice, isScreenShare, hwVideoDecodingEnabled), true);
    }

    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint, boolean useDesktopAudioCaptureDevice, boolean isScreenShare) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_8(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint, useDesktopAudioCaptureDevice, isScreenShare), true);
    }

    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint, boolean useDesktopAudioCaptureDevice) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_9(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint, useDesktopAudioCaptureDevice), true);
    }

    public SessionFeatures(boolean useDefaultStreamForAudio, SessionVideoConstraint videoConstraint) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_10(useDefaultStreamForAudio, SessionVideoConstraint.getCPtr(videoConstraint), videoConstraint), true);
    }

    /**
     * Only the audio stream choice is given; the video constraint and all later settings come from
     * the native side.
     */
    public SessionFeatures(boolean useDefaultStreamForAudio) {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_11(useDefaultStreamForAudio), true);
    }

    /**
     * With no arguments you get the native default object, which this wrapper still owns and
     * frees.
     */
    public SessionFeatures() {
        this(MediaClientLibSwigJNI.new_SessionFeatures__SWIG_12(), true);
    }

    /**
     * Gives the raw handle for passing to native calls; a null wrapper maps to 0, which is how the
     * constructors forward a missing video constraint.
     */
    public static long getCPtr(SessionFeatures obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Synchronized so that two threads calling delete, or delete racing finalize, cannot both
     * reach the native free.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
                // Only an owning wrapper frees the object; a borrowed pointer is simply dropped
                // below.
                if (this.swigCMemOwn) {
                    // Ownership is cleared first, so if the native free does not return normally,
                    // a later call still will not free the same object again.
                    this.swigCMemOwn = false;
                    MediaClientLibSwigJNI.delete_SessionFeatures(swigCPtr);
                }
            // The pointer is zeroed whether or not it was owned, so after delete every getter
            // hands the native side a 0 pointer.
            swigCPtr = 0;
        }
    }

    /**
     * Lets garbage collection release an owned native object that was never deleted explicitly,
     * through the same guarded delete.
     */
    public void finalize() {
        delete();
    }

    /**
     * Like every getter here, this reads the live native value through the stored pointer and
     * passes this alongside it; nothing is kept on the Java side.
     */
    public int getDataBandwidthLimit() {
      return MediaClientLibSwigJNI.SessionFeatures_getDataBandwidthLimit(swigCPtr, this);
    }

    public int getIceCheckingTimeout() {
      return MediaClientLibSwigJNI.SessionFeatures_getIceCheckingTimeout(swigCPtr, this);
    }

    /**
     * Each call builds a new Java wrapper marked as owner of the pointer the native call returns,
     * so that wrapper frees it when deleted or finalized.
     */
    public SessionVideoConstraint getSessionVideoConstraint() {
		return new SessionVideoConstraint(MediaClientLibSwigJNI.SessionFeatures_getSessionVideoConstraint(swigCPtr, this), true);
    }

    public boolean getUseDesktopAudioCaptureDevice() {
      return MediaClientLibSwigJNI.SessionFeatures_getUseDesktopAudioCaptureDevice(swigCPtr, this);
    }

    public int getVideoFrameResendRate() {
      return MediaClientLibSwigJNI.SessionFeatures_getVideoFrameResendRate(swigCPtr, this);
    }

    public boolean isBlockPrivateIPEnabled() {
      return MediaClientLibSwigJNI.SessionFeatures_isBlockPrivateIPEnabled(swigCPtr, this);
    }

    public boolean isHwVideoDecodingEnabled() {
      return MediaClientLibSwigJNI.SessionFeatures_isHwVideoDecodingEnabled(swigCPtr, this);
    }

    public boolean isHwVideoEncodingEnabled() {
      return MediaClientLibSwigJNI.SessionFeatures_isHwVideoEncodingEnabled(swigCPtr, this);
    }

    public boolean isMinimisePlayoutDelayEnabled() {
      return MediaClientLibSwigJNI.SessionFeatures_isMinimisePlayoutDelayEnabled(swigCPtr, this);
    }

    /**
     * None of the constructors above take a parameter for this flag, so its value comes wholly
     * from the native object.
     */
    public boolean isPeriodicReportSendingEnabled() {
      return MediaClientLibSwigJNI.SessionFeatures_isPeriodicReportSendingEnabled(swigCPtr, this);
    }

    public boolean isScreenShare() {
      return MediaClientLibSwigJNI.SessionFeatures_isScreenShare(swigCPtr, this);
    }

    public boolean isUseDefaultStreamForAudio() {
      return MediaClientLibSwigJNI.SessionFeatures_isUseDefaultStreamForAudio(swigCPtr, this);
    }

    /**
     * Named default for the frame resend rate. Nothing in this class applies it, so callers pass
     * it explicitly as videorFrameResendRate if they want it.
     */
    public final static int DEFAULT_VIDEO_FRAME_RESEND_RATE = 5;
    /**
     * 10*1000 evaluates to 10000, which the name marks as milliseconds, so ten seconds for the
     * iceCheckingTimeout argument.
     */
    public final static int DEFAULT_ICE_CHECKING_TIMEOUT_MS = 10*1000;
    /**
     * The value -1 marks dataBandwidthLimit as not given, as opposed to any real limit value.
     */
    public final static int DATA_BANDWIDTH_LIMIT_NOT_GIVEN = -1;
}
