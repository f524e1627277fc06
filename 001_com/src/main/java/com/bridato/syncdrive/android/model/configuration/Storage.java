package com.bridato.syncdrive.android.model.configuration;

import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageDetails;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.minonia.android.util.Log;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Each getter runs a fresh detectStorage into a new HandsetStorageDetails. Nothing is cached, so
 * two calls may see different results.
 */
@Singleton
public class Storage {

    public final HandsetStorageHandler handsetStorageHandler;

    public Log log;

    @Inject
    public Storage(final HandsetStorageHandler handsetStorageHandler, final Log log) {
        this.handsetStorageHandler = handsetStorageHandler;
        this.log = log;
    }

    public File getStorageFile(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detectStorage(detectionReason, details);
        return details.getStorageFile();
    }

    public String getStoragePath(final HandsetStorageHandler.DetectionReason detectionReason) {
        File path = getStorageFile(detectionReason);
        // null when no storage file was detected.
        return path == null ? null : path.getAbsolutePath();
    }

    public File getSecondaryStorageFile(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detectStorage(detectionReason, details);
        return details.getSecondaryStorageFile();
    }

    public String getSecondaryStoragePath(final HandsetStorageHandler.DetectionReason detectionReason) {
        File path = getSecondaryStorageFile(detectionReason);
        return path == null ? null : path.getAbsolutePath();
    }

    public String getExternalStorageState(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detectStorage(detectionReason, details);
        String state = details.getExternalStorageState();
        log.e("configuration.Storage", "getExternalStorageState = %s", state);
        // A null state becomes an empty string, so callers never get null. The state is logged at
        // error level.
        return state == null ? "" : state;
    }

    public File getPhoneStorageFile(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detectStorage(detectionReason, details);
        return details.getPhoneStorageFile();
    }

    public String getPhoneStoragePath(final HandsetStorageHandler.DetectionReason detectionReason) {
        File path = getPhoneStorageFile(detectionReason);
        return path == null ? null : path.getAbsolutePath();
    }

    public String getPhoneStorageState(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detectStorage(detectionReason, details);
        String state = details.getPhoneStorageState();
        log.e("configuration.Storage", "getPhoneStorageState = %s", state);
        // A null state becomes an empty string, as in getExternalStorageState.
        return state == null ? "" : state;
    }

    public boolean isHandsetStorageAvailable(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detectStorage(detectionReason, details);
        return details.isHandsetStorageAvailable();
    }

    public Uri getStorageUri(Class<?> clazz) {
        return handsetStorageHandler.getUri(clazz);
    }

}
