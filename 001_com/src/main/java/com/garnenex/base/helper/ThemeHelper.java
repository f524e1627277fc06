/*
 * Chooses and applies one of five color themes. The user's choice is stored as an int under
 * "theme" in preference file "theme": saveTheme writes the enum key and storedTheme reads it back.
 * When nothing valid is stored, the app config's default theme name is used, and BLUE if there is
 * none. applyTheme and wrapWithTheme lay the chosen style over a context's theme. The resolve
 * helpers read attributes from the context's current theme, so they only see a theme's values
 * after its style has been applied.
 */
package com.garnenex.base.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import com.garnenex.base.data.model.Theme;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.StringUtils;
import com.garnenex.setting.AppConfig;
import com.garvimex.android.R;

public class ThemeHelper {
    /**
     * Final fallback, used when the app config names no default theme.
     */
    private static final ThemeColor defaultTheme = ThemeColor.BLUE;

    public static void applyTheme(Context context) {
        ThemeColor themeColor = storedTheme(context);
        // Passing true for force lets the style's values replace ones already set in the context
        // theme.
        context.getTheme().applyStyle(themeColor.styleRes, true);
    }

    public static void applyThemeStyle(Context context, ThemeColor themeColor) {
        context.getTheme().applyStyle(themeColor.styleRes, true);
    }

