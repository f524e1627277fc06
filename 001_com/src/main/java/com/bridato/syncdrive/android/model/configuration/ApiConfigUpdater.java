/*
 * Keeps the app's SNC configuration current. downloadConfig picks the global or the location-based
 * source and gets the SNC descriptor through fetchSncConfig. When the descriptor's version is
 * newer, or the check is skipped, downloadUpdatedFiles fetches the carrier and client files,
 * records versions in preferences and notifies listeners, and SncConfiguration then reloads. The
 * download and load entry points hold the instance monitor. Two atomic flags stop a second idle
 * reload, or a second flagged global download, from starting while one is marked as running.
 * Background reloads run on a thread from the injected ThreadFactory, and global SNC downloads run
 * through AsyncTask's pool executor.
 */
package com.bridato.syncdrive.android.model.configuration;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.snc.SncConfiguration;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.sncConfiguration.DownloadGlobalSncTaskFactory;
import com.bridato.syncdrive.android.model.sncConfiguration.GlobalConfigStatusListener;
import com.bridato.syncdrive.android.model.sncConfiguration.SncResponseHolder;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.network.model.snc.Config;
import com.bridato.syncdrive.android.network.model.snc.SncConfig;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApiConfigUpdater {
    public final ApiConfigManager apiConfigManager;

    public final TextUtils textUtils;

    public final Log log;

    public final DataStorage dataStorage;

    public final PreferenceManager preferenceManager;

    public final BatteryState batteryState;

    public final ThreadFactory threadFactory;

    public final SncConfiguration sncConfiguration;

    public final AppConfigManager appConfigManager;

    public final DownloadGlobalSncTaskFactory downloadGlobalSncTaskFactory;

    /**
     * downloadGlobalSncWithOptions sets this when it starts a task with the progress flag. In this
     * class only setGlobalSncDownloading clears it, so later flagged calls are skipped until
     * something calls that setter with false.
     */
    public final AtomicBoolean globalSncDownloading = new AtomicBoolean(false);

    /**
     * True only while reloadConfigIfIdle is inside loadConfig, so a concurrent caller returns
     * false instead of loading a second time.
     */
    public final AtomicBoolean configReloading = new AtomicBoolean(false);

    /**
     * Set to true once downloadUpdatedFiles handles a non-empty client config URL. Nothing in this
     * class sets it back to false.
     */
    public boolean clientConfigUpdated;

    @Inject
    public ApiConfigUpdater(ApiConfigManager apiConfigManager, Log log, SncConfiguration sncConfiguration,
                            DataStorage dataStorage, BatteryState batteryState,
                            PreferenceManager preferenceManager, TextUtils textUtils, AppConfigManager appConfigManager,
                            DownloadGlobalSncTaskFactory downloadGlobalSncTaskFactory,
                            PreferencesEndPoint preferencesEndPoint, ThreadFactory threadFactory) {
        this.apiConfigManager = apiConfigManager;
        this.log = log;
        this.sncConfiguration = sncConfiguration;
        this.dataStorage = dataStorage;
        this.batteryState = batteryState;
        this.preferenceManager = preferenceManager;
        this.textUtils = textUtils;
        this.appConfigManager = appConfigManager;
        this.downloadGlobalSncTaskFactory = downloadGlobalSncTaskFactory;
        this.threadFactory = threadFactory;
    }

    /**
     * Returns the Config from the carrier or global download when one ran. Otherwise it returns
     * the client config that SncConfiguration holds after reloading. It throws ModelException when
     * no descriptor can be fetched, even after the single retry.
     */
    public synchronized Config downloadConfig(boolean check) throws ModelException {
        Config config = null;
        log.d("ApiConfigUpdater", "downloadConfig(checkVersion=%b)", check);

        String opCo = null;
        int currentVersion = 0;

        // without an SNC location URI the global configuration is used
        boolean global = textUtils.isEmpty(apiConfigManager.getLocationUri());
        log.d("ApiConfigUpdater", "downloadConfig hasSncLocationUri = %b", !global);
        log.d("ApiConfigUpdater", "apiConfigManager.getOpco() = %s", apiConfigManager.getOpco());
        // The global path uses the customer default opco and the location path uses the current
        // opco. The same flag also decides which stored version, global or per-location, is
        // compared below.
        if (global) {
            opCo = apiConfigManager.getCustomerDefaultOpco();
        } else {
            opCo = apiConfigManager.getOpco();
        }
        if (!check) {
            currentVersion = 0;
        } else {
            currentVersion = global ? preferenceManager.getGlobalSncVersion() : preferenceManager.getSncVersion();
        }
        log.d("ApiConfigUpdater", "downloadConfig: checkVersion=%b, opCo==%s, currentVersion==%d",
                check, opCo, currentVersion);

        SncConfig sncConfig = fetchSncConfig(opCo, currentVersion, global);
        log.d("ApiConfigUpdater", "downloadConfig: checkVersion=%b, opCo==%s, " +
                "currentVersion==%d, sncConfig==%s", check, opCo, currentVersion, sncConfig);
        // A null descriptor aborts the whole update, so nothing is downloaded, reloaded or stored.
        if (sncConfig == null) {
            log.d("ApiConfigUpdater", "downloadConfig(checkVersion=%b): SNC config is null", check);
            throw new ModelException("err_illegalargument", "[downloadConfig] SNC config is null");
        }
        int newVersion = sncConfig.getVersion();
        // For example, with check true, a stored version of 5 and a server version of 5, the files
        // are skipped, while a server version of 6 downloads them. With check false the stored
        // version is treated as 0 and the download always runs.
        boolean download = (newVersion > currentVersion) || !check;
        log.d("ApiConfigUpdater", "downloadConfig: newVersion=%d, download==%b",
                newVersion, download);

        if (download) {
            config = downloadUpdatedFiles(check, global, currentVersion, sncConfig, newVersion);
        }
        // The reload runs even when nothing was downloaded, so an unchanged version still reloads
        // the in-memory configuration from what is stored.
        sncConfiguration.loadConfig();
        if (config == null) {
            return sncConfiguration.getClientConfig();
        } else {
            return config;
        }
    }

    /**
     * Skips the version comparison so a download is always attempted. It shares the monitor with
     * downloadConfig, which re-enters it on the same thread.
     */
    public synchronized Config refreshConfig() throws  ModelException {
        return downloadConfig(false);
    }

    /**
     * Clears SncConfiguration's reload flag before and after an idle reload. It returns false when
     * the configuration was busy, another reload was running, or loadConfig reported failure.
     */
    public boolean reloadConfig() {
        sncConfiguration.setReloadFlag(false);
        boolean reloadSuccess = reloadConfigIfIdle();
        sncConfiguration.setReloadFlag(false);
        return reloadSuccess;
    }

    public boolean isClientConfigUpdated() {
        return clientConfigUpdated;
    }

    public boolean isGlobalSncDownloading() {
        return globalSncDownloading.get();
    }

    /**
    * Loads the configuration unless the SNC configuration is busy.
    *
    * @return true if the configuration was loaded and false otherwise
    */
    public synchronized boolean loadConfigIfNeeded() {
        log.d("ApiConfigUpdater", "loadConfigIfNeeded ");
        if (!sncConfiguration.isBusy()) {
            return sncConfiguration.loadConfig();
        }
        return false;
    }

    /**
     * Not synchronized, unlike loadConfigIfNeeded. The compareAndSet lets one caller at a time
     * into loadConfig, and the others return false at once. isBusy is checked first, so a busy
     * configuration never sets the flag.
     */
    public boolean reloadConfigIfIdle() {
        boolean reloadSuccess = false;
        if (!sncConfiguration.isBusy() && configReloading.compareAndSet(false, true)) {
            log.d("ApiConfigUpdater", "> reloading Config");
            reloadSuccess = sncConfiguration.loadConfig();
            configReloading.set(false);
        }
        return reloadSuccess;
    }

    @NonNull
    public Runnable createConfigReloadTask(boolean force) {
        return new Runnable() {
            @Override
            public void run() {
                if (preferenceManager.isLoggedIn() || force) {
                    log.d("ApiConfigUpdater", "user is logged in");
                    loadConfigIfNeeded();
                    log.d("ApiConfigUpdater", "sncConfig reloaded");
                } else {
                    log.d("ApiConfigUpdater", "user is not logged in, ignore");
                }
            }
        };
    }

    /**
     * Returns at once after starting a new thread. The thread only runs the reload task from
     * createConfigReloadTask and does not call downloadConfig.
     */
    public void downloadConfigInBackground(boolean force) {
        threadFactory.newThread(createConfigReloadTask(force)).start();
    }

    public void setGlobalSncDownloading(boolean globalSncDownloading) {
        this.globalSncDownloading.set(globalSncDownloading);
    }

    /**
     * Passes the app-config override string stored under snc_json_override to downloadSncConfig
     * unchanged. On a null result it retries exactly once with the same arguments, and a second
     * null is returned to the caller. The third parameter receives downloadConfig's global flag.
     */
    public SncConfig fetchSncConfig(String opCo, int currentVersion, boolean fromLocation) throws ModelException {
        String json = appConfigManager.getString("snc_json_override");
        SncConfig sncConfig = sncConfiguration.downloadSncConfig(opCo, currentVersion, fromLocation, json);
        if (sncConfig == null) {
            log.d("ApiConfigUpdater", "[downloadConfig] try one more time after reset of UA");
            sncConfig = sncConfiguration.downloadSncConfig(opCo, currentVersion, fromLocation, json);
        }
        return sncConfig;
    }

    /**
     * Works in a fixed order: carrier or global file first, then the client config, then the
     * stored versions, then the battery-state calls and preferenceManager.onConfigUpdated. It
     * returns the carrier or global Config, or null when neither carrier branch ran.
     */
    public final Config downloadUpdatedFiles(boolean checkVersion, boolean globl, int currentVersion, SncConfig sncConfig, int newVersion) throws ModelException {
        Config checkIsNull = null;
        log.d("ApiConfigUpdater", "+downloadUpdatedFiles(checkVersion==%b, globl==%b, " +
                        "currentVersion==%d, sncConfig==%s, newVersion==%d)",
                checkVersion, globl, currentVersion, sncConfig, newVersion);
        log.d("ApiConfigUpdater", "downloadConfig(checkVersion=%b): currentVersion=%d, " +
                        "newVersion=%d : download attempt",
                checkVersion, currentVersion, newVersion);
        SncResponseHolder sncResponseHolder = new SncResponseHolder();
        sncResponseHolder.setConfig(sncConfig);
        // the carrier result is only verified when a carrier response was applied
        boolean carrierResponseApplied = false;
        // There are three carrier cases. If carrier SNC is enabled and the carriers URL is
        // non-empty, the global JSON is downloaded, but only on the global path. Otherwise a
        // non-null carriers URL downloads the carrier file, and otherwise nothing is downloaded.
        // For example, with carrier SNC enabled, a carriers URL set and globl false, nothing is
        // downloaded and the null check below is skipped.
        if (shouldDownloadCarrierConfig(sncConfig)) {
            if(globl){
                checkIsNull = sncConfiguration.downloadGlobalConfigJson(sncResponseHolder);
                carrierResponseApplied = true;
            }
        } else if (sncConfig.getCarriersUrl() != null) {
            checkIsNull = sncConfiguration.downloadCarrierFile(sncResponseHolder, dataStorage.getCarrierConfigFileName());
            carrierResponseApplied = true;
        }
        // Only a branch that ran is checked. A null result there throws before any client config,
        // version or notification is written.
        if (carrierResponseApplied) {
            if (checkIsNull == null) {
                log.d("ApiConfigUpdater", "downloadConfig(checkVersion=%b): currentVersion=%d, newVersion=%d : download failed",
                        checkVersion, currentVersion, newVersion);
                throw new ModelException("err_illegalargument", "[downloadConfig] No carrier found in response");
            } else {
                log.d("ApiConfigUpdater", "downloadConfig(checkVersion=%b): currentVersion=%d, newVersion=%d : " +
                                "downloaded successfully",
                        checkVersion, currentVersion, newVersion);
            }
        }
        log.d("ApiConfigUpdater", "+downloadClientConfigurationIfNecessary(sncConfig==%s), %s", sncConfig, sncConfig.getClientConfigUrl());
        // With carrier SNC enabled the configuration SDK fetches the client config from its URL;
        // otherwise it is downloaded to the client config file. An empty URL resets the client
        // config instead of downloading.
        if (sncConfig.getClientConfigUrl() != null) {
            log.d("ApiConfigUpdater", "+downloadClientConfigurationIfNecessary(sncConfig==%s)", sncConfig);
            if (sncConfiguration.isCarrierSncEnabled() && sncConfig.getClientConfigUrl() != null) {
                log.d("ApiConfigUpdater", "+downloadClientConfigurationIfNecessary, clientConfigUrl==%s", sncConfig.getClientConfigUrl());
                // The per-location version is stored only after a non-empty client URL is
                // downloaded. An empty URL resets the client config and leaves the stored version
                // unchanged.
                if (!textUtils.isEmpty(sncConfig.getClientConfigUrl())) {
                    clientConfigUpdated = true;
                    String clientConfigLocation = sncConfig.getClientConfigUrl();
                    dataStorage.getClientConfigFileName();
                    sncConfiguration.downloadClientConfig(clientConfigLocation);
                    storeConfigVersion(false, newVersion);
                } else {
                    apiConfigManager.resetClientConfig();
                }
                log.d("ApiConfigUpdater", "-downloadClientConfigurationIfNecessary, " +
                                "cientConfigUrl==%s", sncConfig.getClientConfigUrl());
            } else if (sncConfig.getClientConfigUrl() != null) {
                log.d("ApiConfigUpdater", "+downloadClientConfigurationIfNecessary, clientConfigUrl==%s", sncConfig.getClientConfigUrl());
                if (!textUtils.isEmpty(sncConfig.getClientConfigUrl())) {
                    clientConfigUpdated = true;
                    sncConfiguration.downloadClientConfigXml(sncConfig.getClientConfigUrl(), dataStorage.getClientConfigFileName());
                    storeConfigVersion(false, newVersion);
                } else {
                    apiConfigManager.resetClientConfig();
                }
                log.d("ApiConfigUpdater", "-downloadClientConfigurationIfNecessary, " +
                        "cientConfigUrl==%s", sncConfig.getClientConfigUrl());
            }
            log.d("ApiConfigUpdater", "-downloadClientConfigurationIfNecessary" +
                    "(sncConfig==%s)", sncConfig);
        }
        // Only the global path stores the global version. The per-location version is written only
        // in the client config branches above, so a location update with no client config URL
        // keeps its old version, and the next checked call finds the server version newer again.
        if (globl) {
            storeConfigVersion(true, newVersion);
        }
        // These calls run on every successful download, after all files and versions have been
        // written.
        batteryState.forget2();
        batteryState.listen2();
        preferenceManager.onConfigUpdated();
        log.d("ApiConfigUpdater", "-downloadUpdatedFiles(checkVersion==%b, " +
                        "globl==%b, currentVersion==%d, sncConfig==%s, " +
                        "newVersion==%d)",
                checkVersion, globl, currentVersion, sncConfig, newVersion );
        return checkIsNull;
    }

    /**
     * True only when carrier SNC is enabled and the carriers URL is non-empty. It decides between
     * the global JSON download and the carrier file download.
     */
    public boolean shouldDownloadCarrierConfig(SncConfig sncConfig) {
        return sncConfiguration.isCarrierSncEnabled() && !textUtils.isEmpty(sncConfig.getCarriersUrl());
    }

    public final void storeConfigVersion(boolean isGlobal, int version) {
        if (isGlobal) {
            preferenceManager.setGlobalSncVersion(version);
        } else {
            preferenceManager.setSncVersion(version);
        }
    }

    /**
     * Applies a response a caller already holds. It uses the same test as downloadUpdatedFiles but
     * without the global restriction, so it takes either the global JSON or the carrier file, the
     * latter even when the carriers URL is null. It stores no versions and reloads the
     * configuration before returning the download's result.
     */
    public synchronized Config processSncResponse(SncResponseHolder sncResponseHolder) throws ModelException {
        Config config;
        if (shouldDownloadCarrierConfig(sncResponseHolder.getConfig())) {
            config = sncConfiguration.downloadGlobalConfigJson(sncResponseHolder);
        } else {
            String filename = dataStorage.getCarrierConfigFileName();
            config = sncConfiguration.downloadCarrierFile(sncResponseHolder, filename);
        }
        sncConfiguration.loadConfig();
        return config;
    }

    /**
     * Same as downloadGlobalSncWithOptions with no first-launch reset and no progress flag, so
     * every call starts a new task.
     */
    public void downloadGlobalSnc(GlobalConfigStatusListener listener) {
        log.d("ApiConfigUpdater", "downloadGlobalSnc(%s)", listener);
        downloadGlobalSncWithOptions(listener, false, false);
    }

    /**
     * firstLaunch zeroes the stored global version before the task is created, so any later
     * version check against it sees 0. With useProgressFlag, compareAndSet starts a task only
     * while the flag is clear. Without it, the flag is neither checked nor set.
     */
    public void downloadGlobalSncWithOptions(GlobalConfigStatusListener listener, boolean firstLaunch,
                                      boolean useProgressFlag) {
        log.d("ApiConfigUpdater", "downloadGlobalSnc(%s, %b, %b)", listener, firstLaunch, useProgressFlag);
        if (firstLaunch) {
            log.d("ApiConfigUpdater", "downloadGlobalSnc() first launch set global version to 0");
            preferenceManager.setGlobalSncVersion(0);
        }
        if (useProgressFlag) {
            log.d("ApiConfigUpdater", "downloadGlobalSnc(): useProgressFlag is true");
            if (globalSncDownloading.compareAndSet(false, true)) {
                log.d("ApiConfigUpdater", "downloadGlobalSnc(): required global snc to be downloaded");
                AsyncTask task = downloadGlobalSncTaskFactory.create(listener, firstLaunch);
                Void[] params = new Void[0];
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            } else {
                log.d("ApiConfigUpdater", "downloadGlobalSnc(): skipping as download in progress");
            }
        } else {
            log.d("ApiConfigUpdater", "downloadGlobalSnc(): useProgressFlag is false, required global snc to be downloaded");
            AsyncTask task = downloadGlobalSncTaskFactory.create(listener, firstLaunch);
            Void[] params = new Void[0];
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

    /**
     * When no global config is loaded yet, it forces a full download, otherwise it runs a
     * version-checked one, and either null result throws. For the literal opco "default", when the
     * manager asks for a reload, it downloads once more without the check, so one call can make
     * two descriptor requests.
     */
    public void ensureConfigDownloaded() throws ModelException {
        if (!sncConfiguration.isGlobalConfigLoaded()) {
            Config localConfig = refreshConfig();
            if (localConfig == null) {
                throw new ModelException("err_illegalargument", "Config is null after downloading");
            }
        } else {
            Config carrierConfig = downloadConfig(true);
            if (carrierConfig == null) {
                throw new ModelException("err_illegalargument", "Config is null after downloading conditionally");
            }
        }
        if ("default".equals(apiConfigManager.getOpco()) && apiConfigManager.shouldReloadDefaultConfig()) {
            downloadConfig(false);
        }
    }

}
