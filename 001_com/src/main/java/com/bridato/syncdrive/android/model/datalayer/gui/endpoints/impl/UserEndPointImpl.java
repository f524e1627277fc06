/*
 * Starts the user end-point work and listens for configuration changes. The constructor registers
 * this object as an observer of the configuration SDK reached through the SncConfigRequest. Each
 * startUserEndPointTask call cancels the task started before it. It then builds a new
 * UserEndPointTask from the providers of the injected task factory, the caller's callback and the
 * shared config request, and executes it. The task field is the only mutable state and is replaced
 * on each start.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.tasks.ModelUserEndPointTaskFactory;
import com.bridato.syncdrive.android.model.tasks.UserEndPointTask;
import com.bridato.syncdrive.android.model.tasks.UserEndPointTaskFactory;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * End point for user data; runs a UserEndPointTask and observes configuration changes
 */
@Singleton
public class UserEndPointImpl implements UserEndPoint, ConfigurationObservable {

    public final SncConfigRequest configRequest;

    public final Log log;

    public final UserEndPointTaskFactory taskFactory;

    /**
     * Holds the task started most recently, or null before the first start.
     */
    public UserEndPointTask task;

    @Inject
    public UserEndPointImpl(UserEndPointTaskFactory taskFactory, Log log,
                            SncConfigRequest configRequest) {
        this.log = log;
        this.taskFactory = taskFactory;
        this.configRequest = configRequest;
        configRequest.getConfigurationSdk().registerObserver(this);
    }

    public void startUserEndPointTask(GuiCallback callback, boolean isCertificateUpdated) {
        log.info("UserEndPointImpl", "inside configurationUpdated execute UserEndPointTask");
        // Canceling and clearing the previous task first means this object keeps at most one task
        // reference; nothing here waits for the old task to stop.
        BackgroundTask task = this.task;
        if (task != null) {
            task.cancel();
            this.task = null;
        }
        // The factory must be a ModelUserEndPointTaskFactory or the cast throws; each dependency
        // is read from its provider and null-checked, along with the callback and config request,
        // using a fixed argument position per check.
        ModelUserEndPointTaskFactory modelTaskFactory = (ModelUserEndPointTaskFactory) taskFactory;
        Log taskLog = (Log) modelTaskFactory.logProvider.get();
        ModelUserEndPointTaskFactory.requireNonNullArgument(1, taskLog);
        AuthenticationStorage authenticationStorage = (AuthenticationStorage) modelTaskFactory.authenticationStorageProvider.get();
        ModelUserEndPointTaskFactory.requireNonNullArgument(2, authenticationStorage);
        AuthenticationManager authenticationManager = (AuthenticationManager) modelTaskFactory.authenticationManagerProvider.get();
        ModelUserEndPointTaskFactory.requireNonNullArgument(3, authenticationManager);
        PreferencesEndPoint preferencesEndPoint = (PreferencesEndPoint) modelTaskFactory.preferencesEndPointProvider.get();
        ModelUserEndPointTaskFactory.requireNonNullArgument(4, preferencesEndPoint);
        CoroutineContextProvider contextProvider = (CoroutineContextProvider) modelTaskFactory.coroutineContextProviderProvider.get();
        ModelUserEndPointTaskFactory.requireNonNullArgument(6, contextProvider);
        ModelUserEndPointTaskFactory.requireNonNullArgument(7, callback);
        ModelUserEndPointTaskFactory.requireNonNullArgument(8, configRequest);
        // The repository manager provider is passed as a Provider rather than resolved, so the
        // task gets the instance only when it asks for it.
        Provider lazyProvider = modelTaskFactory.repositoryManagerProvider;
        this.task = new UserEndPointTask(taskLog, authenticationStorage, authenticationManager, preferencesEndPoint,
                lazyProvider, contextProvider, callback, configRequest, isCertificateUpdated);
        this.task.execute();
    }

    /**
     * Called through the observer registration made in the constructor; it does not start a task.
     */
    @Override
    public void onConfigurationChanged(boolean isCertificateUpdated, SncException e) {
        if (e != null) {
            // The outdated-configuration case is not acted on yet
            e.code.equals("err_config_outdated");
        }
    }
}
