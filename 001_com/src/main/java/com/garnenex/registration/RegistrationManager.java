/*
 * Carries a device through registration against the registration API, keeping tenant and
 * registration state in CoreMetadata. precheck stores the server's default tenant id. Carrier sync
 * then either offers carrier choices or pushes the current tenant to the server, and selectCarrier
 * records the chosen tenant. saveAccountInfo fills the single Registration object created at
 * construction, which submitRegistration or submitAccountRegistration then sends. When the API
 * returns a device, that device is identified for metrics, an analytics event is tracked and
 * flushed, and the device is registered in metadata. Each blocking call has an Async twin that
 * runs it on a ParallelAsyncTask and passes the result to the callback from doInBackground.
 */
package com.garnenex.registration;

import android.content.Context;

import com.garnenex.backup.update.BackupUpdateHandler;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.util.LocaleHelper;
import com.garnenex.base.voip.TelephonyInfo;
import com.garnenex.base.voip.TelephonyInfoImpl;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.StringUtils;
import com.garnenex.common.util.UICallback;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.UserMetricsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.registration.api.RegistrationApiClient;
import com.garnenex.registration.api.RegistrationApiClientProvider;
import com.garnenex.registration.data.repository.RegistrationRepository;
import com.garnenex.registration.data.model.AccountInfo;
import com.garnenex.registration.data.model.CarrierSelectionItem;
import com.garnenex.registration.data.model.DeviceResponse;
import com.garnenex.registration.data.model.Precheck;
import com.garnenex.registration.data.model.PrecheckResponse;
import com.garnenex.registration.data.model.Registration;
import com.garvimex.android.R;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class RegistrationManager {

    private Context context;
    private RegistrationApiClientProvider apiProvider;
    private CoreMetadata metadata;
    /**
     * One mutable object for the whole flow: saveAccountInfo and the submit methods write into it
     * before it is sent.
     */
    private Registration registration;
    private TelephonyInfo lineNumberProvider;
    private LocaleHelper languageProvider;
    private FileKeyValueDao preferences;
    /**
     * Stays empty until syncCarrierSelection fetches a non-empty list, and keeps that list if a
     * later sync returns nothing.
     */
    private List<CarrierSelectionItem> carrierItems = Collections.emptyList();
    private BackupUpdateHandler backupManager;
    private UserMetricsTracker deviceUpdater;
    private AnalyticsTracker analytics;

    /**
     * Package-private so that collaborators can be supplied directly; create wires in the real
     * ones. The repository is used only here, to build the registration.
     */
    RegistrationManager(Context context,
            RegistrationApiClientProvider api,
            CoreMetadata metadata,
            RegistrationRepository registrationModel,
            FileKeyValueDao keyValueDao,
            TelephonyInfo lineNumberProvider,
            LocaleHelper languageProvider,
            BackupUpdateHandler backupManager,
            UserMetricsTracker userMetricsTracker,
            AnalyticsTracker analytics) {
        this.context = context;
        this.apiProvider = api;
        this.metadata = metadata;
        this.registration = registrationModel.createRegistration();
        this.lineNumberProvider = lineNumberProvider;
        this.languageProvider = languageProvider;
        this.preferences = keyValueDao;
        this.backupManager = backupManager;
        this.deviceUpdater = userMetricsTracker;
        this.analytics = analytics;
    }

    public static RegistrationManager create(Context context) {
        return new RegistrationManager(context,
                new RegistrationApiClient(context),
                CoreMetadata.getInstance(context),
                new RegistrationRepository(context),
                CoreDatabaseHelper.getInstance(context).getKeyValueDao(),
                TelephonyInfoImpl.create(context),
                new LocaleHelper(),
                new BackupUpdateHandler(),
                LeanServices.getUserMetrics(context),
                LeanServices.getAnalytics(context));
    }

    boolean precheck() {
        // Only a status of exactly "success" stores the returned tenant id as the default and
        // yields true; any other status leaves metadata untouched and returns false.
        PrecheckResponse response = apiProvider.precheck(new Precheck(context));

        if (response.getStatus().equals("success")) {
            metadata.setDefaultTenantId(response.getTenantId());
            return true;
        }

        return false;
    }

    public List<CarrierSelectionItem> getCarrierItems() {
        return carrierItems;
    }

    private void setCarrierItems(List<CarrierSelectionItem> carrierItems) {
        this.carrierItems = carrierItems;
    }

    private List<CarrierSelectionItem> fetchCarrierItems() {
        // carriers are offered only while no tenant other than the default one is set
        if (apiProvider.isTelemetryEnabled() && (metadata.getDefaultTenantId() == -1
                || Integer.parseInt(metadata.getTenantId()) == metadata.getDefaultTenantId())) {
            return apiProvider.getCarrierSelections();
        }

        return Collections.emptyList();
    }

    boolean syncCarrierSelection() {
        List<CarrierSelectionItem> items = fetchCarrierItems();
        // True means carrier choices are now available through getCarrierItems. False means the
        // current tenant was reported to the server instead.
        boolean hasCarrierItems = true;

        if (items.isEmpty()) {
            // update the server with our tenant id
            metadata.updateServerWithTenant(Integer.parseInt(metadata.getTenantId()));
            hasCarrierItems = false;
        } else {
            setCarrierItems(items);
        }

        return hasCarrierItems;
    }

    public void syncCarrierSelectionAsync(final UICallback<Boolean> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                callback.complete(syncCarrierSelection());
                return null;
            }
        }.executeInParallel();
    }

    /**
     * Returns true only when metadata.register succeeds. Backup settings are applied only for a
     * tenant backup limit above zero, and an SQLException is logged and turns into false.
     */
    private boolean registerDevice(Device device) {
        boolean result = false;

        try {
            if (metadata.register(device)) {
                if (device.tenantBackupLimit > 0) {
                    backupManager.applyMetadata(context, device);
                }

                result = true;
            }
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to register:", e);
        }
        return result;
    }

    public DeviceResponse submitRegistration() {
        // Language and GCM id are written into the registration immediately before sending, so
        // they reflect the current values rather than those at construction.
        registration.getUser().setLanguage(languageProvider.getLanguage());
        registration.getDevice().gcmId = metadata.getGcmId();

        DeviceResponse response = apiProvider.registerAccount(registration);

        if (response.getDevice().hasValue()) {
            Device device = response.getDevice().getValue();

            deviceUpdater.identify(device, context.getString(R.string.app_name));
            // metadata.isRegistered is read before registerDevice runs. An already registered
            // device therefore logs ACCOUNT_SETUP_FINISHED and a new one logs USER_REGISTERED.
            analytics.track(new Analytic.Builder().withEvent(metadata.isRegistered()
                    ? Analytic.Event.ACCOUNT_SETUP_FINISHED
                    : Analytic.Event.USER_REGISTERED).build());
            analytics.flush();

            registerDevice(device);
        }

        // The response is returned whether or not it contained a device, so callers must check it
        // for failure.
        return response;
    }

    public void submitRegistrationAsync(final UICallback<DeviceResponse> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                callback.complete(submitRegistration());
                return null;
            }
        }.executeInParallel();
    }

    /**
     * Same flow as submitRegistration but sent through reconnectAccount, and the GCM id is not
     * refreshed before sending.
     */
    DeviceResponse submitAccountRegistration() {
        registration.getUser().setLanguage(languageProvider.getLanguage());

        DeviceResponse response = apiProvider.reconnectAccount(registration);

        if (response.getDevice().hasValue()) {
            Device device = response.getDevice().getValue();

            deviceUpdater.identify(device, context.getString(R.string.app_name));
            analytics.track(new Analytic.Builder().withEvent(metadata.isRegistered()
                    ? Analytic.Event.ACCOUNT_SETUP_FINISHED
                    : Analytic.Event.USER_REGISTERED).build());
            analytics.flush();

            registerDevice(device);
        }

        return response;
    }

    public void submitAccountRegistrationAsync(final UICallback<DeviceResponse> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                callback.complete(submitAccountRegistration());
                return null;
            }
        }.executeInParallel();
    }

    public void precheckAsync(final Callback<Boolean> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                callback.complete(precheck());
                return null;
            }
        }.executeInParallel();
    }

    boolean selectCarrier(CarrierSelectionItem item) {
        // Writes the string "false" under the key that isCarrierConfirmed reads, then sets the
        // tenant locally before sending it to the server. It always returns true.
        preferences.putString("carrier_selection_loaded_but_no_carrier_confirmed",
                Boolean.toString(false));
        metadata.setTenantId(item.tenantId);
        metadata.updateServerWithTenant(item.tenantId);

        return true;
    }

    public void selectCarrierAsync(final CarrierSelectionItem item, final UICallback<Boolean> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                callback.complete(selectCarrier(item));
                return null;
            }
        }.executeInParallel();
    }

    public boolean saveAccountInfo(AccountInfo info) {
        // Null fields become strings through convertNullToString, so the number comparison below
        // never calls equals on null.
        String email = StringUtils.convertNullToString(info.getEmail());
        String password = StringUtils.convertNullToString(info.getPassword());
        String number = StringUtils.convertNullToString(info.getNumber());
        registration.getUser().setEmail(email);
        registration.getUser().setPassword(password);

        Maybe<String> line1Number = lineNumberProvider.getLine1Number();

        // If the SIM number is known and matches the entered one, it becomes the line number with
        // an empty override. Otherwise the SIM number, if any, is kept and the entered number
        // becomes the override. For example, SIM "123" with input "123" gives override ""; SIM
        // "123" with input "456" keeps "123" and sets override "456".
        if (line1Number.hasValue() && number.equals(lineNumberProvider.getLine1Number().getValue())) {
            registration.getDevice().lineNumber = number;
            registration.getDevice().lineNumberOverride = "";
        } else {
            if (line1Number.hasValue()) {
                registration.getDevice().lineNumber = line1Number.getValue();
            }
            registration.getDevice().lineNumberOverride = number;
        }

        // The override is saved to metadata in both branches, including the empty value.
        metadata.setLineNumberOverride(registration.getDevice().lineNumberOverride);

        return true;
    }

    public boolean isFullyRegistered() {
        // Requires both a registered device in metadata and a non-empty tenant id.
        return isRegistered() && hasTenantId();
    }

    private boolean hasTenantId() {
        return StringUtils.notEmpty(metadata.getTenantId());
    }

    public boolean isRegistered() {
        return metadata.isRegistered();
    }

    public Registration getRegistration() {
        return registration;
    }

    public boolean isCarrierConfirmed() {
        // Reads the same key that selectCarrier writes, and defaults to false when nothing has
        // been stored.
        return preferences.getBoolean("carrier_selection_loaded_but_no_carrier_confirmed", false);
    }
}
