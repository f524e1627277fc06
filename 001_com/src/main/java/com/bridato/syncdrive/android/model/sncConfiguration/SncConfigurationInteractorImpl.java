/*
 * Carries out the global configuration load step by step, reporting every outcome through
 * presenter callbacks instead of return values. downloadGlobalConfig creates the
 * SncResponseHolder, and downloadSignatureInfo and loadCertificate add the signature list and
 * public key to it. loadCertificate continues the chain through the task's presenter.
 * loadCarriersFile2 processes the holder, saves the config version, rebuilds the network,
 * refreshes configs and tells the task's status listener the result. loadCarriersFile2 and a
 * successful loadCertificate cast the presenter's view to DownloadGlobalSncTask, so they need that
 * task as the view. Each network request executes synchronously on the calling thread.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.network.interfaces.snc.SncConfigApi;
import com.bridato.syncdrive.android.network.model.snc.Config;
import com.bridato.syncdrive.android.network.model.snc.Signatures;
import com.bridato.syncdrive.android.network.model.snc.SncConfig;
import com.minonia.android.util.Log;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class SncConfigurationInteractorImpl implements SncConfigurationInteractor {

    public ApiConfigUpdater apiConfigUpdater;
    public Log log;
    public ApiConfigManager apiConfigManager;
    /**
     * Resolved on every request, so each call gets a SncConfigApi from the provider at that
     * moment.
     */
    public Provider<SncConfigApi> sncConfigApiProvider;

    @Inject
    public SncConfigurationInteractorImpl(Log log, ApiConfigUpdater apiConfigUpdater,
            ApiConfigManager apiConfigManager, Provider<SncConfigApi> sncConfigApiProvider,
            PreferenceManager preferenceManager) {
        this.apiConfigUpdater = apiConfigUpdater;
        this.apiConfigManager = apiConfigManager;
        this.sncConfigApiProvider = sncConfigApiProvider;
        this.log = log;
    }

    @Override
    public void downloadGlobalConfig(SncConfigurationPresenterImpl sncConfigurationPresenterImpl) {
        try {
            log.debug(getClass().getName(), "Download global snc started  SncLocationUri = %s", apiConfigManager.getLocationUri());
            // A ModelException from this fetch goes to the catch below and reaches the presenter
            // as a download error.
            SncConfig sncConfig = apiConfigUpdater.fetchSncConfig(apiConfigManager.getCustomerDefaultOpco(), 0,
                    true);
            SncResponseHolder sncResponse = new SncResponseHolder();
            if (sncConfig != null) {
                sncResponse.setConfig(sncConfig);
                // For example, if shouldDownloadCarrierConfig returns true the key is
                // "globalconfig.json"; otherwise it is "carriers".
                sncResponse.setSignatureKey(apiConfigUpdater.shouldDownloadCarrierConfig(sncConfig)
                        ? "globalconfig.json"
                        : "carriers");
                // This flag becomes the holder's feature flag; ConfigVerifier skips signature
                // checking entirely when it is false.
                boolean verificationRequired = apiConfigManager.getBoolean("sslPinningEnabled");
                sncResponse.setFeatureFlagEnabled(verificationRequired);
                log.debug(getClass().getName(), "Download Global Config Download success ");
                sncConfigurationPresenterImpl.onSncConfigurationDownloaded(sncResponse);
            } else {
                log.debug(getClass().getName(), "download Global Config : SNC config is null");
                // A null config is reported as code 55 rather than thrown.
                sncConfigurationPresenterImpl.onDownloadError(new ModelException(55,
                        "[download Global Config] SNC config is null"));
            }
        } catch (ModelException e) {
            sncConfigurationPresenterImpl.onDownloadError(e);
        }
    }
    @Override
    public void loadCarriersFile2(SncResponseHolder sncResponse, SncConfigurationPresenterImpl sncConfigurationPresenterImpl) {
        Config config;
        try {
            // A processing failure is logged, reported to the presenter and ends the method early.
            config = apiConfigUpdater.processSncResponse(sncResponse);
        } catch (ModelException e) {
            log.error(getClass().getName(), "ERROR in loadCarriersFile()", e);
            sncConfigurationPresenterImpl.onDownloadError(e);
            return;
        }

        if (config != null) {
            int configVersion = sncResponse.getConfig().getVersion();
            // The view must be a DownloadGlobalSncTask; the task's public fields supply the
            // services used below.
            DownloadGlobalSncTask task = (DownloadGlobalSncTask) sncConfigurationPresenterImpl.view;
            task.log.debug("DownloadGlobalSncTask", "onCarrierFileDownloaded()");
            // Version saving and network rebuild happen before the verification check, so they
            // take effect even when the load then ends in an error.
            task.preferenceManager.saveConfigVersion(configVersion);
            task.rebuildableNetwork.rebuild();
            ModelException exception;
            // Example: required true and an unsuccessful download gives code 55 and skips the
            // refresh; required false always proceeds to downloadConfig.
            if (task.configVerificationRequired && !task.apiConfigManager.isConfigDownloadSuccessful()) {
                exception = new ModelException(55, "Error in download config");
                task.log.debug("DownloadGlobalSncTask", "global carrier file downloaded but error in download config");
            } else {
                exception = null;
            }
            if (exception == null) {
                task.log.debug("DownloadGlobalSncTask",
                        "global carrier file downloaded and verified with public key");
                try {
                    // reload the global and local configs now that the global one is verified
                    task.log.debug("DownloadGlobalSncTask", "downloading global/local config");
                    // A failure here is not thrown; it is kept and handed to the status listener
                    // below.
                    task.apiConfigUpdater.downloadConfig(false);
                } catch (ModelException e) {
                    exception = e;
                }
            }
            // Outcomes from this branch go to the status listener, not to
            // presenter.onDownloadError; with no listener they are not reported.
            GlobalConfigStatusListener statusListener = task.statusListener;
            if (statusListener != null) {
                if (exception == null) {
                    statusListener.onConfigReady();
                } else {
                    statusListener.onConfigError(exception);
                }
            }
            log.debug(getClass().getName(), "Carrier data Downloaded");
        } else {
            // A null processing result is reported with code 552, unlike the code 55 cases
            // elsewhere.
            sncConfigurationPresenterImpl.onDownloadError(new ModelException(552,
                    "carrier data is null"));
            log.debug(getClass().getName(), "carrier data is null");
        }
    }

    @Override
    public void downloadSignatureInfo(SncResponseHolder responseHolder,
            SncConfigurationPresenterImpl sncConfigurationPresenterImpl) {
        // The signature info URL is read from the holder's config hash; without it the step fails
        // with code 55 before any request.
        String signatureInfoUrl = responseHolder.getConfigHash();

        if (signatureInfoUrl == null) {
            log.debug(getClass().getName(), "Signature validation failed, signature info url not present !");
            sncConfigurationPresenterImpl.onDownloadError(new ModelException(55,
                    "[signatureinfo] signature info url not present"));
            return;
        }

        Call<Signatures> signaturesCall = sncConfigApiProvider.get().getSignatureInfo(signatureInfoUrl);
        log.debug(getClass().getName(), "Download signature started");
        try {
            Response<Signatures> response = signaturesCall.execute();
            Signatures signatures = response.body();
            // Both a 2xx status and a non-null body are needed; Retrofit leaves the body null for
            // error statuses.
            if (response.isSuccessful() && signatures != null) {
                responseHolder.setSignatures(signatures);
                sncConfigurationPresenterImpl.onSignatureInfoDownloaded(responseHolder);
                log.debug(getClass().getName(), "Download signature success"+responseHolder.getSignatures());
            } else {
                sncConfigurationPresenterImpl.onDownloadError(new ModelException(55,
                        "[signatureinfo] signature request failed"));
            }
        } catch (IOException ioe) {
            log.error(getClass().getName(), ioe.getMessage(), ioe);
            sncConfigurationPresenterImpl.onDownloadError(new ModelException(55,
                    ioe.getMessage()));
        } catch (RuntimeException r) {
            log.error(getClass().getName(), r.getMessage(), r);
            sncConfigurationPresenterImpl.onDownloadError(new ModelException(55,
                    r.getMessage()));
        }

    }

    @Override
    public void loadCertificate(SncResponseHolder sncResponse, SncConfigurationPresenterImpl sncConfigurationPresenterImpl) {
        // getSignatureValue supplies the URL of the public key certificate.
        String publicKeyValue = sncResponse.getSignatureValue();
        if (publicKeyValue == null ) {
            log.debug(getClass().getName(), "Public key url is null or name is not a carrier");
            sncConfigurationPresenterImpl.onDownloadError(new ModelException(55,
                    "[Certificate] loadCertificate url is null"));
            return;
        }
        log.debug(getClass().getName(), "Public key url :: " +publicKeyValue);
        Call<ResponseBody> certificateCall =  sncConfigApiProvider.get().getPublicCertificate(publicKeyValue);
        try {
            Response<ResponseBody> certificateResponse = certificateCall.execute();
            ResponseBody certificateBody = certificateResponse.body();
            if (certificateResponse.isSuccessful() && certificateBody != null) {
                // The whole certificate body becomes the holder's public key, which ConfigVerifier
                // later passes to SignatureVerifier.
                sncResponse.setPublicKey(readBytes(certificateBody));
                DownloadGlobalSncTask task = (DownloadGlobalSncTask) sncConfigurationPresenterImpl.view;
                task.log.debug("DownloadGlobalSncTask", "publickey  downloaded and carrier file download started");
                // The chain continues through the task's own presenter field, not the presenter
                // argument.
                task.presenter.downloadSncConfiguration(sncResponse);
                log.debug(getClass().getName(), "Download Certificate   success ");
            }else {
                log.debug(getClass().getName(), "Download Certificate   failed");
                sncConfigurationPresenterImpl.onDownloadError(new ModelException(55,
                        "[Certificate] loadCertificate is null"));
            }
        } catch (IOException e) {
            sncConfigurationPresenterImpl.onDownloadError(new ModelException(552,
                    "Error reading from network"));
        }

    }

    /**
     * OkHttp's bytes() reads the entire body into memory and closes it, so it can be read only
     * once.
     */
    public byte[] readBytes(ResponseBody responseBody) throws IOException {
        return responseBody.bytes();
    }


}
