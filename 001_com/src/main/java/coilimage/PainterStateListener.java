/*
 * Routes each coil AsyncImagePainter state to the matching optional callback. Loading, Success and
 * Error each go to their own listener along with the state itself, and a null listener is skipped.
 * Empty calls nothing. Every handled case returns Unit.
 */
package coilimage;

import coil.compose.AsyncImagePainter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PainterStateListener implements Function1 {
    public final Function1 onLoading;
    public final Function1 onSuccess;
    public final Function1 onError;

    public PainterStateListener(Function1 onLoading, Function1 onSuccess, Function1 onError) {
        this.onLoading = onLoading;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final Object invoke(Object obj) {
        AsyncImagePainter.State state = (AsyncImagePainter.State) obj;
        if (state instanceof AsyncImagePainter.State.Loading) {
            Function1 onLoading = this.onLoading;
            if (onLoading != null) {
                onLoading.invoke(state);
            }
        } else if (state instanceof AsyncImagePainter.State.Success) {
            Function1 onSuccess = this.onSuccess;
            if (onSuccess != null) {
                onSuccess.invoke(state);
            }
        } else if (state instanceof AsyncImagePainter.State.Error) {
            Function1 onError = this.onError;
            if (onError != null) {
                onError.invoke(state);
            }
        } else if (!(state instanceof AsyncImagePainter.State.Empty)) {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
