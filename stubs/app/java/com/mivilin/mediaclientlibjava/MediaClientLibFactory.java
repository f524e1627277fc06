/*
 * Stand-in for the factory of the native media library (a WebRTC engine that encodes the camera
 * and plays the technician's audio), which no registry serves and which needs the device's
 * codecs. Its sessions hold their listeners and report the connection steps, so the SDK's
 * camera streaming code runs; no audio or video flows. It names the library's types that stand in
 * the app module, so it stands in stubs/app/java, which the app module compiles.
 */
package com.mivilin.mediaclientlibjava;

import android.content.Context;

public final class MediaClientLibFactory {

    private MediaClientLibFactory() {
    }

    public static MediaClientLib create(Context context) {
        return new MediaClientLib() {
            @Override
            public MediaSession createMSMMediaSession(Network network, SessionFeatures features, AudioOptions audioOptions, String name) {
                return new StandInMediaSession();
            }

            @Override
            public void release() {
            }
        };
    }

    /**
     * A media session without media: connect reports connected, release reports closed.
     */
    private static final class StandInMediaSession implements MediaSession {
        private IMediaSessionListener listener;

        @Override
        public void connect() {
            if (listener != null) {
                listener.OnConnected();
            }
        }

        @Override
        public void release() {
            if (listener != null) {
                listener.OnClosed();
            }
        }

        @Override
        public void setMediaSessionListener(IMediaSessionListener listener) {
            this.listener = listener;
        }

        @Override
        public void playTestSound() {
        }

        @Override
        public boolean stopPlayout() {
            return false;
        }

        @Override
        public boolean startPlayout() {
            return false;
        }

        @Override
        public TrafficReport getTrafficReport() {
            return null;
        }

        @Override
        public void setRemoteVideoFrameListener(IVideoFrameListener listener) {
        }

        @Override
        public void setVideoCaptureListener(IVideoCaptureListener listener) {
        }

        @Override
        public void setEndpointMessageListener(IEndpointMessageListener listener) {
        }

        @Override
        public void sendEndpointMessage(String message) {
        }

        @Override
        public void setAudioOptions(AudioOptions audioOptions) {
        }

        @Override
        public void setNetwork(Network network) {
        }

        @Override
        public void setStreamSendingFps(byte fps) {
        }

        @Override
        public void setTrafficReportInterval(int seconds) {
        }

        @Override
        public void setCallQualityReportInterval(int milliseconds) {
        }

        @Override
        public void setStatisticsReportInterval(int milliseconds) {
        }

        @Override
        public void setUxReportInterval(int milliseconds) {
        }

        @Override
        public boolean subscribeUXEvent(UserExperienceEventType uxEvent, double threshold) {
            return false;
        }

        @Override
        public void unsubscribeUXEvent(UserExperienceEventType uxEvent) {
        }

        @Override
        public void startLocalStreamSending(boolean audio, boolean video) {
        }

        @Override
        public void stopLocalStreamSending(boolean audio, boolean video) {
        }
    }
}
