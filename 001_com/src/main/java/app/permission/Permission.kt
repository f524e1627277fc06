package app.permission

/**
 * The runtime permissions that the support screens ask for.
 */
enum class Permission {
    CAMERA,
    POST_NOTIFICATIONS,
}
