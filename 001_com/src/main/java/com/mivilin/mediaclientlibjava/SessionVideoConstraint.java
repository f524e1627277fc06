/*
 * Wraps a native limit on video width, height and frame rate, built through MediaClientLibSwigJNI
 * and read back from the native object on every getter call. The shorter constructors drop
 * trailing limits and leave them to the matching native overload. Ownership and release follow the
 * same pointer-and-flag scheme as SessionFeatures.
 */
package com.mivilin.mediaclientlibjava;

public class SessionVideoConstraint {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SessionVideoConstraint(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public SessionVideoConstraint(int maxWidth, int maxHeight, int maxFps) {
        this(MediaClientLibSwigJNI.new_SessionVideoConstraint__SWIG_0(maxWidth, maxHeight, maxFps), true);
    }

    public SessionVideoConstraint(int maxWidth, int maxHeight) {
        this(MediaClientLibSwigJNI.new_SessionVideoConstraint__SWIG_1(maxWidth, maxHeight), true);
    }

    public SessionVideoConstraint(int maxWidth) {
        this(MediaClientLibSwigJNI.new_SessionVideoConstraint__SWIG_2(maxWidth), true);
    }

    public SessionVideoConstraint() {
        this(MediaClientLibSwigJNI.new_SessionVideoConstraint__SWIG_3(), true);
    }

    /**
     * SessionFeatures constructors use this to forward the constraint; null gives 0.
     */
    public static long getCPtr(SessionVideoConstraint obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Frees only when owned and zeroes the pointer either way, so repeated calls do nothing
     * further.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MediaClientLibSwigJNI.delete_SessionVideoConstraint(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public int getMaxFps() {
    	return MediaClientLibSwigJNI.SessionVideoConstraint_getMaxFps(swigCPtr, this);
    }

    public int getMaxHeight() {
    	return MediaClientLibSwigJNI.SessionVideoConstraint_getMaxHeight(swigCPtr, this);
    }

    public int getMaxWidth() {
    	return MediaClientLibSwigJNI.SessionVideoConstraint_getMaxWidth(swigCPtr, this);
    }

    /**
     * Reads the native isSet flag; the Java object keeps no copy of the limits.
     */
    public boolean isSet() {
    	return MediaClientLibSwigJNI.SessionVideoConstraint_isSet(swigCPtr, this);
    }

}
