package app.session

/**
 * Handed to EnabledZaltaRo by SupportComponents: the remote support screen is opened through the
 * activity that EnabledZaltaRo starts.
 */
class ZaltaRoGateway
