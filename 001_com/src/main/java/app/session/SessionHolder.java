/*
 * Holds one process-wide ZaltaRoManager in a mutable static field, null until assigned.
 */
package app.session;

public final class SessionHolder {

    public static ZaltaRoManager instance;
}
