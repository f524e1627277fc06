/*
 * Exposes one eagerly created SharedInstanceBase subclass object through a static field.
 */
package app.objects;

public final class SharedInstanceA extends SharedInstanceBase {
	public static final SharedInstanceA instance = new SharedInstanceA();
}
