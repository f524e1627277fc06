/*
 * Builds, once at class initialization, a table sized to the number of PermissionState constants,
 * in which slots 0, 1 and 2 hold case numbers 1, 2 and 3.
 */
package app.permission;

// Ordinal lookup table used by switch statements over PermissionState.
public abstract class PermissionStateMapping {
	public static final int[] $SwitchMap$permission$PermissionState;

	static {
		int[] mapping = new int[PermissionState.values().length];
		try {
			mapping[0] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[1] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[2] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$permission$PermissionState = mapping;
	}
}
