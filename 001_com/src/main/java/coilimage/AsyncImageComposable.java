/*
 * Restart lambda that Compose calls with a Composer and a boxed int to run coil's AsyncImageKt.a
 * again with the same captured arguments. The int is unboxed but not used. The flag words passed
 * on come from the captured changedFlags and defaultFlags instead. Each of them goes through
 * RecomposeScopeImplKt.updateChangedFlags before the call.
 */
package coilimage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImageState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AsyncImageComposable implements Function2 {
    public final float alpha;
    public final Alignment alignment;
    public final ColorFilter colorFilter;
    public final ContentScale contentScale;
    public final int defaultFlags;
    public final int filterQuality;
    public final boolean flag;
    /**
     * Changed-argument bits from the original call. invoke sets bit 0 on top of them before
     * conversion.
     */
    public final int changedFlags;
    public final String model;
    public final AsyncImageState imageState;
    public final Modifier modifier;
    public final Function1 onState;
    public final Function1 transform;

    public AsyncImageComposable(AsyncImageState asyncImageState, String str, Modifier modifier, Function1 function1, Function1 function12, Alignment alignment, ContentScale contentScale, float f, ColorFilter colorFilter, int i, boolean z, int i2, int i3) {
        this.imageState = asyncImageState;
        this.model = str;
        this.modifier = modifier;
        this.transform = function1;
        this.onState = function12;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.colorFilter = colorFilter;
        this.filterQuality = i;
        this.flag = z;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit marks the restarted call as forced, as Compose restart lambdas
        // do. For example, a captured 6 is passed on as updateChangedFlags(7).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Default-argument mask from the original call, converted without adding any bits.
        int defaults = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // Arguments follow the parameter order of AsyncImageKt.a, with the composer and both flag
        // words last. Reordering them would hand values to the wrong parameters.
        AsyncImageKt.a(this.imageState, this.model, this.modifier, this.transform, this.onState, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.filterQuality, this.flag, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
