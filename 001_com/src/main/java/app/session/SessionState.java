/*
 * Session lifecycle states reported through SessionListener.onStateChanged, from connecting
 * through streaming and hold to closure by either side.
 */
package app.session;

public enum SessionState {
    CAMERA_STREAMING_STARTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    DISPLAY_STREAMING_STARTED,
    DISPLAY_STREAMING_STOPPED,
    RECONNECTING,

    SESSION_CLOSED_BY_TECHNICIAN,
    SESSION_CLOSED_BY_USER,
    SESSION_ON_HOLD,
    WAITING_FOR_TECHNICIAN,
}
