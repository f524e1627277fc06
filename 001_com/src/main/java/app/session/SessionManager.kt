package app.session

/**
 * The remote support session that the screens drive; ZaltaRoManager, kept in SessionHolder, is
 * the one the app makes.
 */
interface SessionManager

/** The same session manager, under the name the camera-share screens use. */
typealias SessionManager2 = SessionManager
