package app.notifications

/** The notification permission prompt, under the name the terms screen gives it. */
typealias NotificationPermissionFragment = app.zaltaro.ZaltaRoFragment
