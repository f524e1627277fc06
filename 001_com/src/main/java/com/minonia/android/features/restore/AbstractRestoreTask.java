/*
 * Abstract AsyncTask base for restore tasks. It forwards the log and looper utils to AsyncTask and
 * keeps an ApiConfigManager in a public final field for subclasses, leaving the three type
 * parameters unchanged.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

public abstract class AbstractRestoreTask<Params, Progress, Result>
               extends AsyncTask<Params, Progress, Result> {

    public final ApiConfigManager apiConfigManager;

    public AbstractRestoreTask(Log log, LooperUtils mockRestOrkUtils, ApiConfigManager apiConfigManager) {
        super(log, mockRestOrkUtils);
        this.apiConfigManager = apiConfigManager;
    }

}
