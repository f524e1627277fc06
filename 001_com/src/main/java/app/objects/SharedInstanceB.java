/*
 * Provides one eagerly created SharedInstanceBase subclass object via a static field.
 */
package app.objects;

public final class SharedInstanceB extends SharedInstanceBase {
	public static final SharedInstanceB instance = new SharedInstanceB();
}
