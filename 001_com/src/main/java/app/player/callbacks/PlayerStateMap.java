/*
 * Builds, once at class load, a lookup table from PermissionState ordinals to case numbers 1, 2
 * and 3.
 */
package app.player.callbacks;

import app.permission.PermissionState;

public abstract class PlayerStateMap {

    // Maps PermissionState ordinals to switch case numbers.
    public static final int[] $SwitchMap$app$permission$PermissionState;

    static {
        // Sized by the enum's constant count. Writing indexes 0 to 2 needs at least three
        // constants, and any later ordinal keeps 0.
        int[] map = new int[PermissionState.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$permission$PermissionState = map;
    }
}
