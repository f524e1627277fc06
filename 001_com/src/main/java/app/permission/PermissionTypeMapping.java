package app.permission;

import app.permission.Permission;

// Ordinal lookup table used by switch statements over Permission.
public abstract class PermissionTypeMapping {
	public static final int[] $SwitchMap$model$Permission;

	static {
		// Only the constant at ordinal 1 maps to case 1. Every other constant reads 0, which is
		// the default branch.
		int[] mapping = new int[Permission.values().length];
		try {
			mapping[1] = 1;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$model$Permission = mapping;
	}
}
