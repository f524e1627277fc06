package app.retry;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ModeExecutor implements Executor {
    // 0: hand off to the arch task executor, 1: drop the task, otherwise: run it on the calling thread.
    public final int mode;
    public ModeExecutor(final int mode) {
        super();
        this.mode = mode;
    }

    private void discard(final Runnable runnable) {}

    public void execute(final Runnable runnable) {
        switch (mode) {
            case 0:
                // Mode 0 runs the task asynchronously on the arch task executor.
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            case 1:
                // Mode 1 drops the runnable without an error.
                break;
            default:
                // Any exception thrown by the runnable reaches the caller of execute.
                runnable.run();
                break;
        }
    }
}
