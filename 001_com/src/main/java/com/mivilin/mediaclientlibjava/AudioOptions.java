package com.mivilin.mediaclientlibjava;

/**
 * Audio processing options of a media session (SWIG wrapper of the native object).
 */
public class AudioOptions {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public AudioOptions(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public AudioOptions() {
        this(MediaClientLibSwigJNI.new_AudioOptions(), true);
    }

    public static long getCPtr(AudioOptions obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MediaClientLibSwigJNI.delete_AudioOptions(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public boolean getEchoCancellation() {
        return MediaClientLibSwigJNI.AudioOptions_getEchoCancellation(swigCPtr, this);
    }

    public AudioOptions setEchoCancellation(boolean value) {
        MediaClientLibSwigJNI.AudioOptions_setEchoCancellation(swigCPtr, this, value);
        return this;
    }

    public boolean getNoiseSuppression() {
        return MediaClientLibSwigJNI.AudioOptions_getNoiseSuppression(swigCPtr, this);
    }

    public AudioOptions setNoiseSuppression(boolean value) {
        MediaClientLibSwigJNI.AudioOptions_setNoiseSuppression(swigCPtr, this, value);
        return this;
    }

    public boolean getAutoGainControl() {
        return MediaClientLibSwigJNI.AudioOptions_getAutoGainControl(swigCPtr, this);
    }

    public AudioOptions setAutoGainControl(boolean value) {
        MediaClientLibSwigJNI.AudioOptions_setAutoGainControl(swigCPtr, this, value);
        return this;
    }

    public boolean getHighpassFilter() {
        return MediaClientLibSwigJNI.AudioOptions_getHighpassFilter(swigCPtr, this);
    }

    public AudioOptions setHighpassFilter(boolean value) {
        MediaClientLibSwigJNI.AudioOptions_setHighpassFilter(swigCPtr, this, value);
        return this;
    }

    public boolean getGoogEchoCancellation() {
        return MediaClientLibSwigJNI.AudioOptions_getGoogEchoCancellation(swigCPtr, this);
    }

    public AudioOptions setGoogEchoCancellation(boolean value) {
        MediaClientLibSwigJNI.AudioOptions_setGoogEchoCancellation(swigCPtr, this, value);
        return this;
    }

    public boolean getAudioMirroring() {
        return MediaClientLibSwigJNI.AudioOptions_getAudioMirroring(swigCPtr, this);
    }

    public AudioOptions setAudioMirroring(boolean value) {
        MediaClientLibSwigJNI.AudioOptions_setAudioMirroring(swigCPtr, this, value);
        return this;
    }

    public boolean isSet() {
        return MediaClientLibSwigJNI.AudioOptions_isSet(swigCPtr, this);
    }
}
