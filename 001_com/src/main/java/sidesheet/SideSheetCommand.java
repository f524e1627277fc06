/*
 * Callback object with two uses. As an accessibility command, it moves a SideSheetBehavior to the
 * state stored in value. As a Supplier, it returns ShaderUtils.b of value and the target string.
 * The constructor used decides which use is valid, since each method casts target to its own type.
 */
package sidesheet;

import app.dispatch.ComposeUtils;
import app.view.root.UiTask;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

import com.annimon.stream.function.Supplier;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.mivilin.rescuesdk.internal.streaming.renderer.ShaderUtils;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SideSheetCommand implements ViewPager2.PageTransformer, AccessibilityViewCommand, Supplier {
    public final int value;
    public final Object target;

    public SideSheetCommand(SideSheetBehavior sideSheetBehavior, int i) {
        this.target = sideSheetBehavior;
        this.value = i;
    }

    public SideSheetCommand(int i, Object obj) {
        this.value = i;
        this.target = obj;
    }

    @Override
    public boolean a(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        int i = SideSheetBehavior.v;
        int state = this.value;
        // A value of 1 or 2 throws, with STATE_DRAGGING or STATE_SETTLING in the message, before
        // the behavior is touched.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(ComposeUtils.concat(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING",
                    " should not be set externally."));
        }
        // o holds the sheet view through a Reference. With no reference, or one that is already
        // cleared, the state goes straight to G.
        Reference reference = sideSheetBehavior.o;
        if (reference != null && reference.get() != null) {
            View sheetView = (View) sideSheetBehavior.o.get();
            // The UiTask, built from the state, kind 2 and the behavior, carries the change
            // whether it is posted or run now.
            UiTask task = new UiTask(state, 2, sideSheetBehavior);
            ViewParent parent = sheetView.getParent();
            // Post the change while a layout pass is pending on an attached view.
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap weakHashMap = ViewCompat.a;
                if (sheetView.isAttachedToWindow()) {
                    sheetView.post(task);
                    return true;
                }
            }
            // Runs immediately when the view has no parent, no layout is pending, or the view is
            // not attached.
            task.run();
        } else {
            sideSheetBehavior.G(state);
        }
        // The command reports itself as handled on every path that does not throw.
        return true;
    }

    @Override
    public Object get() {
        // Valid only for an instance built with a String target; any other target type throws
        // ClassCastException.
        return ShaderUtils.b(this.value, (String) this.target);
    }
}
