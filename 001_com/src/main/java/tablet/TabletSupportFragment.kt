package tablet

/** The screen share session screen, under the name the remote support activity gives it. */
typealias TabletSupportFragment = remote.support.ui.ZaltaRoFragment
