/*
 * Turns the plugin's backup, restore and auto-backup notifications, as forwarded by
 * HLBackupEventReceiver, into a stored device event and an analytics report, for registered
 * devices only. For backup events the int event type is mapped to an OperationStatus and a
 * readable label. Every status other than START also builds the provider backup metadata for this
 * device, uploads it in the background and stores the last result. The device event is a JSON node
 * built from the metadata, if any, plus the status and the label.
 */
package com.garnenex.backup.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;
import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin.HLBackupEvent;
import com.garnenex.backup.BackupEventTracker;
import com.garnenex.backup.api.BackupProvider;
import com.garnenex.backup.api.ProviderBackupApi;
import com.garnenex.backup.api.ProviderBackupMetaBuilder;
import com.garnenex.backup.data.model.ProviderBackupMeta;
import com.garnenex.backup.state.BackupStatusPreferences;
import com.garnenex.backup.state.BackupStatusStore;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.lean.LeanServices;

public class HLBackupEventService extends IntentService {

    public HLBackupEventService() {
        super("HLBackupEventService");
    }

    /**
     * Registration is checked first, and the plugin and the tracker are built before the
     * null-intent check.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        final Context context = getApplicationContext();
        final CoreMetadata coreMetadata = CoreMetadata.getInstance(context);
        if (!coreMetadata.isRegistered()) {
            return;
        }

        final HLMobileMagnetPlugin plugin = new HLMobileMagnetPlugin(context);

        final BackupEventTracker tracker =
                new BackupEventTracker(LeanServices.getAnalytics(context), plugin);

        if (intent == null) {
            return;
        }

        final String event = intent.getStringExtra("event");
        if ("backup".equals(event)) {
            // Reverses the ordinal sent by the receiver; a missing extra gives UNKNOWN, which
            // toBackupStatus treats as FAILURE.
            final HLBackupEvent backupEvent = HLBackupEvent.fromInt(intent.getIntExtra("event_type",
                    HLBackupEvent.UNKNOWN.ordinal()));
            final OperationStatus status = toBackupStatus(backupEvent);
            final BackupStatusStore abStatusStore = BackupStatusPreferences.create(context);

            ProviderBackupMeta currentBM = null;
            // START events only mark a backup beginning, so no metadata is built or uploaded and
            // the stored last result stays as it was.
            if (!OperationStatus.START.equals(status)) {
                final ProviderBackupMetaBuilder metaBuilder = new ProviderBackupMetaBuilder(plugin);
                currentBM = metaBuilder.buildMeta(coreMetadata.getDeviceId(), false);
                // The upload runs in parallel and is not awaited, so the event is recorded and
                // reported without waiting for it.
                uploadBackupMeta(context, currentBM);
                // status is never START here, so the mapping keeps it unchanged: for example,
                // BackupComplete gives SUCCESS and BackupNotStartedNoWifi gives NOT_STARTED.
                final OperationStatus currentStatus = normalizeStatus(status);
                abStatusStore.setLastResult(currentStatus);
            }

            final String stringStatus = status.getValue();
            // For START, currentBM is null, so the stored event holds only the status and the
            // event label.
            recordEvent(context, "BackupEvent", stringStatus, currentBM, backupEvent);

            tracker.reportBackupState(stringStatus, describeEvent(backupEvent));
        } else if ("restore".equals(event)) {
            // The raw status string from the receiver is stored and reported as it is, and it is
            // null if the broadcast carried none.
            final String status = intent.getStringExtra("status");
            recordEvent(context, "RestoreEvent", status, null, null);

            tracker.reportRestoreState(status);
        } else if ("auto_backup_changed".equals(event)) {
            tracker.reportAutoBackupState();
        }
    }

    /**
     * Returns the started task. A sendMetadata failure is logged and swallowed.
     */
    private AsyncTask<?, ?, ?> uploadBackupMeta(final Context context, final ProviderBackupMeta meta) {
        // Each upload creates its own ProviderBackupApi inside the background work.
        return new ParallelAsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void[] params) {
                return upload(params);
            }

