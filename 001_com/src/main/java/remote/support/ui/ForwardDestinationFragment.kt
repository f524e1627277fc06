package remote.support.ui

/** The screen share session screen, which the consent step goes on to. */
typealias ForwardDestinationFragment = ZaltaRoFragment
