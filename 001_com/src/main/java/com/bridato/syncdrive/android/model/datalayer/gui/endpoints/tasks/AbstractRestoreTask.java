/*
 * Supplies the shared constructor for restore tasks: the log and looper utilities go to the
 * AsyncTask parent, and the config manager is kept for subclasses to use.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

/**
 * Base for restore tasks; holds the {@link ApiConfigManager}.
 */
public abstract class AbstractRestoreTask<Params, Progress, Result>
        extends AsyncTask<Params, Progress, Result> {

    /**
     * AllMediaScanTask reads its document extensions and builds content URLs from this field.
     */
    public final ApiConfigManager configManager;

    public AbstractRestoreTask(Log log, LooperUtils looperUtils, ApiConfigManager configManager) {
        super(log, looperUtils);
        this.configManager = configManager;
    }
}
