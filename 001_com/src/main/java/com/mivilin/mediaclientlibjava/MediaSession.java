package com.mivilin.mediaclientlibjava;

/**
 * Handles the communication between the local and the remote endpoint.
 * Instances are released by calling {@code release}.
 */
public interface MediaSession {

    /**
     * Initiates connection
     */
    void connect();

    /**
     * Reports no result, unlike stopPlayout and startPlayout below. The interval setters take
     * mixed units: the traffic report interval is in seconds, the other intervals in milliseconds.
     */
    void playTestSound();
    /**
     * Stops playing of an incoming stream.
     * @return whether the request succeeded
     */
    boolean stopPlayout();

    /**
     * Starts playing of an incoming stream.
     * @see #stopPlayout
     * @return whether the request succeeded
     */
    boolean startPlayout();    
    /**
     * Query traffic report.
     */
    TrafficReport getTrafficReport();    
    /**
     * Set listener to listen video stream.
     */
    void setRemoteVideoFrameListener(IVideoFrameListener listener);
    
    /**
     * Set listener to listen video capture.
     */    
    void setVideoCaptureListener(IVideoCaptureListener listener);    
    /**
     * Set media session listener.
     */
    void setMediaSessionListener(IMediaSessionListener listener);
    /**
     * Set endpoint message listener
     * @see IEndpointMessageListener
     */    
    void setEndpointMessageListener(IEndpointMessageListener listener);
    /**
     * Send endpoint message.
     */    
    void sendEndpointMessage(String message);
    /**
     * Sets the audio options.
     */
    void setAudioOptions(AudioOptions audioOptions);
    /**
     * Set the network interface.
     */         
    void setNetwork(Network network);
    /**
     * Set the streams sending frame rate.
     */         
    void setStreamSendingFps(byte fps);
    /**
     * Set traffic report interval.
     */
    void setTrafficReportInterval(int seconds);
    /**
     * Set 'call quality report' interval for event listener.
     */
    void setCallQualityReportInterval(int miliseconds);
    /**
     * Set statistics report interval.
     */
    void setStatisticsReportInterval(int miliseconds);

    /**
     * Set ux report interval.
     */
    void setUxReportInterval(int miliseconds);

    /**
     * Add user experience event subscription.
     * @param uxEvent The type of uxEvent what is subscribed.
     * @param threshold Threshold of the subscription
     * @return Operation result success:true else false;
     */
    boolean subscribeUXEvent(UserExperienceEventType uxEvent, double threshold);

    /**
     * remove user experience event subscription.
     */
    void unsubscribeUXEvent(UserExperienceEventType uxEvent);

    /**
     * Start the local stream sending.
     */    
    void startLocalStreamSending(boolean bool, boolean bool2);
    /**
     * Stops stream sending of a corresponding stream.
     */
    void stopLocalStreamSending(boolean bool, boolean bool2);
    /**
     * Release media session.
     */
    void release();
}
