/*
 * Reacts to network events: a pin mismatch on a request is tracked in analytics, its host is
 * recorded as a failed domain, and an SSL error dialog may be shown. Before any of that, expired
 * pins are dropped and a new global configuration download is started, with this object as the
 * listener that logs the outcome. isAuthorized reports whether the pin handler holds any failed
 * domain, and the dialog opens only while the stored preference flag is unset.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.util.PackageNameHelper;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.networkmanager.interfaces.NetworkEventHandler;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Request;

@Singleton
public class SslEventHandlerImpl implements NetworkEventHandler, GlobalConfigStatusListener {

    public String tag = SslEventHandlerImpl.class.getSimpleName();

    public Context context;

    public Log log;

    public IntentFactory intentFactory;

    public ApiConfigManager apiConfigManager;

    public PreferenceManager preferenceManager;

    public AnalyticsService analyticsService;

    public final WifiStatusProvider wifiStatusProvider;

    public final OfflineModeManager offlineModeManager;

    public final SslPinBlockAndRecoveryHandler sslPinBlockAndRecoveryHandler;

    public final ApiConfigUpdater apiConfigUpdater;

    public final PackageNameHelper packageNameHelper;

    @Inject
    public SslEventHandlerImpl(Context context, Log log, IntentFactory intentFactory,
                               ApiConfigManager apiConfigManager, PreferenceManager preferenceManager,
                               AnalyticsService analyticsService,
                               SslPinBlockAndRecoveryHandler sslPinBlockAndRecoveryHandler,
                               WifiStatusProvider wifiStatusProvider, OfflineModeManager offlineModeManager, ApiConfigUpdater apiConfigUpdater, PackageNameHelper packageNameHelper) {
        this.context = context;
        this.log = log;
        this.intentFactory = intentFactory;
        this.apiConfigManager = apiConfigManager;
        this.preferenceManager = preferenceManager;
        this.analyticsService = analyticsService;
        this.sslPinBlockAndRecoveryHandler = sslPinBlockAndRecoveryHandler;
        this.wifiStatusProvider = wifiStatusProvider;
        this.offlineModeManager = offlineModeManager;
        this.apiConfigUpdater = apiConfigUpdater;
        this.packageNameHelper = packageNameHelper;
    }

    @Override
    public void onRequest(String errorMessage, Request request) {
        // The expiry check runs before the null checks, so expired pins are dropped and refreshed
        // even when the message or request is null; in that case nothing else happens for this
        // event.
        if (dropExpiredPins(this)) {
            return;
        }

        if (errorMessage == null || request == null) {
            return;
        }

        log.debug(tag, "onEvent pin mismatch");
        String host = request.url().host();
        // The attributes are copied into a new HashMap, so the host and details are added without
        // writing into the map the analytics service returned.
        Map<String, String> analyticsData =
                new HashMap<>(analyticsService.queryAttributes(56, context.getString(R.string.ssl_error_title),
                        context.getString(R.string.ssl_error_msg)));
        analyticsData.put("Host Domain", host);
        analyticsData.put("Exception Details", buildExceptionDetails(host, errorMessage));
        analyticsService.trackEvent(AnalyticsEventConstants.eventAppError, analyticsData);
        // Recorded after tracking, so the host counts toward isAuthorized and is included in later
        // test pings.
        sslPinBlockAndRecoveryHandler.addFailedDomain(request);
        showSslErrorDialogIfRequired();
    }

    @Override
    public void clearSession() {
        log.debug(tag, "onSSLHandshakeExceptionEvent");
        Map<String, String> analyticsData =
                new HashMap<>(analyticsService.queryAttributes(54, context.getString(R.string.ssl_error_title),
                        context.getString(R.string.ssl_error_msg)));
        analyticsService.trackEvent(AnalyticsEventConstants.eventAppError, analyticsData);
        showSslErrorDialogIfRequired();
    }

    @Override
    public boolean isAuthorized() {
        return sslPinBlockAndRecoveryHandler.hasFailedDomains();
    }

    @Override
    public boolean isOffline() {
        // Returns true at once when the active network is connected. Otherwise it waits one second
        // on the calling thread, reports a network error with no exception to the offline mode
        // manager, and returns false.
        if (wifiStatusProvider.isActiveNetworkConnected()) {
            log.debug(tag, "network available , returning true");
            return true;
        }
        try {
            Thread.sleep(1_000);
        } catch (InterruptedException e) {
            log.debug(tag, "Thread.sleep() interrupted");
        }
        log.debug(tag, "network not available , returning false and setting offline mode");
        offlineModeManager.notifyNetworkError((Exception) null);
        return false;
    }

    public final void showSslErrorDialogIfRequired() {
        if (apiConfigManager.isSslErrorDialogEnabled() && !preferenceManager.isSslErrorDialogShown()) {
            log.debug(tag, "showSslErrorDialogIfRequired show warning");
            // The flag is set before the activity starts, so later events do not open the dialog
            // again until the preference is cleared.
            preferenceManager.setSslErrorDialogShown(true);
            Intent intent = intentFactory.createPackageIntent(packageNameHelper.prefixPackageName(".SslErrorDialog"));
            // Android requires NEW_TASK when an activity is started from a Context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * If the pins have expired, drops them and starts a new global configuration download.
     * Returns true in that case, so the caller does not go on to show the SSL error dialog.
     */
    public boolean dropExpiredPins(GlobalConfigStatusListener listener) {
        if (apiConfigManager.arePinsExpired()) {
            log.debug(tag, "onEvent pins are expired, dropping pins");
            apiConfigManager.dropPins();
            // The given listener receives the result of the new download; onRequest passes this
            // handler, whose callbacks only log.
            apiConfigUpdater.downloadGlobalSnc(listener);
            return true;
        }
        log.debug(tag, "Pins are not expired");
        return false;
    }

    /**
     * Shortens an error message for analytics. If any line holds "sha256/", the lines are rebuilt:
     * a pin line gives the ten characters after the prefix and a semicolon, and any other line is
     * kept with a trailing space. Otherwise a message over 255 characters becomes host, " : " and
     * its first 255 characters, and a shorter one is returned unchanged.
     */
    public String buildExceptionDetails(String host, String errorMessage) {
        StringBuilder exceptionDetails = new StringBuilder();
        int length;
        if (errorMessage.contains("sha256/")) {
            String[] exceptionLines = errorMessage.split("\n");
            for (String exceptionLine : exceptionLines) {
                if (exceptionLine.contains("sha256/")) {
                    try {
                        log.debug(tag, "exceptionLine : %s ", exceptionLine);
                        // Skips the seven characters of "sha256/". For "x sha256/0123456789abc"
                        // the prefix starts at 2, so startIndex is 9 and endIndex 19; length 22
                        // exceeds 19, giving "0123456789;".
                        int startIndex = exceptionLine.indexOf("sha256/") + 7;
                        length = exceptionLine.length();
                        int endIndex = startIndex + 10;
                        // A line that ends exactly ten characters after the prefix has a length
                        // equal to endIndex, so it takes the else branch and is kept whole.
                        if (length > endIndex) {
                            exceptionDetails.append(exceptionLine, startIndex, endIndex);
                            exceptionDetails.append(";");
                        } else {
                            exceptionDetails.append(exceptionLine);
                            exceptionDetails.append(" ");
                            exceptionDetails.append(";");
                            log.debug(tag, " some thing wrong with pin length : " + exceptionDetails);
                        }

                    } catch (Exception e) {
                        log.error(tag, " some thing wrong with extracting pin : %s ", e);
                    }
                } else {
                    exceptionDetails.append(exceptionLine);
                    exceptionDetails.append(" ");
                }
            }
            CharSequence detailsToShow = exceptionDetails;
            return detailsToShow.toString();
        } else if(errorMessage.length() > 255) {
            exceptionDetails.append(host);
            exceptionDetails.append(" : ");
            exceptionDetails.append(errorMessage, 0, 255);
            return exceptionDetails.toString();
        }else{
            log.d(tag, "returning errormessage %s", errorMessage);
            return errorMessage;
        }
    }

    @Override
    public void onConfigError(ModelException modelException) {
        log.debug(tag, "Global download error : %s", modelException);
    }

    @Override
    public void onConfigReady() {
        log.debug(tag, "Global download success ");
    }
}
