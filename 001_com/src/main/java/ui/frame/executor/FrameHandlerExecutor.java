/*
 * Presents a Choreographer, a Handler or a media3 HandlerWrapper as an Executor, with the opcode
 * telling execute() how to cast the stored target. A mismatched pair throws ClassCastException on
 * the first execute().
 */
package ui.frame.executor;

import android.os.Handler;
import android.view.Choreographer;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final /* synthetic */ class FrameHandlerExecutor implements Executor {
    public final /* synthetic */ int opcode;
    public final /* synthetic */ Object target;

    public /* synthetic */ FrameHandlerExecutor(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        int opcode = this.opcode;
        Object target = this.target;
        switch (opcode) {
            // Opcode 0 defers the task to the next frame by wrapping it in FrameCallbackRunnable,
            // rather than queuing it to run as soon as the looper reaches it.
            case 0:
                ((Choreographer) target).postFrameCallback(new FrameCallbackRunnable(runnable));
                return;
            case 1:
                ((Handler) target).post(runnable);
                return;
            default:
                ((HandlerWrapper) target).post(runnable);
                return;
        }
    }
}
