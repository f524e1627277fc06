// Stand-in for the Salesforce chat SDK, which no registry serves: jobs run one by one on an executor.
package com.salesforce.android.service.common.utilities.threading;

import java.util.concurrent.ExecutorService;

public class JobQueue {
    private final ExecutorService executor;

    public JobQueue(ExecutorService executor) {
        this.executor = executor;
    }

    /** Queues the job. */
    public void add(Runnable job) {
        executor.execute(job);
    }
}
