package app.text.input;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * Reacts to a cancelled {@link CancellationSignal}: kind 0 cancels a coroutine job, any other kind
 * resets the highlighted ranges of a text field's selection manager.
 */
public final class CancelSignalListener implements CancellationSignal.OnCancelListener {
    public final Object target;
    /**
     * k decides how target is cast in onCancel, so a mismatched target throws ClassCastException.
     */
    public final int k;

    public CancelSignalListener(Object target, int k) {
        this.k = k;
        this.target = target;
    }

    @Override
    public void onCancel() {
        Object o = target;
        switch (k) {
            default: {
                TextFieldSelectionManager manager = (TextFieldSelectionManager) o;
                // A null manager makes the cancel do nothing.
                if (manager != null) {
                    LegacyTextFieldState state = manager.d;
                    if (state != null) {
                        state.e(TextRange.c);
                    }
                    // manager.d is read again rather than reusing state, so the second reset uses
                    // the current value.
                    LegacyTextFieldState state1 = manager.d;
                    if (state1 != null) {
                        state1.f(TextRange.c);
                    }
                }
                break;
            }

            case 0: {
                // The job is cancelled with a null cause, and this needs the Job to be a
                // JobSupport.
                Job job = (Job) o;
                ((JobSupport) job).a(null);
                break;
            }
        }
    }
}
