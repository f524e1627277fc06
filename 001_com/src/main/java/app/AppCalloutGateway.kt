package app

/**
 * What AppCallout opens other apps through; ApplicationHolder is the one kept by SupportComponents.
 */
interface AppCalloutGateway
