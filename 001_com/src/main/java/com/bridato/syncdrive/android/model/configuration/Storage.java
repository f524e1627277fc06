/*
 * Answers storage questions through HandsetStorageHandler. Each query fills a
 * HandsetStorageDetails by calling detect with the caller's reason, then reads a single field. The
 * path getters turn the resulting File into an absolute path, or null. The state getters log the
 * state at error level and return an empty string in place of null.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.net.Uri;

import com.minonia.mobilecomponents.android.storage.HandsetStorageDetails;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.android.util.Log;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Each getter runs a fresh detect into a new HandsetStorageDetails. Nothing is cached, so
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

    /**
     * The primary storage here is the details' sdCardFile. The secondary getters read externalFile
     * and the phone getters read phoneFile, so each kind is a separate detect call.
     */
    public File getStorageFile(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detect(detectionReason, details);
        return details.sdCardFile;
    }

    public String getStoragePath(final HandsetStorageHandler.DetectionReason detectionReason) {
        File path = getStorageFile(detectionReason);
        // A null File stays null rather than becoming an empty string, unlike the state getters,
        // which map null to "".
        return path == null ? null : path.getAbsolutePath();
    }

    public File getSecondaryStorageFile(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detect(detectionReason, details);
        return details.externalFile;
    }

    public String getSecondaryStoragePath(final HandsetStorageHandler.DetectionReason detectionReason) {
        File path = getSecondaryStorageFile(detectionReason);
        return path == null ? null : path.getAbsolutePath();
    }

    public String getExternalStorageState(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detect(detectionReason, details);
        String state = details.externalStorageState;
        log.e("configuration.Storage", "getExternalStorageState = %s", state);
        // Callers get "" instead of null, so they can compare the state against a named value
        // without a null check.
        return state == null ? "" : state;
    }

    public File getPhoneStorageFile(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detect(detectionReason, details);
        return details.phoneFile;
    }

    public String getPhoneStoragePath(final HandsetStorageHandler.DetectionReason detectionReason) {
        File path = getPhoneStorageFile(detectionReason);
        return path == null ? null : path.getAbsolutePath();
    }

    public String getPhoneStorageState(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detect(detectionReason, details);
        String state = details.phoneStorageState;
        log.e("configuration.Storage", "getPhoneStorageState = %s", state);
        return state == null ? "" : state;
    }

    /**
     * Reads only phoneStorageAvailable from the detection. No path or state is consulted.
     */
    public boolean isHandsetStorageAvailable(final HandsetStorageHandler.DetectionReason detectionReason) {
        HandsetStorageDetails details = new HandsetStorageDetails();
        handsetStorageHandler.detect(detectionReason, details);
        return details.phoneStorageAvailable;
    }

    /**
     * A new components Storage is built on every call from this handler and log, so no lookup
     * object is kept between calls.
     */
    public Uri getStorageUri(Class<?> clazz) {
        // The content URI lookup lives in the components' Storage, over the same handler.
        return new com.minonia.mobilecomponents.android.storage.Storage(handsetStorageHandler, log).getContentUri(clazz);
    }

}
