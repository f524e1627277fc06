/*
 * Callback contract for reporting the outcome of billing backend and store calls. Each operation
 * enum names the call being reported. The methods come in succeeded and failed pairs for each
 * backend, plus a success-only callback for store provider operations that passes the provider's
 * results as a string map.
 */
package com.avast.android.sdk.billing.tracking;

import com.avast.android.sdk.billing.exception.BillingException;
import com.avast.android.sdk.billing.model.License;

import java.util.List;
import java.util.Map;

public interface BillingTracker {
    enum AldOperation {
        UNKNOWN_ALD_OPERATION(0),
        USE_LEGACY(4),
        DISCOVER_LICENSE(7),
        GET_OFFERS(8),
        REPORT_PURCHASE(9),
        RESTORE_PURCHASE(10),
        ACTIVATE_CODE(11),
        SWITCH_TO_FREE(12),
        LICENSE_INFO(80085);

        AldOperation(int value) {
        }
    }

    enum LqsOperation {
        UNKNOWN_LQS_OPERATION(0),
        LICENSE(1);

        LqsOperation(int value) {
        }
    }

    enum StoreProviderOperation {
        UNKNOWN_STORE_PROVIDER_OPERATION(0),
        PURCHASE(1),
        GET_PURCHASE_INFO(2);

        StoreProviderOperation(int value) {
        }
    }

    /**
     * licenseIds arrives as one String, unlike the List used by the Lqs callbacks.
     */
    void onAldCallSucceeded(AldOperation operation, String purchaseToken, String licenseIds);

    void onAldCallFailed(AldOperation operation, String purchaseToken, String errorCode, String message);

    void onLqsCallSucceeded(LqsOperation operation, List<String> licenseIds, boolean hasValidFeatures);

    void onLqsCallFailed(LqsOperation operation, List<String> licenseIds, String message);

    /**
     * Receives both the license id and the resolved License object.
     */
    void onStoreFindLicenseSucceeded(String storeName, String purchaseToken, String licenseId, License license);

    /**
     * Failure counterpart that carries the BillingException instead of a License.
     */
    void onStoreFindLicenseFailed(String storeName, String purchaseToken, String licenseId, BillingException e);

    void onStoreProviderCallSucceeded(StoreProviderOperation operation, Map<String, String> providerResult);
}
