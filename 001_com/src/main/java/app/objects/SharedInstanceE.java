/*
 * Static field holds one DispatcherState subclass object created at class initialization.
 */
package app.objects;

public final class SharedInstanceE extends DispatcherState {
	public static final SharedInstanceE instance = new SharedInstanceE();
}
