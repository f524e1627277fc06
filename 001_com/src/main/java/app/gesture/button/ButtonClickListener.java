/*
 * Click listener whose onClick only reads a static TypedValue from
 * RNGestureHandlerButtonViewManager.ButtonViewGroup.
 */
package app.gesture.button;

import android.util.TypedValue;
import android.view.View;

import com.swmansion.gesturehandler.react.RNGestureHandlerButtonViewManager;

public final class ButtonClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        TypedValue typedValue = RNGestureHandlerButtonViewManager.ButtonViewGroup.m;
    }
}
