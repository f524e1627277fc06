/*
 * Static field holds one SharedInstanceBase subclass object created at class load.
 */
package app.objects;

public final class SharedInstanceC extends SharedInstanceBase {
	public static final SharedInstanceC instance = new SharedInstanceC();
}
