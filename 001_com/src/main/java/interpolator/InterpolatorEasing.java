/*
 * Adapts an Android BaseInterpolator to Compose's Easing by passing each fraction to
 * getInterpolation and returning the result unchanged. The static field read does not affect the
 * value.
 */
package interpolator;

import android.view.animation.BaseInterpolator;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.graphics.res.AnimatorResources_androidKt;

import easing.PresetEasing;

public final class InterpolatorEasing implements Easing {
    public final BaseInterpolator interpolator;

    public InterpolatorEasing(BaseInterpolator baseInterpolator) {
        this.interpolator = baseInterpolator;
    }

    @Override
    public final float transform(float f) {
        PresetEasing presetEasing = AnimatorResources_androidKt.a;
        return this.interpolator.getInterpolation(f);
    }
}
