/*
 * Identity function over coil painter states: the input is cast to AsyncImagePainter.State and
 * returned unchanged, so a non-state argument throws ClassCastException.
 */
package coilimage;

import coil.compose.AsyncImagePainter;

import kotlin.jvm.functions.Function1;

public final class PainterStateMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        AsyncImagePainter.State state = (AsyncImagePainter.State) obj;
        AsyncImagePainter.Companion companion = AsyncImagePainter.Companion;
        return state;
    }
}
