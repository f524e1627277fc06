/*
 * Five parameterized easing curves selected by kind, each shaped by the captured factor k. Kinds 0
 * to 2 return directly, while kinds 3 and default store their value in pow and return it after the
 * switch.
 */
package interpolator;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.graphics.res.AnimatorResources_androidKt;

import easing.PresetEasing;

public final class PowerEasing implements Easing {
    public final int kind;
    public final float factor;

    public PowerEasing(float f, int i) {
        this.kind = i;
        this.factor = f;
    }

    @Override
    public final float transform(float f) {
        float pow;
        float f2 = this.factor;
        switch (this.kind) {
            case 0:
                PresetEasing presetEasing = AnimatorResources_androidKt.a;
                // Anticipate curve f²·((1 + k)f − k), which dips below 0 early. With k = 1, f =
                // 0.25 gives 0.0625 × (−0.5) = −0.03125, and f = 1 gives 1.
                return (((1 + f2) * f) - f2) * (f * f);
            case 1:
                PresetEasing presetEasing2 = AnimatorResources_androidKt.a;
                // Power ease-in with exponent 2k. For k = 1 this is f², so 0.5 maps to 0.25.
                return (float) Math.pow(f, f2 * 2.0f);
            case 2:
                PresetEasing presetEasing3 = AnimatorResources_androidKt.a;
                float f3 = f - 1.0f;
                // Overshoot curve with t = f − 1, which reaches 1 at f = 1. With k = 1, f = 0.75
                // gives t = −0.25 and 0.0625 × 0.5 + 1 = 1.03125, above 1.
                return (((f2 + 1.0f) * f3) + f2) * (f3 * f3) + 1.0f;
            case 3:
                PresetEasing presetEasing4 = AnimatorResources_androidKt.a;
                // Sine wave sin(2πkf), which ends at 0 rather than 1 whenever 2k is a whole
                // number. For example, k = 0.5 gives sin(πf), peaking at 1 when f = 0.5.
                pow = (float) Math.sin(f2 * 2.0f * 3.141592653589793d * f);
                break;
            default:
                PresetEasing presetEasing5 = AnimatorResources_androidKt.a;
                // Power ease-out mirroring kind 1. For k = 1 this is 1 − (1 − f)², so 0.5 maps to
                // 0.75.
                pow = 1.0f - ((float) Math.pow(1.0f - f, f2 * 2.0f));
                break;
        }
        return pow;
    }
}