    /**
     * themeId is the base theme, and the stored color style is layered on top of it.
     */
    public static Context wrapWithTheme(Context context, int themeId) {
        ThemeColor theme = storedTheme(context);
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, themeId);
        themeWrapper.getTheme().applyStyle(theme.styleRes, true);
        return themeWrapper;
    }

    /**
     * Maps a primary color string from a Theme, for example "#FF8800", to a ThemeColor.
     */
    public static ThemeColor themeFromPrimaryColor(Context context, Theme theme) {
        ThemeColor themeFromTheme = null;
        if (StringUtils.notEmpty(theme.mobilePrimaryColor)) {
            themeFromTheme = ThemeColor.fromColorValue(context, theme.mobilePrimaryColor);
        }
        // Null here covers an empty color, an unparseable one, or one that matches no constant.
        // That case falls back to the configured default, not to the user's stored choice.
        return themeFromTheme == null ? savedTheme() : themeFromTheme;
    }

    private static ThemeColor storedTheme(Context context) {
        final PreferenceHelper themePrefHelper = new PreferenceHelper(context, "theme");
        // -1 means that no theme has been stored yet
        int themeKeyValue = themePrefHelper.getInt(
                "theme",
                -1
        );

        ThemeColor theme = null;
        // -1 means nothing has been saved yet, because saveTheme only writes enum keys, which are
        // never negative.
        if (themeKeyValue == -1) {
            theme = savedTheme();
        } else {
            theme = ThemeColor.fromKey(themeKeyValue);
            // A stored key with no constant, for example 4, is treated as if nothing had been
            // stored.
            if (theme == null) {
                theme = savedTheme();
            }
        }
        return theme;
    }

    private static ThemeColor savedTheme() {
        String savedColor = AppConfig.getDefaultTheme();
        // valueOf needs the exact constant name, for example "ORANGE"; any other name throws
        // IllegalArgumentException.
        return savedColor != null ? ThemeColor.valueOf(savedColor) : defaultTheme;
    }

    @SuppressLint("CommitPrefEdits")
    public static void saveTheme(Context context, ThemeColor themeColor) {
        final PreferenceHelper themePrefHelper = new PreferenceHelper(context, "theme");
        // The explicit key is stored, not the ordinal: JADEGREEN is saved as 5 although its
        // ordinal is 4.
        themePrefHelper.setInt("theme", themeColor.key);
    }

    public static int resolveColorAttr(Context context, int colorAttr) {
        TypedArray typedArray;
        Resources.Theme theme = context.getTheme();
        // The array holds a single attribute, so index 0 is that attribute. If it does not
        // resolve, the color defaults to 0, which is fully transparent.
        typedArray = theme.obtainStyledAttributes(new int[]{colorAttr});
        int textColor = typedArray.getColor(0, 0);
        // Recycling hands the TypedArray back to the framework, so it is read before this line and
        // not used after it.
        typedArray.recycle();
        return textColor;
    }

    public static int anchorColor(Context context) {
        return resolveColorAttr(context, R.attr.anchor);
    }

    public static int accentColor(Context context) {
        return resolveColorAttr(context, R.attr.accent);
    }

    public static int scanningAnchorColor(Context context) {
        return resolveColorAttr(context, R.attr.scanningAnchor);
    }

    public static int resolveResourceId(Context context, int attr) {
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{attr});
        // Gives 0 when the attribute is not a resource reference.
        int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resourceId;
    }

    public static Drawable resolveDrawable(Context context, int attr) {
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }

    public static int zebraStripeColor(int position) {
        // Returns a color resource id, not a color value. Position 1 gives the first stripe and 0
        // gives the second. A negative odd position such as -1 also gives the second, because -1 %
        // 2 is -1.
        return position % 2 == 1 ? R.color.first_zebra_stripe : R.color.second_zebra_stripe;
    }

    /**
     * Each constant pairs a persisted key with an anchor color resource and a style resource.
     */
    public enum ThemeColor {
        BLUE(0, R.color.anchor_blue, R.style.Blue),
        ORANGE(1, R.color.anchor_orange, R.style.Orange),
        GREEN(2, R.color.anchor_green, R.style.Green),
        WHITE(3, R.color.anchor_white, R.style.White),
        /**
         * Keys are persisted, so existing values must not be renumbered. Key 4 is not used.
         */
        JADEGREEN(5, R.color.anchor_jade_green, R.style.JadeGreen);

        private static final LogTag LOG = new LogTag("Theme");
        public final int key;
        public final int colorRes;
        public final int styleRes;

        ThemeColor(int key, int colorKey, int theme) {
            this.key = key;
            this.colorRes = colorKey;
            this.styleRes = theme;
        }

        /**
         * Keys are mapped by explicit cases, so a new constant also needs a case here. An unknown
         * key returns null and callers fall back to the default.
         */
        public static ThemeColor fromKey(int key) {
            switch (key) {
                case 0:
                    return BLUE;
                case 1:
                    return ORANGE;
                case 2:
                    return GREEN;
                case 3:
                    return WHITE;

                case 5:
                    return JADEGREEN;
                default:
                    String message = "No theme found matching id: " + key;

                    return null;
            }
        }

        public int resolveColor(Context context) {
            return context.getResources().getColor(colorRes);
        }

        public static ThemeColor fromColorValue(Context context, String colorValue) {
            ThemeColor color = null;
            try {
                // parseColor accepts "#RRGGBB", "#AARRGGBB" and color names, and "#RRGGBB" gets
                // alpha FF. The packed int must equal the resource color exactly, and the first
                // match in this order wins.
                int colorKey = Color.parseColor(colorValue);
                if (colorKey == BLUE.resolveColor(context)) {
                    color = BLUE;
                } else if (colorKey == ORANGE.resolveColor(context)) {
                    color = ORANGE;
                } else if (colorKey == GREEN.resolveColor(context)) {
                    color = GREEN;
                } else if (colorKey == WHITE.resolveColor(context)) {
                    color = WHITE;
                } else if (colorKey == JADEGREEN.resolveColor(context)) {
                    color = JADEGREEN;
                } else {
                    String message = "No theme found matching color key: " + colorValue;
                }
            } catch (Exception e) {
                // parseColor throws IllegalArgumentException for a bad string; the error is logged
                // and null is returned.
                ErrorReporter2.getInstance().logError("Failed to parse color key: " + colorValue, e);
            }
            return color;
        }
    }
}
