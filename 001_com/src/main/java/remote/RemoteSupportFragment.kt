package remote

/** The camera share session screen, under the name the remote support activity gives it. */
internal typealias RemoteSupportFragment = remote.ui.RemoteSessionFragment
