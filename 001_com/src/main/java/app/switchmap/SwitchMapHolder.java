/*
 * Maps each Mode ordinal to a switch case number: ordinal 0 gives 1, ordinal 1 gives 2, and any
 * other ordinal stays 0.
 */
package app.switchmap;

import app.mode.Mode;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$mode$Mode;

    static {
        int[] is = new int[Mode.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$mode$Mode = is;
    }
}
