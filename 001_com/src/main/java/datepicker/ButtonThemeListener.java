/*
 * When the dialog is shown, looks up one color from the activity's theme. It then hands that
 * color, the dialog arguments and a flag to Common.e for the positive, negative and neutral
 * buttons. Running on show matters because AlertDialog.getButton can return null before the dialog
 * has been created.
 */
package datepicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.reactcommunity.rndatetimepicker.Common;

public final class ButtonThemeListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final FragmentActivity activity;
    public final Bundle arguments;
    public final boolean buttonFlag;

    public ButtonThemeListener(AlertDialog alertDialog, FragmentActivity fragmentActivity, Bundle bundle, boolean z) {
        this.dialog = alertDialog;
        this.activity = fragmentActivity;
        this.arguments = bundle;
        this.buttonFlag = z;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL. A
        // button the dialog lacks comes back null and is still passed on.
        Button button = alertDialog.getButton(-1);
        Button button2 = alertDialog.getButton(-2);
        Button button3 = alertDialog.getButton(-3);
        TypedValue typedValue = new TypedValue();
        FragmentActivity fragmentActivity = this.activity;
        // With resolveRefs set to true, references are followed, so typedValue ends with either a
        // resource id or a raw value in data.
        fragmentActivity.getTheme().resolveAttribute(16842806, typedValue, true);
        int i = typedValue.resourceId;
        // Without a resource id the attribute holds the color value itself.
        int i2 = typedValue.data;
        if (i != 0) {
            // A nonzero id names a color resource, which is read in the activity's context.
            i2 = ContextCompat.getColor(fragmentActivity, i);
        }
        Bundle bundle = this.arguments;
        boolean z = this.buttonFlag;
        // All three buttons get the same color, arguments and flag; only the string key differs.
        Common.e(button, "positive", bundle, z, i2);
        Common.e(button2, "negative", bundle, z, i2);
        Common.e(button3, "neutral", bundle, z, i2);
    }
}
