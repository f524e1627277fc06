package remote

/** The screen share consent step, under the name the notification permission prompt gives it. */
typealias RemoteSessionFragment = app.viewmodel.ZaltaRoFragment
