package com.bridato.syncdrive.android.model.appfeedback;

import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventManager;
import com.bridato.syncdrive.android.model.appfeedback.config.ConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.info.Feedback;
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Log;

import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Counts the app events that feedback reports are built from.
 */
@Singleton
public class AppFeedbackManager {
    public final AppEventManager appEventManager;
    public final ConfigManager configManager;
    public final Feedback feedback;
    public final Log log;
    public final AppFeedbackApi appFeedbackApi;
    public final ThreadFactory threadFactory;
    public final NetworkManager networkManager;

    @Inject
    public AppFeedbackManager(AppEventManager appEventManager, ConfigManager configManager, Feedback feedback,
            Log log, AppFeedbackApi appFeedbackApi, ThreadFactory threadFactory, NetworkManager networkManager) {
        this.appEventManager = appEventManager;
        this.configManager = configManager;
        this.feedback = feedback;
        this.log = log;
        this.appFeedbackApi = appFeedbackApi;
        this.threadFactory = threadFactory;
        this.networkManager = networkManager;
    }

    /** Adds one to the event's own counter and to the total counter. */
    public void trackEvent(String event) {
        log.d("AppFeedbackManager", "trackEvent(%s)", event);
        appEventManager.paramsManager.incrementParam("total[" + event + "]", 1);
        appEventManager.paramsManager.incrementParam("total[ALL]", 1);
    }
}
