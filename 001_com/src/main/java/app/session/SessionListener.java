/*
 * Callback contract for API errors, SessionState changes and TechnicianAvailability changes.
 */
package app.session;

public interface SessionListener {
    void onError(ApiErrorCode errorCode);
    void onStateChanged(SessionState state);
    void onAvailabilityChanged(TechnicianAvailability availability);
}
