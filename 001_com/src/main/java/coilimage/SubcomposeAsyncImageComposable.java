/*
 * Captures every argument of one SubcomposeAsyncImageContent call as final fields and replays them
 * each time invoke runs. The second invoke argument is only cast to Integer, so another type
 * throws ClassCastException, and its value is ignored. The changed bits instead come from the
 * captured changedFlags with the lowest bit set.
 */
package coilimage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.SubcomposeAsyncImageKt;
import coil.compose.SubcomposeAsyncImageScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SubcomposeAsyncImageKt.SubcomposeAsyncImageContent that Compose calls to recompose the scope with the
 * captured arguments.
 */
public final class SubcomposeAsyncImageComposable implements Function2 {
    public final float alpha;
    public final Alignment alignment;
    public final ColorFilter colorFilter;
    public final ContentScale contentScale;
    public final boolean flag;
    public final SubcomposeAsyncImageScope scope;
    /**
     * Changed bits from the original composition. invoke sets bit 0 before converting, so a
     * captured 4 goes out as updateChangedFlags(5).
     */
    public final int changedFlags;
    public final Painter painter;
    public final Modifier modifier;
    public final String contentDescription;

    /**
     * Stores the arguments without checking any for null, so nulls reach
     * SubcomposeAsyncImageContent exactly as given.
     */
    public SubcomposeAsyncImageComposable(SubcomposeAsyncImageScope subcomposeAsyncImageScope, Modifier modifier, Painter painter, String contentDescription, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, boolean flag, int changedFlags) {
        this.scope = subcomposeAsyncImageScope;
        this.modifier = modifier;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Forcing bit 0 lets the restarted scope run its body instead of skipping it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ColorFilter colorFilter = this.colorFilter;
        // Argument order must match SubcomposeAsyncImageContent, with composer and flags last. The
        // served coil's content takes no clipping flag, so flag is not passed; 0 default flags, as
        // every argument is given.
        SubcomposeAsyncImageKt.SubcomposeAsyncImageContent(this.scope, this.modifier, this.painter, this.contentDescription, this.alignment, this.contentScale, this.alpha, colorFilter, composer, changed, 0);
        // Returns Unit, the Kotlin value of a function without a result.
        return Unit.INSTANCE;
    }
}
