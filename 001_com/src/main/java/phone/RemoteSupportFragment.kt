package phone

/** The PIN entry screen shown before a session connects, under the name the remote support activity gives it. */
internal typealias RemoteSupportFragment = remoteui.ZaltaRoFragment
