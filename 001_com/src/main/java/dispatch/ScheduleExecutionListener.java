/*
 * When a piece of work finishes, posts a kind 0 DispatchRunnable to a serial executor. That task
 * cancels the work id on each scheduler in the stored list and then runs scheduling again. The
 * four constructor values are kept and reused on every callback.
 */
package dispatch;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.List;

public final class ScheduleExecutionListener implements ExecutionListener {
    public final SerialExecutorImpl serialExecutor;
    public final List schedulers;
    public final Configuration configuration;
    public final WorkDatabase workDatabase;
    public ScheduleExecutionListener(final SerialExecutorImpl serialExecutor, final List schedulers, final Configuration configuration, final WorkDatabase workDatabase) {
        super();
        this.serialExecutor = serialExecutor;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }


    @Override
    public void onExecuted(final WorkGenerationalId id, final boolean needsReschedule) {
        // The needsReschedule flag is ignored. The arguments follow DispatchRunnable's kind 0
        // layout: the list as target, the id first, the configuration second and the database
        // third.
        final DispatchRunnable dispatchRunnable = new DispatchRunnable(this.schedulers, id, this.configuration, this.workDatabase, 0);
        // Running on the serial executor keeps successive cancel-and-schedule passes in the order
        // they were submitted.
        this.serialExecutor.execute(dispatchRunnable);
    }
}
