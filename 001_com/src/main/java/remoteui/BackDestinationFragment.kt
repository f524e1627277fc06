package remoteui

/** The PIN entry screen, which the screen share consent step goes back to. */
internal typealias BackDestinationFragment = ZaltaRoFragment
