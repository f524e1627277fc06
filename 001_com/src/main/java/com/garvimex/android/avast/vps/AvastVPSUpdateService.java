/*
 * Update service built on the SDK's VpsUpdateService whose isNetworkAvailable answer gates VPS
 * updates on app state rather than network state. It requires a stored consent value that the
 * consent checker does not report as missing, then the vps_feature preference and the SDK
 * manager's readiness. The start and progress hooks are left empty.
 */
package com.garvimex.android.avast.vps;

import android.net.NetworkInfo;

import com.avast.android.sdk.antivirus.partner.update.UpdateResult;
import com.avast.android.sdk.antivirus.partner.update.UpdateResultCode;
import com.avast.android.sdk.antivirus.update.VpsUpdateService;
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl;
import com.garvimex.android.consent.ConsentConfigurator;
import com.garvimex.android.consent.ConsentSharedPreferencesGateway;
import com.garvimex.util.PreferenceHelper;

public class AvastVPSUpdateService extends VpsUpdateService {

    @Override
    public void onUpdateStarted() {

    }

    @Override
    public void onUpdateResult(UpdateResult updateResult) {
        updateResult.getCode().name();
        if (UpdateResultCode.RESULT_SUCCEEDED.equals(updateResult.getCode())) {
            updateResult.getCode().name();
        }
    }

    @Override
    public void onUpdateProgress(long current, long total) {

    }

    /**
     * Allows the update only when consent is stored and not declined, and the VPS feature is enabled.
     */
    @Override
    public boolean isNetworkAvailable(NetworkInfo networkInfo) {
        // A null legal key means no consent was ever stored, so the update is refused before any
        // checker is built.
        ConsentSharedPreferencesGateway consentPreferencesHelper =
                ConsentConfigurator.Companion.getConsentSharedPreferencesGateway(getApplicationContext());
        String consentConfigJson = consentPreferencesHelper.getLegalKey();
        if (consentConfigJson == null) return false;
        // Consent that the checker reports as missing also refuses the update.
        boolean isDisabled = ConsentConfigurator.Companion.createMissingRequiredConsentChecker(getApplicationContext()).isConsentMissing(consentConfigJson);
        if (isDisabled) return false;
        AvastSdkManagerImpl avastSdkManager = AvastSdkManagerImpl.getInstance(this);
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        // An absent key reads as false, so the feature stays off until the preference is written.
        boolean isVpsFeatureEnabled = preferenceHelper.sharedPreferences.getBoolean("vps_feature", false);
        if (isVpsFeatureEnabled && avastSdkManager.isAvSdkReady()) {
            return true;
        }
        return false;
    }
}
