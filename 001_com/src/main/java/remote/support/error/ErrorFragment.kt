package remote.support.error

/** The PIN entry screen, which shows the error a session ended with. */
internal typealias ErrorFragment = remoteui.ZaltaRoFragment
