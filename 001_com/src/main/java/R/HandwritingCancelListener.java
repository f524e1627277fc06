/*
 * When a CancellationSignal is cancelled, onCancel reads the HandwritingGestureApi34 singleton and
 * the TransformedTextFieldState $stable field, then throws null, which Java raises as a
 * NullPointerException.
 */
package R;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;

public final class HandwritingCancelListener implements CancellationSignal.OnCancelListener {
    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        HandwritingGestureApi34 handwritingGestureApi34 = HandwritingGestureApi34.INSTANCE;
        int ignored = TransformedTextFieldState.$stable;
        throw null;
    }
}
