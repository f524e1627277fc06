/*
 * Steps of the global configuration load: config download, signature info, public certificate and
 * carrier file processing. Each step reports its result or error to the given presenter instead of
 * returning it.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

public interface SncConfigurationInteractor {
    void downloadGlobalConfig(SncConfigurationPresenterImpl sncConfigurationPresenterImpl);

    void loadCarriersFile2(SncResponseHolder sncResponse, SncConfigurationPresenterImpl sncConfigurationPresenterImpl);

    void loadCertificate(SncResponseHolder sncResponse, SncConfigurationPresenterImpl sncConfigurationPresenterImpl);

    void downloadSignatureInfo(SncResponseHolder sncResponse, SncConfigurationPresenterImpl sncConfigurationPresenterImpl);
}
