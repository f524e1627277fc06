package remote.ui

/** The camera share session screen, under the name the camera permission screen gives it. */
internal typealias ZaltaRoFragment = RemoteSessionFragment