            protected Void upload(Void... params) {
                final BackupProvider provider = new ProviderBackupApi(context);
                try {
                    provider.sendMetadata(meta);
                } catch (BackupProvider.Exception e) {
                    ErrorReporter2.getInstance().logException(e);
                }
                return null;
            }

        }.executeInParallel(new Void[0]);
    }

    /**
     * Writes one device event of the given type, with the JSON node as its payload.
     */
    private void recordEvent(final Context context, final String type, final String status,
            final ProviderBackupMeta meta, final HLBackupEvent backupEvent) {
        CoreDatabaseHelper.getInstance(context).getDeviceEventDao()
                .createDeviceEvent(type, buildEventNode(status, meta, backupEvent));
    }

    /**
     * With metadata, Jackson converts its bean properties into the node, which is cast to
     * ObjectNode. status is put afterwards, so it replaces any status property taken from the
     * metadata. event_type holds the readable label rather than the ordinal, for example "Left
     * wi-fi" for BackupStoppedWifiToLTE.
     */
    private ObjectNode buildEventNode(final String status, final ProviderBackupMeta meta,
            final HLBackupEvent backupEvent) {
        final ObjectNode event;
        if (meta != null) {
            final ObjectMapper mapper = new ObjectMapper();
            event = (ObjectNode) mapper.valueToTree(meta);
        } else {
            final ObjectMapper mapper = new ObjectMapper();
            event = mapper.createObjectNode();
        }
        event.put("status", status);
        if (backupEvent != null) {
            event.put("event_type", describeEvent(backupEvent));
        }

        return event;
    }

    /**
     * Four outcomes: BackupComplete is SUCCESS; manual, restart and scheduled starts are START;
     * the five not-started conditions plus BackupDeviceNotRegistered are NOT_STARTED; everything
     * else, including quota exceeded, completed with failures and UNKNOWN, is FAILURE.
     */
    private OperationStatus toBackupStatus(final HLBackupEvent event) {
        if (event.equals(HLBackupEvent.BackupComplete)) {
            return OperationStatus.SUCCESS;
        } else if (event.equals(HLBackupEvent.BackupManual) || event.equals(HLBackupEvent.BackupRestart)
                || event.equals(HLBackupEvent.BackupSchedule)) {
            return OperationStatus.START;
        } else if (event.equals(HLBackupEvent.BackupNotStartedDozeMode)
                || event.equals(HLBackupEvent.BackupNotStartedNoInternet)
                || event.equals(HLBackupEvent.BackupNotStartedNotCharging)
                || event.equals(HLBackupEvent.BackupNotStartedNoWifi)
                || event.equals(HLBackupEvent.BackupNotStartedPowerSavingMode)
                || event.equals(HLBackupEvent.BackupDeviceNotRegistered)) {
            return OperationStatus.NOT_STARTED;
        } else {
            return OperationStatus.FAILURE;
        }
    }

    /**
     * Folds START into SUCCESS and leaves every other status as given.
     */
    private OperationStatus normalizeStatus(final OperationStatus status) {
        if (OperationStatus.SUCCESS.equals(status) || OperationStatus.START.equals(status)) {
            return OperationStatus.SUCCESS;
        }

        return status;
    }

    /**
     * Gives a fixed English label for each listed event, used both in the stored event and in the
     * tracker report; constants without a case get "No reason provided".
     */
    private String describeEvent(final HLBackupEvent event) {
        switch (event) {
            case BackupManual:
                return "Manual";
            case BackupRestart:
                return "Restart";
            case BackupSchedule:
                return "Automatic";
            case BackupComplete:
                return "Backup Complete";
            case BackupCompleteQuotaExceeded:
                return "Quota exceeded";
            case BackupEventInternal1:
                return "Internal event 1";
            case BackupEventInternal2:
                return "Internal event 2";
            case BackupNotStartedDozeMode:
                return "Not started doze mode";
            case BackupNotStartedNoInternet:
                return "Not started no internet";
            case BackupNotStartedNotCharging:
                return "Not started not charging";
            case BackupNotStartedNoWifi:
                return "Not started no wi-fi";
            case BackupNotStartedPowerSavingMode:
                return "Not started power saving";
            case BackupStoppedByUser:
                return "Stopped by user";
            case BackupStoppedNetworkFailure:
                return "Network failure";
            case BackupStoppedWifiToLTE:
                return "Left wi-fi";
            case BackupAuthenticationError:
                return "Authentication error";
            case BackupCompleteWithFailures:
                return "Completed with failures";
            case BackupNoLastBackup:
                return "No last backup";
            case IOSAppToBackgroundDuringBackup:
                return "iOS event on Android: IOSAppToBackgroundDuringBackup";
            case IOSAppToForegroundDuringBackup:
                return "iOS event on Android: IOSAppToForegroundDuringBackup";
            case IOSBackupCompleteWithSomeFilesNotTransferredInsufficientInternalStorage:
                return "iOS event on Android: IOSBackupCompleteWithSomeFilesNotTransferredInsufficientInternalStorage";
            case IOSBackupCompleteWithSomeFilesNotTransferredOther:
                return "iOS event on Android: IOSBackupCompleteWithSomeFilesNotTransferredOther";
            case BackupDeviceNotRegistered:
                return "Not started not registered";
            case UNKNOWN:
                return "Unknown";
            default:
                return "No reason provided";
        }
    }
}
