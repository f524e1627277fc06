/*
 * Implements MediaSession by passing each call straight to a private native method. The first
 * argument is always the handle returned by the inherited getReference(). Listeners, options,
 * messages and numbers go to native code unchanged, with no checks in Java, and results come back
 * directly from the native calls. The handle is set once through the constructor.
 */
package com.mivilin.mediaclientlibjava;

/**
 * Package-private and final, so outside code reaches it only through the MediaSession interface.
 */
final class MediaSessionImpl extends ABaseReferenceHolder implements MediaSession {

    /**
     * Passes the native handle to the superclass without validating it here.
     */
    public MediaSessionImpl(long reference) {
        super(reference);
    }

    /**
     * The native methods take the handle as an explicit argument instead of reading it from the
     * object.
     */
    private native void nativeConnect(long reference);
    private native void nativeDisconnect(long reference);
    private native void nativeRelease(long reference);
    private native void nativeSetRemoteVideoFrameListener(long reference, IVideoFrameListener videoFrameListener);
    private native void nativeSetVideoCaptureListener(long reference, IVideoCaptureListener videoCaptureListener);
    private native void nativeSetMediaSessionListener(long reference, IMediaSessionListener mediaSessionListener);
    private native void nativeSetEndpointMessageListener(long reference, IEndpointMessageListener endpointMessageListener);
    private native void nativeSendEndpointMessage(long reference, String message);
    private native void nativeSetAudioOptions(long reference, AudioOptions audioOptions);
    private native void nativeSetNetwork(long reference, Network network);
    private native void nativeSetStreamSendingFps(long reference, byte fps);
    private native void nativeSetTrafficReportInterval(long reference, int seconds);
    private native void nativeSetCallQualityReportInterval(long reference, int miliseconds);
    private native void nativeSetStatisticsReportInterval(long reference, int miliseconds);
    private native void nativeSetUxReportInterval(long reference, int miliseconds);
    private native boolean nativeSubscribeUXEvent(long reference, UserExperienceEventType uxEvent, double threshold);
    private native void nativeUnsubscribeUXEvent(long reference, UserExperienceEventType uxEvent);
    private native TrafficReport nativeGetTrafficReport(long reference);
    private native void nativePlayTestSound(long reference);
    private native boolean nativeStopPlayout(long reference);
    private native boolean nativeStartPlayout(long reference);
    private native void nativeStartLocalStreamSending(long reference, boolean bool, boolean bool2);
    private native void nativeStopLocalStreamSending(long reference, boolean bool, boolean bool2);

    @Override
    public void connect() {
        nativeConnect(getReference());
    }

    /**
     * Hands the handle to nativeRelease. How later calls behave then depends on the native side.
     */
    @Override
    public void release() {
        nativeRelease(getReference());
    }

    /**
     * The listener is forwarded as given, and a null value is not checked in Java.
     */
    @Override
    public void setRemoteVideoFrameListener(IVideoFrameListener videoFrameListener) {
        nativeSetRemoteVideoFrameListener(getReference(), videoFrameListener);
    } 
    
    @Override
    public void setVideoCaptureListener(IVideoCaptureListener videoCaptureListener) {
        nativeSetVideoCaptureListener(getReference(), videoCaptureListener);
    }
    
    @Override
    public void setMediaSessionListener(IMediaSessionListener mediaSessionListener) {
        nativeSetMediaSessionListener(getReference(), mediaSessionListener);
    }    

    @Override
    public void setEndpointMessageListener(IEndpointMessageListener endpointMessageListener) {
        nativeSetEndpointMessageListener(getReference(), endpointMessageListener);
    }

    @Override
    public void sendEndpointMessage(String message) {
        // The message string is passed unchanged; no encoding or length check is done in Java.
        nativeSendEndpointMessage(getReference(), message);
    }

    @Override
    public void setAudioOptions(AudioOptions audioOptions) {
        nativeSetAudioOptions(getReference(), audioOptions);
    }
    
    @Override
    public void setNetwork(Network network) {
        nativeSetNetwork(getReference(), network);
    }    
    
    /**
     * Java byte is signed, so the rate can only range from -128 to 127. For example, (byte) 200
     * arrives as -56.
     */
    @Override
    public void setStreamSendingFps(byte fps) {
        nativeSetStreamSendingFps(getReference(), fps);
    }
    
    /**
     * This interval is in seconds. The call-quality, statistics and UX intervals below are in
     * milliseconds, as their parameter names show.
     */
    @Override
    public void setTrafficReportInterval(int seconds) {
        nativeSetTrafficReportInterval(getReference(), seconds);
    }
    
    @Override
    public void setCallQualityReportInterval(int miliseconds) {
        nativeSetCallQualityReportInterval(getReference(), miliseconds);
    }
    
    @Override
    public void setStatisticsReportInterval(int miliseconds) {
        nativeSetStatisticsReportInterval(getReference(), miliseconds);
    }

    @Override
    public void setUxReportInterval(int milliseconds) {
        nativeSetUxReportInterval(getReference(), milliseconds);
    }

    /**
     * Returns the native call's boolean as the subscription result.
     */
    @Override
    public boolean subscribeUXEvent(UserExperienceEventType uxEvent, double threshold) {
        return nativeSubscribeUXEvent(getReference(), uxEvent, threshold);
    }

    @Override
    public void unsubscribeUXEvent(UserExperienceEventType uxEvent) {
        nativeUnsubscribeUXEvent(getReference(), uxEvent);
    }
    
    @Override
    public TrafficReport getTrafficReport() {
        // Returns the TrafficReport object built by the native call as it is.
        return nativeGetTrafficReport(getReference());
    }   
    
    @Override
    public void playTestSound() {
        nativePlayTestSound(getReference());
    }

    @Override
    public boolean stopPlayout() {
        // The boolean reports whether the native request succeeded.
        return nativeStopPlayout(getReference());
    }
    
    @Override
    public boolean startPlayout() {
        return nativeStartPlayout(getReference());
    }
    @Override
    public void startLocalStreamSending(boolean bool, boolean bool2) {
        // Both flags are forwarded in the same order.
        nativeStartLocalStreamSending(getReference(), bool, bool2);
    }
    
    @Override
    public void stopLocalStreamSending(boolean bool, boolean bool2) {
        nativeStopLocalStreamSending(getReference(), bool, bool2);
    }

}
