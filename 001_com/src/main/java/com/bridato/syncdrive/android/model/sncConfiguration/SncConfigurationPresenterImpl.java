/*
 * Drives a global configuration download as a chain of steps: the configuration first, then the
 * signature info when the holder's feature flag is set, then the certificate. Each step goes to
 * the interactor together with a presenter as its callback target, and the on... methods start the
 * next step. The view must be a DownloadGlobalSncTask, because every callback casts it to reach
 * its log, presenter, config manager, status listener, analytics service and context.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.R;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;

import java.util.Map;

public class SncConfigurationPresenterImpl {

    public SncConfigurationView view;
    public SncConfigurationInteractor interactor;
    public SncConfigurationPresenterImpl presenter;

    public SncConfigurationPresenterImpl(final SncConfigurationView aView,
                                         final SncConfigurationInteractorImpl sncConfigurationInteractor) {
        view = aView;
        interactor = sncConfigurationInteractor;
        // Self reference that downloadSncConfiguration hands to the interactor as the callback
        // target.
        presenter = this;
    }

    public void downloadSncConfiguration(final SncResponseHolder sncResponseHolder) {
        interactor.loadCarriersFile2(sncResponseHolder, presenter);
    }

    public void onSncConfigurationDownloaded(final SncResponseHolder aSncResponseHolder) {
        // Throws ClassCastException if the view is not a DownloadGlobalSncTask; the other two
        // callbacks start with the same cast.
        DownloadGlobalSncTask downloadGlobalSncTask = (DownloadGlobalSncTask) view;
        downloadGlobalSncTask.log.debug(
                "DownloadGlobalSncTask", "onSncConfigurationDownloaded()", new Object[0]);
        if (aSncResponseHolder.isFeatureFlagEnabled()) {
            downloadGlobalSncTask.log.debug("DownloadGlobalSncTask",
                    "global snc Configuration downloaded and signature info download started",
                    new Object[0]);
            // the next step runs on the task's own presenter
            SncConfigurationPresenterImpl taskPresenter = downloadGlobalSncTask.presenter;
            taskPresenter.interactor.downloadSignatureInfo(aSncResponseHolder, taskPresenter.presenter);
        } else {
            // With the flag off, the signature steps are skipped and the task's presenter calls
            // downloadSncConfiguration again with the same holder.
            downloadGlobalSncTask.presenter.downloadSncConfiguration(aSncResponseHolder);
            downloadGlobalSncTask.log.debug("DownloadGlobalSncTask",
                    " global snc Configuration downloaded and feature flag is false "
                    + " skipping the signature verification verification", new Object[0]);
        }
    }

    public void onSignatureInfoDownloaded(final SncResponseHolder aSncResponseHolder) {
        DownloadGlobalSncTask downloadGlobalSncTask = (DownloadGlobalSncTask) view;
        downloadGlobalSncTask.log.debug("DownloadGlobalSncTask",
                " signatureInfo downloaded and public key download started", new Object[0]);
        // the next step runs on the task's own presenter
        SncConfigurationPresenterImpl taskPresenter = downloadGlobalSncTask.presenter;
        taskPresenter.interactor.loadCertificate(aSncResponseHolder, taskPresenter.presenter);
    }

    public void onDownloadError(final ModelException aModelException) {
        DownloadGlobalSncTask downloadGlobalSncTask = (DownloadGlobalSncTask) view;
        downloadGlobalSncTask.log.debug("DownloadGlobalSncTask", "onErrorResponse(%s)",
                aModelException);
        // Pins are dropped on every download error, before the status listener, if one is set, is
        // told.
        downloadGlobalSncTask.apiConfigManager.dropPins();
        downloadGlobalSncTask.log.d("DownloadGlobalSncTask", aModelException.getMessage());
        if (null != downloadGlobalSncTask.statusListener) {
            downloadGlobalSncTask.statusListener.onConfigError(aModelException);
        }
        final int SSL_HANDSHAKE_ERROR_CODE = 55;
        // Comparing the constant's text with errorCode also covers a null code, which simply does
        // not match. Only code 55 sends the analytics event, which is built from the two SSL error
        // strings.
        if (String.valueOf(SSL_HANDSHAKE_ERROR_CODE).equals(aModelException.errorCode)) {
            Map<String, String> data = downloadGlobalSncTask.analyticsService
                    .queryAttributes(SSL_HANDSHAKE_ERROR_CODE,
                            downloadGlobalSncTask.context.getString(R.string.ssl_error_title),
                            downloadGlobalSncTask.context.getString(R.string.ssl_error_msg));
            downloadGlobalSncTask.analyticsService
                    .trackEvent(AnalyticsEventConstants.eventAppError, data);
        }
    }
}
