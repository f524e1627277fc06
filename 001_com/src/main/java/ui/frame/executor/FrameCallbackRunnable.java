/*
 * Adapts a Runnable to a Choreographer frame callback; doFrame ignores the frame time and just
 * runs the task.
 */
package ui.frame.executor;

import android.view.Choreographer;

public final /* synthetic */ class FrameCallbackRunnable implements Choreographer.FrameCallback {
    public final /* synthetic */ Runnable runnable;

    public /* synthetic */ FrameCallbackRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long j) {
        this.runnable.run();
    }
}
