package com.bridato.syncdrive.android.model.appfeedback;

import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventManager;
import com.bridato.syncdrive.android.model.appfeedback.config.ConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.info.Feedback;
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AppFeedbackManager_Factory implements Provider<AppFeedbackManager> {
    public final Provider<AppEventManager> appEventManagerProvider;
    public final Provider<ConfigManager> configManagerProvider;
    public final Provider<Feedback> feedbackProvider;
    public final Provider<Log> logProvider;
    public final Provider<AppFeedbackApi> appFeedbackApiProvider;
    public final Provider<ThreadFactory> threadFactoryProvider;
    public final Provider<NetworkManager> networkManagerProvider;

    public AppFeedbackManager_Factory(Provider<AppEventManager> appEventManagerProvider,
            Provider<ConfigManager> configManagerProvider, Provider<Feedback> feedbackProvider,
            Provider<Log> logProvider, Provider<AppFeedbackApi> appFeedbackApiProvider,
            Provider<ThreadFactory> threadFactoryProvider, Provider<NetworkManager> networkManagerProvider) {
        this.appEventManagerProvider = appEventManagerProvider;
        this.configManagerProvider = configManagerProvider;
        this.feedbackProvider = feedbackProvider;
        this.logProvider = logProvider;
        this.appFeedbackApiProvider = appFeedbackApiProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public AppFeedbackManager get() {
        return new AppFeedbackManager(appEventManagerProvider.get(), configManagerProvider.get(),
                feedbackProvider.get(), logProvider.get(), appFeedbackApiProvider.get(),
                threadFactoryProvider.get(), networkManagerProvider.get());
    }
}
