/*
 * Runnable that runs one of five UI jobs picked by kind. The int tag means something different in
 * each job: a color in kind 0, a value for a font callback in 1 or a side sheet in 2, a surface id
 * in 3, and a trace cookie in the default. The payload's type must match the kind, or the cast
 * throws ClassCastException.
 */
package app.view.root;

import android.graphics.Color;
import android.os.Trace;
import android.view.View;
import android.view.Window;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.facebook.react.ReactRootView;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.react.uimanager.JSPointerDispatcher;
import com.facebook.react.uimanager.JSTouchDispatcher;
import com.facebook.react.uimanager.ReactRoot;
import com.facebook.react.uimanager.ViewManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.swmansion.rnscreens.ScreenWindowTraits;

import java.util.ArrayList;

public final class UiTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final int tag;

    public UiTask(int tag, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.tag = tag;
    }

    /**
     * Always yields the default branch. The other constructor reaches it too when passed 4 or any
     * value outside 0 to 3.
     */
    public UiTask(int tag, ReactRoot reactRoot) {
        this.kind = 4;
        this.tag = tag;
        this.payload = reactRoot;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        int tag = this.tag;
        switch (this.kind) {
            case 0:
                ScreenWindowTraits screenWindowTraits = ScreenWindowTraits.a;
                Window window = (Window) payload;
                WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window.getDecorView(), window);
                ScreenWindowTraits.a.getClass();
                // Perceived luminance of the color decides the bar appearance
                double red = 0.299 * Color.red(tag);
                double green = (0.587 * Color.green(tag)) + red;
                // The call gets true when the weighted luminance is above 127.5. For white
                // (255,255,255) the sum is 255, so 1 - 1 = 0 < 0.5 gives true. For black the
                // result is 1, giving false.
                windowInsetsControllerCompat.d(1 - (((0.114 * Color.blue(tag)) + green) / 255) < 0.5d);
                return;
            case 1:
                ((ResourcesCompat.FontCallback) payload).b(tag);
                return;
            case 2:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) payload;
                View view = (View) sideSheetBehavior.o.get();
                // When the reference's get returns null, the side sheet call is skipped.
                if (view != null) {
                    sideSheetBehavior.I(view, tag, false);
                    return;
                }
                return;
            case 3:
                // The payload must be an ArrayList of ViewManager. An empty list does nothing, and
                // each manager gets the same tag.
                for (ViewManager viewManager : (ArrayList<ViewManager>) payload) {
                    viewManager.onSurfaceStopped(tag);
                }
                return;
            default:
                // Closes an async trace section, which matches an earlier begin only with the same
                // name and the tag as its cookie.
                Trace.endAsyncSection("pre_rootView.onAttachedToReactInstance", tag);
                // Casts straight from ReactRoot to ReactRootView, so a ReactRoot of any other
                // class fails here after the trace has closed.
                ReactRootView reactRootView = (ReactRootView) ((ReactRoot) payload);
                reactRootView.getClass();
                reactRootView.h = new JSTouchDispatcher(reactRootView);
                // A new touch dispatcher is always installed. A pointer dispatcher is added only
                // when the dispatchPointerEvents flag is on at run time.
                if (ReactFeatureFlags.dispatchPointerEvents) {
                    reactRootView.i = new JSPointerDispatcher(reactRootView);
                    return;
                }
                return;
        }
    }
}
