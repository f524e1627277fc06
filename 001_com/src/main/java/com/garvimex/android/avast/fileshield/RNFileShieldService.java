/*
 * Runs as the file shield service: file writes are scanned, while reads are not. For each scan,
 * onFileScanStart clears resultJson. onFileScanResult then turns each malware detection into a
 * JSON record and merges it into resultJson through mergeResults. It then posts a malware
 * notification through trayNotificationHelper. That helper is only created in onStartCommand,
 * which also puts the service in the foreground, so a result must not arrive before the service
 * has been started. isAntivirusReady triggers SDK initialisation before reporting readiness.
 */
package com.garvimex.android.avast.fileshield;

import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.avast.android.sdk.antivirus.partner.detection.Detection;
import com.avast.android.sdk.antivirus.partner.EngineInterface;
import com.avast.android.sdk.antivirus.shield.fileshield.FileShieldService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garvimex.android.avast.AntivirusNotificationConfigurator;
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl;
import com.garvimex.android.avast.utils.AvastUtils;
import com.garvimex.android.notification.RNAndroidTrayNotificationHelper;
import com.garvimex.android.util.JSONConverter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RNFileShieldService extends FileShieldService {
    /**
     * Created in the constructor and used only for the foreground notification's id and content.
     */
    public AntivirusNotificationConfigurator notificationConfigurator;
    /**
     * Null until onStartCommand runs, and shared by the foreground notification and the malware
     * notifications.
     */
    public RNAndroidTrayNotificationHelper trayNotificationHelper;
    /**
     * onFileScanStart resets this to null, and onFileScanResult merges every affected result for a path into it.
     */
    public JSONObject resultJson;

    public RNFileShieldService() {
        notificationConfigurator = new AntivirusNotificationConfigurator();
    }

    @Override
    public boolean isAntivirusReady() {
        // Return if AV is ready to use
        AvastSdkManagerImpl sdkManager = AvastSdkManagerImpl.getInstance(this.getApplicationContext());
        // initialize runs first, so the returned flag reflects any initialisation it
        // triggers.
        sdkManager.initialize();
        // Readiness comes from the shared SDK manager singleton, so every component calling
        // getInstance sees the same state.
        return sdkManager.isAvSdkReady();
    }

    @Override
    public boolean scansOnFileWrite() {
        // A true value here, together with scansOnFileRead returning false, limits scanning to
        // files being written.
        return true;
    }

    @Override
    public void onFileScanResult(String filePath, List<Detection> list) {
        // Detections whose classification is not malware are skipped entirely and produce no
        // record or notification.
        for (Detection resultStructure : list) {
            if (AvastUtils.isMalware(resultStructure.getClassification())) {
                // Any affected entry whose category is not an unwanted one is reported as "Threat".
                String affected = AvastUtils.isUnwantedCategory(resultStructure.getCategory()) ? "Risk" : "Threat";
                File file = new File(filePath);
                // A record is only built while the file still exists, so a file deleted before the
                // result arrives adds nothing.
                if (file.exists()) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("filePath", file.getAbsolutePath());
                        obj.put("fileName", file.getName());
                        obj.put("affectedType", affected);
                        obj.put("isIgnored", false);
                        // With several detections for one path, the records are folded together.
                        // For example, a first "Risk" record merged with a later "Threat" one
                        // leaves the "Threat" record.
                        if (resultJson != null) {
                            resultJson = mergeResults(resultJson, obj);
                        } else {
                            resultJson = obj;
                        }

                    } catch (JSONException | IOException e) {
                        // A JSON or parse failure is only printed, and resultJson keeps its
                        // earlier value, which may still be null.
                        e.printStackTrace();
                    }
                }

                if (resultJson == null) {
                    // This returns from the whole method, not just this iteration, so later
                    // detections in the list are not examined.
                    return;
                }
                // The merged record is converted to a map and then to a string, so it can travel
                // as the notification extra.
                String notificationDataToPass = JSONConverter.toWritableMap(resultJson).toString();
                // Existence is checked again because the file can vanish between recording the
                // result and posting the notification.
                if (new File(filePath).exists()) {
                    File malwareFile = new File(filePath);
                    FileShieldNotificationConfigurator configurator = new FileShieldNotificationConfigurator(malwareFile.getName(), notificationDataToPass);
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                    // Notifications are posted under the fixed id 333333, so a later malware alert
                    // replaces the one already shown.
                    notificationManager.notify(333333,
                        trayNotificationHelper.buildNotification(configurator));
                }
            }
        }
    }

    /**
     * Returns the new result when both results are equal; otherwise returns the
     * result that reports a threat, preferring the old one.
     */
    public final JSONObject mergeResults(JSONObject oldResult, JSONObject newResult)
            throws JSONException, IOException {
        // Both results are compared as parsed Jackson trees, so key order in the serialized text
        // does not affect equality.
        ObjectMapper objectMapper = new ObjectMapper();
        JsonNode oldTree = objectMapper.readTree(oldResult.toString());
        JsonNode newTree = objectMapper.readTree(newResult.toString());

        if (oldTree.equals(newTree)) {
            return newResult;
        } else {
            // The old result wins when it is a "Threat", which also covers the case where both are
            // threats for different files.
            if (oldResult.getString("affectedType").equals("Threat")) {
                return oldResult;
            } else if (newResult.getString("affectedType").equals("Threat")) {
                return newResult;
            }
        }

        // Reached when neither result is a "Threat", for example two "Risk" records with different
        // paths. The old result is kept.
        return oldResult;
    }

    @Override
    public boolean scansOnFileRead() {
        return false;
    }

    @Override
    public boolean onFileScanStart(String filePath, long flags) {
        // Clearing here starts every file with no carried-over result from the previous scan.
        resultJson = null;
        // The scan flags are checked but no action is taken for them
        if ((flags & EngineInterface.FLAG_128) == EngineInterface.FLAG_128) {

        }
        if ((flags & EngineInterface.FLAG_256) < EngineInterface.FLAG_256) {

        }

        // Returns true for every path and flag combination.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, the foreground state is dropped and its notification removed
            // (true) when the service is destroyed.
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // A new helper is made on every start command, replacing any earlier one.
        trayNotificationHelper = new RNAndroidTrayNotificationHelper(this);

        // Running in the foreground needs the antivirus notification. The helper created above is
        // reused by onFileScanResult for malware notifications.
        startForeground(
            notificationConfigurator.getId(),
            trayNotificationHelper.buildNotification(notificationConfigurator));
        // The superclass's start result is passed back as this service's restart mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
