/*
 * Four fixed easing curves picked by kind. Each one maps 0 to 0 and 1 to 1, so an animation using
 * any of them starts and ends on its target values.
 */
package easing;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.graphics.res.AnimatorResources_androidKt;

public final class PresetEasing implements Easing {
    public final int kind;

    public PresetEasing(int kind) {
        this.kind = kind;
    }

    @Override
    public final float transform(float fraction) {
        switch (kind) {
            case 0:
                CubicBezierEasing cubicBezierEasing = EasingKt.a;
                // Kind 0 is linear: the fraction is returned as is.
                return fraction;
            case 1:
                PresetEasing presetEasing = AnimatorResources_androidKt.a;
                // Cosine ease-in-out: 0 gives cos(π)/2 + 0.5 = 0, 0.5 gives cos(1.5π)/2 + 0.5 =
                // 0.5, and the slope is flat at both ends.
                return (float) ((Math.cos((fraction + 1) * 3.141592653589793d) / 2.0f) + 0.5f);
            case 2:
                PresetEasing presetEasing2 = AnimatorResources_androidKt.a;
                // Quadratic ease-in: 0.5 maps to 0.25.
                return fraction * fraction;
            default:
                PresetEasing presetEasing3 = AnimatorResources_androidKt.a;
                float f = 1.0f - fraction;
                // Quadratic ease-out, the mirror of kind 2: 0.5 maps to 1 − 0.25 = 0.75.
                return 1.0f - (f * f);
        }
    }
}
