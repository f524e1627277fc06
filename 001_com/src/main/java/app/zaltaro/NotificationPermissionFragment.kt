package app.zaltaro

/** The notification permission prompt, under the name the PIN entry screen's terms dialog gives it. */
typealias NotificationPermissionFragment = ZaltaRoFragment
