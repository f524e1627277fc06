package ui.frame.executor;

import android.os.Handler;
import android.view.Choreographer;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

/**
 * The target's type must match the opcode: 0 needs a Choreographer, 1 a Handler, and any other
 * value a HandlerWrapper. A mismatch throws ClassCastException on execute.
 */
public final /* synthetic */ class FrameHandlerExecutor implements Executor {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ Object target;

    public /* synthetic */ FrameHandlerExecutor(Object obj, int i) {
        this.opcode = i;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        int i = this.opcode;
        Object obj = this.target;
        switch (i) {
            // The runnable runs on the next frame, not immediately.
            case 0:
                ((Choreographer) obj).postFrameCallback(new FrameCallbackRunnable(runnable));
                return;
            case 1:
                ((Handler) obj).post(runnable);
                return;
            default:
                ((HandlerWrapper) obj).post(runnable);
                return;
        }
    }
}
