/*
 * Runs a malware scan as a foreground service. onConsentMissing wires a MalwareScanGatewayImpl
 * from the AV SDK, preference helpers and a protection-report emitter. The start command shows the
 * foreground notification, requires the SDK to be enabled and posts a ScanTask onto the gateway's
 * handler thread. The listener callbacks update one shared ScanNotificationConfigurator, emit
 * events to React Native and track notification analytics. onScanFinished stops the service, and
 * onDestroy flags the gateway as cancelled.
 */
package com.garvimex.android.avast.manual_scan;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.avast.android.sdk.antivirus.partner.AvSdk;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.garvimex.android.MainApplication;
import com.garvimex.android.analytics.AnalyticsHelper;
import com.garvimex.android.analytics.CompositeEventsTracker;
import com.garvimex.android.analytics.model.Analytic;
import com.garvimex.android.avast.AntivirusAnalyticsTracker;
import com.garvimex.android.avast.helper.AvastAntivirusPreferenceHelper;
import com.garvimex.android.avast.manual_scan.model.MalwareScanResult;
import com.garvimex.android.avast.manual_scan.model.ScanType;
import com.garvimex.android.avast.utils.AvastUtils;
import com.garvimex.android.consent.ConsentGatingService;
import com.garvimex.android.notification.RNAndroidTrayNotificationHelper;
import com.garvimex.android.protectionreport.ProtectionReportPreferenceGatewayImpl;
import com.garvimex.android.protectionreport.emitter.ProtectionReportEmitterImpl;
import com.garvimex.android.util.JSONConverter;
import com.garvimex.android.util.bugtracker.BugTracker;
import com.garvimex.util.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Service to perform Ant-Virus related scan using Avast SDK
 */
