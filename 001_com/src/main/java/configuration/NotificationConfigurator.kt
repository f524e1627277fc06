package configuration

/**
 * Notification settings of the remote support foreground service. The service only keeps one for
 * its lifetime; the notification itself is built from its resources.
 */
class NotificationConfigurator
