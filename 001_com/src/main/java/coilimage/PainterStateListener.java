package coilimage;

import coil.compose.AsyncImagePainter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes each painter state to its callback; any callback may be null and is then skipped.
 */
public final class PainterStateListener implements Function1 {
    public final Function1 onLoading;
    public final Function1 onSuccess;
    public final Function1 onError;

    public PainterStateListener(Function1 function1, Function1 function12, Function1 function13) {
        this.onLoading = function1;
        this.onSuccess = function12;
        this.onError = function13;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast fails unless the argument is a painter state.
        AsyncImagePainter.State state = (AsyncImagePainter.State) obj;
        if (state instanceof AsyncImagePainter.State.Loading) {
            Function1 function1 = this.onLoading;
            if (function1 != null) {
                function1.invoke(state);
            }
        } else if (state instanceof AsyncImagePainter.State.Success) {
            Function1 function12 = this.onSuccess;
            if (function12 != null) {
                function12.invoke(state);
            }
        } else if (state instanceof AsyncImagePainter.State.Error) {
            Function1 function13 = this.onError;
            if (function13 != null) {
                function13.invoke(state);
            }
        } else if (!(state instanceof AsyncImagePainter.State.Empty)) {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
