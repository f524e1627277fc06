package com.mivilin.mediaclientlibjava;

/**
 * Receives the state changes of a media session.
 */
public interface IMediaSessionListener {

    void OnConnected();

    void OnDisconnected();

    void OnClosed();

    void OnSessionError(ErrorCode errorCode, String errorMessage);

    void OnDataChannelConnected();

    void OnDataChannelClosed();

    void OnNewStream(String streamId);

    void OnPeerDisconnected(String peerId);

    void OnLocalAudioSendingStarted();

    void OnLocalAudioSendingStopped();

    void OnLocalVideoSendingStarted();

    void OnLocalVideoSendingStopped();

    void OnCallQualityChanged(CallQuality callQuality);

    void OnPlayoutVolumeLevelChanged(float volume);

    void OnRecordingVolumeLevelChanged(float volume);

    void OnUserExperienceChanged(UserExperienceEventType eventType, boolean status);

    void OnUserExperienceChanged(String peerId, UserExperienceEventType eventType, boolean status);
}
