package app.compat;

import android.os.Bundle;

import app.camerapermission.FlowState;

import app.state.AppState;

import session.state.ConnectionState;

/** Wrappers around platform APIs that only exist on newer Android versions. */
public abstract class CompatUtils {

    // Read the typed "view_state" parcelable out of a saved-state bundle.
    public static Object getViewStateS(Bundle b) {
        // The two-argument getParcelable exists only from API 33, so callers must check the
        // version first. It returns null when the key is missing.
        return b.getParcelable("view_state", AppState.class);
    }

    /**
     * This reads the same "view_state" key as getViewStateS, but as a FlowState. The class must
     * match whatever was stored under that key.
     */
    public static Object getViewStateK(Bundle b) {
        return b.getParcelable("view_state", FlowState.class);
    }

    /**
     * This reads the same key again, as a ConnectionState.
     */
    public static Object getViewStateR(Bundle b) {
        return b.getParcelable("view_state", ConnectionState.class);
    }

    /**
     * A flags value of 0 asks for no extra application info. ApplicationInfoFlags exists only from
     * API 33.
     */
    public static android.content.pm.PackageManager.ApplicationInfoFlags createEmptyApplicationInfoFlags() {
        return android.content.pm.PackageManager.ApplicationInfoFlags.of(0);
    }

    public static android.graphics.text.LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new android.graphics.text.LineBreakConfig.Builder();
    }

    public static void applyLineBreakConfig(android.text.StaticLayout.Builder builder,
                                            android.graphics.text.LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    public static android.text.BoringLayout.Metrics measureBoring(CharSequence text,
        android.text.TextPaint paint, android.text.TextDirectionHeuristic textDir) {
        // The true argument selects the API 33 overload with fallback line spacing. Passing null
        // allocates fresh Metrics. The result is null when the text is not boring.
        return android.text.BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    public static android.text.BoringLayout newBoringLayout(CharSequence text, android.text.TextPaint paint,
        int outerWidth, android.text.Layout.Alignment align, float spacingMultiplier, float spacingAdd,
        android.text.BoringLayout.Metrics metrics, boolean includePad, boolean fallbackLineSpacing,
        android.text.TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The constructor takes fallbackLineSpacing last, after ellipsizedWidth, which is not the
        // order this method's parameters use.
        return new android.text.BoringLayout(text, paint, outerWidth, align, spacingMultiplier,
            spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }

    public static android.view.inputmethod.EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new android.view.inputmethod.EditorBoundsInfo.Builder();
    }

    public static void registerBackCallback(android.window.OnBackInvokedDispatcher dispatcher,
                                            android.window.OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY places this callback ahead of callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(android.window.OnBackInvokedDispatcher.PRIORITY_OVERLAY,
            callback);
    }

    /**
     * This throws ClassCastException if instance is not an OnBackInvokedCallback.
     */
    public static android.window.OnBackInvokedCallback asOnBackInvokedCallback(Object instance) {
        return (android.window.OnBackInvokedCallback) instance;
    }
}
