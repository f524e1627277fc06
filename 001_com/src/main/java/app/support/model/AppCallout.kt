/*
 * Holds an app's display name, its link and its store link.
 */
package app.support.model

data class AppCallout(
    val appName: String,
    val appUrl: String,
    val appStoreUrl: String,
)
