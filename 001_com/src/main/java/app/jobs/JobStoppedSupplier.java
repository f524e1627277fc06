package app.jobs;

import com.garvimex.base.update.job.ImmediateUploadJob;
import com.garvimex.base.update.job.UploadJob;
import com.garvimex.registration.job.RegisteredJobWM;

import java.util.function.Supplier;

/**
 * Supplies whether an upload job has been stopped: kind 0 for an {@link ImmediateUploadJob},
 * any other kind for an {@link UploadJob}.
 */
public final class JobStoppedSupplier implements Supplier {
    public final RegisteredJobWM job;
    public final int k;

    public JobStoppedSupplier(RegisteredJobWM job, int k) {
        this.k = k;
        this.job = job;
    }

    @Override
    public Object get() {
        // The boolean is boxed for the raw Supplier. k must match the job's subclass, or the cast
        // throws ClassCastException.
        switch (k) {
            case 0:
                return ((ImmediateUploadJob) job).isStopped();
            default:
                return ((UploadJob) job).isStopped();
        }
    }
}
