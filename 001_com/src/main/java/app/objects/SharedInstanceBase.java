package app.objects;

/**
 * A one-off event of the screen share consent screen. Each subclass has a single shared instance,
 * so events are told apart by identity.
 */
public abstract class SharedInstanceBase {
}
