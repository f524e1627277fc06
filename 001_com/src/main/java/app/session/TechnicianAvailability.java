/*
 * Two-valued availability flag delivered to SessionListener.onAvailabilityChanged.
 */
package app.session;

public enum TechnicianAvailability {
    AVAILABLE,
    UNAVAILABLE,
}
