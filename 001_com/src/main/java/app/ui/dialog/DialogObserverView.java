/*
 * ConstraintLayout that implements DialogObserverRegistry by storing the three callbacks in public
 * fields with matching getters. Each setter replaces the stored value, null clears it, and every
 * observer is null until set.
 */
package app.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class DialogObserverView extends ConstraintLayout implements DialogObserverRegistry {
    public static final int DEFAULT_MODE = 0;
    /**
     * Held as raw Function0, while the getters and setters expose Function0<Unit>.
     */
    public Function0 startButtonTapsObserver;
    public Function0 dialogDismissalsObserver;
    public Function0 settingsButtonTapsObserver;
    public AlertDialog dialog;

    @Nullable
    public Function0<Unit> getDialogDismissalsObserver() {
        return this.dialogDismissalsObserver;
    }

    @Nullable
    public Function0<Unit> getSettingsButtonTapsObserver() {
        return this.settingsButtonTapsObserver;
    }

    @Nullable
    public Function0<Unit> getStartButtonTapsObserver() {
        return this.startButtonTapsObserver;
    }

    @Override
    public void setDialogDismissalsObserver(@Nullable Function0<Unit> function0) {
        this.dialogDismissalsObserver = function0;
    }

    @Override
    public void setSettingsButtonTapsObserver(@Nullable Function0<Unit> function0) {
        this.settingsButtonTapsObserver = function0;
    }

    @Override
    public void setStartButtonTapsObserver(@Nullable Function0<Unit> function0) {
        this.startButtonTapsObserver = function0;
    }

    /**
     * Only a Context constructor is declared, so the view is built in code, since XML layout
     * inflation calls a constructor taking a Context and an AttributeSet.
     */
    public DialogObserverView(Context context) {
        super(context);
    }
}