public class ScanService
        extends ConsentGatingService
        implements MalwareScanListener {

    /**
     * Created in onConsentMissing; the start command and onDestroy dereference it, so
     * onConsentMissing has to run before them.
     */
    public MalwareScanGatewayImpl scanGateway;
    /**
     * Rebuilt on every start command; the progress and finish callbacks track notification events
     * through it.
     */
    public AntivirusAnalyticsTracker analyticsTracker;

    public RNAndroidTrayNotificationHelper trayNotificationHelper;

    /**
     * One configurator serves the foreground, progress and completion notifications, so its fields
     * carry over from one to the next.
     */
    public final ScanNotificationConfigurator notificationConfigurator = new ScanNotificationConfigurator();
    /**
     * Limits the in-progress analytics event to one per scan; the end of onScanFinished resets it.
     */
    public boolean analyticsSent = false;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding always throws, so the service works only when started.
        throw new RuntimeException("Can not bind this service. Try starting.");
    }

    @Override
    public final void onConsentMissing() {
        final AvSdk avSdk = AvSdk.INSTANCE;
        MalwareScanHelperImpl malwareScanHelper = new MalwareScanHelperImpl(this);
        AvastAntivirusPreferenceHelper avastPreferenceHelper = new AvastAntivirusPreferenceHelper(this);
        AvastUtils avastUtils = new AvastUtils();
        MainApplication application = (MainApplication) getApplicationContext();
        // A separate PreferenceHelper instance, given the default shared preferences directly,
        // backs the protection-report gateway.
        PreferenceHelper preferenceHelper = new PreferenceHelper();
        preferenceHelper.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        ProtectionReportPreferenceGatewayImpl protectionReportPreferenceGateway = new ProtectionReportPreferenceGatewayImpl(preferenceHelper);
        ProtectionReportEmitterImpl protectionReportEmitter = new ProtectionReportEmitterImpl(application, protectionReportPreferenceGateway);
        scanGateway = new MalwareScanGatewayImpl(this, avSdk, malwareScanHelper, this, avastPreferenceHelper, avastUtils, protectionReportEmitter);
        trayNotificationHelper = new RNAndroidTrayNotificationHelper(this);
    }

    @Override
    public final int onConsentMissingStartCommand() {
        Notification notification = trayNotificationHelper.buildNotification(notificationConfigurator);
        // From API 34 the call names the special-use foreground service type; older levels use the
        // two-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            startForeground(notificationConfigurator.getId(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else {
            startForeground(notificationConfigurator.getId(), notification);
        }
        Context applicationContext = getApplicationContext();
        CompositeEventsTracker createEventsTracker = AnalyticsHelper.Companion.createEventsTracker(applicationContext);
        analyticsTracker = new AntivirusAnalyticsTracker(createEventsTracker);
        MalwareScanGatewayImpl gateway = scanGateway;
        // This check runs after startForeground, so the service is already in the foreground when
        // it throws.
        if (!AvSdk.isEnabled()) {
            throw new RuntimeException("Can not start scan. AV Sdk uninitialised");
        }
        // The scan runs on the gateway's own worker thread
        HandlerThread handlerThread = gateway.handlerThread;
        // A HandlerThread can be started only once, so a later start command reuses the running
        // thread instead of calling start again, which would throw.
        if (handlerThread.getState() == Thread.State.NEW) {
            handlerThread.start();
        }
        // getLooper blocks until a freshly started thread has prepared its looper.
        Looper looper = handlerThread.getLooper();
        // Every start command posts another ScanTask to this one looper, so repeated starts run
        // their tasks one after another.
        new Handler(looper).post(new ScanTask(gateway, 0));
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return Service.START_STICKY;
    }

    @Override
    public final void onScanStarted() {
        // When the scan begins, this cancels whatever notification currently carries the
        // configurator's id.
        NotificationManagerCompat.from(this).cancel(null, notificationConfigurator.getId());
    }

    @Override
    public final void onScanProgress(ScanType type, int totalCount, int scannedCount) {
        // Builds the SCAN_EVENT payload, e.g. {"scannedItem": 12, "totalItem": 40}; the catch only
        // prints the stack trace and the event is still emitted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scannedItem", scannedCount);
            jsonObject.put("totalItem", totalCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.emitEvent("SCAN_EVENT", JSONConverter.toWritableMap(jsonObject));
        // Each progress call refreshes the shared configurator and reposts the notification, which
        // stays silent after its first alert because complete is false.
        notificationConfigurator.scannedCount = scannedCount;
        notificationConfigurator.totalCount = totalCount;
        notificationConfigurator.complete = false;
        trayNotificationHelper.show(notificationConfigurator);
        if (!analyticsSent) {
            Analytic.Builder builder = new Analytic.Builder();
            builder.setEvent(Analytic.Event.NOTIFICATION_SENT);
            builder.putProperty(Analytic.Property.NOTIFICATION_NAME, "Antivirus Scan in progress");
            Analytic analytic = builder.build();
            analyticsTracker.eventsTracker.track(analytic);
            analyticsSent = true;
        }
    }

    /**
     * Emits only while a React context exists with an active instance; otherwise the event is
     * dropped, and nothing is queued or retried.
     */
    public final void emitEvent(String eventName, WritableNativeMap jsonObject) {
        ReactContext reactContext = ((MainApplication) getApplicationContext()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null && reactContext.hasActiveReactInstance()) {
            DeviceEventManagerModule.RCTDeviceEventEmitter deviceEventEmitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            if (deviceEventEmitter != null) {
                deviceEventEmitter.emit(eventName, jsonObject);
            }
        }
    }

    @Override
    public final void onScanFinished(MalwareScanResult result) {
        // Gson serializes the result once. The string becomes the notification's tap extra and,
        // parsed again as a JSONObject, the payload of the JavaScript event.
        String jsonString = new Gson().toJson(result);
        boolean cancelled = result.isCancelled();
        // A cancelled scan leaves complete and resultJson unchanged and posts no final
        // notification.
        if (!cancelled) {
            notificationConfigurator.resultJson = jsonString;
            notificationConfigurator.complete = true;
        }
        try {
            // The completion event is emitted for cancelled scans too, and a parse failure is
            // recorded rather than thrown, so the service still stops.
            this.emitEvent("SCAN_RESULT_COMPLETE_EVENT", JSONConverter.toWritableMap(new JSONObject(jsonString)));
        } catch (JSONException e) {
            BugTracker.getInstance().recordError("Error while emitting malware scan complete", e);
        }
        // Removes the foreground notification before the final one is posted under the same id.
        stopForeground(true);
        stopSelf();
        if (!cancelled) {
            // Posted after stopSelf, so the completion notice appears as an ordinary
            // auto-cancelling notification rather than a foreground one.
            trayNotificationHelper.show(notificationConfigurator);
            Analytic.Builder builder = new Analytic.Builder();
            builder.setEvent(Analytic.Event.NOTIFICATION_SENT);
            builder.putProperty(Analytic.Property.NOTIFICATION_NAME, "Antivirus Scan complete");
            Analytic analytic = builder.build();
            analyticsTracker.eventsTracker.track(analytic);
        }
        // Reset for every finish, cancelled or not, so the next scan sends its in-progress event
        // again.
        analyticsSent = false;
    }

    @Override
    public final void onDestroy() {
        // Marks the gateway cancelled whenever the service is destroyed, including after the
        // stopSelf in onScanFinished.
        scanGateway.cancelled = true;
        super.onDestroy();
    }
}
