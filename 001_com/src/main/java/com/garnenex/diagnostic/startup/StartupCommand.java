/*
 * Handles a startup command when diagnostic support is enabled for the context. It then runs three
 * background jobs on a new thread: a metrics upload, an app inventory scheduling request and a
 * tenant update.
 */
package com.garnenex.diagnostic.startup;

import android.content.Context;

import com.garnenex.appinventory.job.AppInventoryJob;
import com.garnenex.base.helper.TenantUpdater;
import com.garnenex.diagnostic.module.DiagnosticFeatureListener;
import com.garnenex.dm.command.AbstractCommand;
import com.garnenex.dm.command.InvalidCommandException;
import com.garnenex.registration.metrics.MetricsReporter;

@SuppressWarnings("unused")
public class StartupCommand extends AbstractCommand {

    @Override
    public void execute(Context ctx) throws InvalidCommandException {
        if (DiagnosticFeatureListener.isSupportEnabled(ctx)) {
            new Thread(new InitTask(ctx)).start();
        }
    }

    private class InitTask implements Runnable {

        private Context appContext;

        public InitTask(Context context) {
            // Holds the application context, so the thread does not keep the caller's context
            // alive.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public void run() {
            // The steps run in this order on one thread, and an exception from any of them skips
            // the ones after it.
            MetricsReporter.create(appContext).upload();
            AppInventoryJob.scheduleInventory(appContext, true);
            new TenantUpdater(appContext).updateCurrentTenant();
        }
    }
}
