package gateway

/** The camera permission screen's name for the permission checks and requests. */
typealias PermissionHandler = app.permission.PermissionHandler2
