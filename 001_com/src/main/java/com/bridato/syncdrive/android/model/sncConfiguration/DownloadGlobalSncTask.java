/*
 * An AsyncTask that runs the global configuration load and also serves as the view for the
 * presenter it creates. The constructor builds that presenter with this task as its view, and
 * doInBackground starts the chain by asking the presenter's interactor to download the global
 * config. Fields are public because SncConfigurationInteractorImpl casts the presenter's view back
 * to this class. It then reads the task's log, preference manager, network, flag, config manager,
 * updater, listener and presenter directly.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.application.RebuildableNetwork;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.LooperUtils;

/**
 * Task to download Global Config Data and check for its verification.
 *
 */
public class DownloadGlobalSncTask extends AsyncTask<Void, Integer, Void> implements SncConfigurationView {

    public final Log log;
    public PreferenceManager preferenceManager;
    public ApiConfigManager apiConfigManager;
    public RebuildableNetwork rebuildableNetwork;
    public SncConfigurationPresenterImpl presenter;
    /**
     * May be null; the interactor then only logs the outcome.
     */
    public GlobalConfigStatusListener statusListener;
    public Context context;
    /**
     * When true, a carrier file that loads while ApiConfigManager reports an unsuccessful config
     * download ends with error code 55 instead of a config refresh.
     */
    public boolean configVerificationRequired;
    public AnalyticsService analyticsService;
    public ApiConfigUpdater apiConfigUpdater;

    public DownloadGlobalSncTask(Log log,
            LooperUtils looperUtils,
            ApiConfigManager apiConfigManager,
            PreferenceManager preferenceManager,
            IntentFactory intentFactory,
            RebuildableNetwork rebuildableNetwork,
            AnalyticsService analyticsService,
            Context context,
            SncConfigurationPresenterImplFactory presenterImplFactory,
            SncConfigurationInteractorImpl sncConfigurationInteractorImpl,
            GlobalConfigStatusListener statusListener,
            ApiConfigUpdater apiConfigUpdater,
            boolean isRequired) {
        super(log, looperUtils);
        this.statusListener = statusListener;
        this.log = log;
        this.configVerificationRequired = isRequired;
        this.preferenceManager = preferenceManager;
        this.apiConfigManager = apiConfigManager;
        this.rebuildableNetwork = rebuildableNetwork;
        this.context = context;
        this.presenter = presenterImplFactory.create(this, sncConfigurationInteractorImpl);
        this.analyticsService = analyticsService;
        this.apiConfigUpdater = apiConfigUpdater;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // The interactor reports results through the passed callback object rather than a return
        // value, so this method always returns null.
        presenter.interactor.downloadGlobalConfig(presenter.presenter);
        return null;
    }
}
