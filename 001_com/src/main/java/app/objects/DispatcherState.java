package app.objects;

/**
 * The state of the screen share consent screen's dispatcher. Each subclass has a single shared
 * instance, so states are told apart by identity.
 */
public abstract class DispatcherState {
}
