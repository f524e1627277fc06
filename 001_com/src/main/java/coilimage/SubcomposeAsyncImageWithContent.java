/*
 * Restart lambda for coil's SubcomposeAsyncImageKt.b. It keeps the full argument list of one call,
 * including the state listener and the composable content lambda, and replays it with a fresh
 * Composer whenever invoke runs. The boxed Integer argument is cast and otherwise ignored. Two
 * flag words travel with the call: changedFlags, which gets its lowest bit set, and defaultFlags,
 * which is converted as it stands.
 */
package coilimage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageState;
import coil.compose.SubcomposeAsyncImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubcomposeAsyncImageWithContent implements Function2 {
    public final float alpha;
    public final Alignment alignment;
    public final ColorFilter colorFilter;
    public final ContentScale contentScale;
    public final int defaultFlags;
    public final int filterQuality;
    public final boolean flag;
    /**
     * Composable slot lambda, forwarded to SubcomposeAsyncImageKt.b as its content argument.
     */
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    public final String model;
    public final AsyncImageState imageState;
    public final Modifier modifier;
    /**
     * Typed as PainterStateListener, so the state callback passed on is always one built from the
     * optional loading, success and error callbacks.
     */
    public final PainterStateListener onState;
    public final Function1 transform;

    public SubcomposeAsyncImageWithContent(AsyncImageState asyncImageState, String str, Modifier modifier, Function1 function1, PainterStateListener painterStateListener, Alignment alignment, ContentScale contentScale, float f, ColorFilter colorFilter, int i, boolean z, ComposableLambdaImpl composableLambdaImpl, int i2, int i3) {
        this.imageState = asyncImageState;
        this.model = str;
        this.modifier = modifier;
        this.transform = function1;
        this.onState = painterStateListener;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.colorFilter = colorFilter;
        this.filterQuality = i;
        this.flag = z;
        this.content = composableLambdaImpl;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit before conversion, so a captured 2 becomes updateChangedFlags(3).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Default-argument mask from the original call, converted without setting extra bits.
        int defaults = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        AsyncImageState asyncImageState = this.imageState;
        boolean z = this.flag;
        ComposableLambdaImpl composableLambdaImpl = this.content;
        // Argument order must match SubcomposeAsyncImageKt.b, with the composer and both flag
        // words placed after the content lambda.
        SubcomposeAsyncImageKt.b(asyncImageState, this.model, this.modifier, this.transform, this.onState, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.filterQuality, z, composableLambdaImpl, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
