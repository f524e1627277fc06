package com.minonia.mobilecomponents.android.storage;

import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Picks the detector that fits the device (HTC, Samsung, Motorola, Sony, the platform API, or the
 * generic search of HandsetStorageOther), lets it fill a HandsetStorageDetails, and derives from
 * that the phone, SD card and external files. A file is only handed out when its state allows the
 * access that the DetectionReason asks for.
 */
@Singleton
public class HandsetStorageHandler {

    public enum DetectionReason {
        READ_ONLY_ACCESS,
        READ_WRITE_ACCESS
    }

    public final Resources resources;
    public final HandsetStorageHtc htcStorage;
    public final HandsetStorageSamsung samsungStorage;
    public final HandsetStorageMotorola motorolaStorage;
    public final HandsetStorageSony tertiaryStorage;
    public final HandsetStorageOther fallbackStorage;
    public final HandsetStorageOfficial secondaryStorage;

    @Inject
    public HandsetStorageHandler(Resources resources, HandsetStorageHtc htcStorage, HandsetStorageSamsung samsungStorage,
            HandsetStorageMotorola motorolaStorage, HandsetStorageSony sonyStorage, HandsetStorageOther otherStorage,
            HandsetStorageOfficial officialStorage) {
        this.resources = resources;
        this.htcStorage = htcStorage;
        this.samsungStorage = samsungStorage;
        this.motorolaStorage = motorolaStorage;
        this.tertiaryStorage = sonyStorage;
        this.fallbackStorage = otherStorage;
        this.secondaryStorage = officialStorage;
        samsungStorage.deviceMatched = samsungStorage.reflectionAvailable;
        sonyStorage.deviceMatched = sonyStorage.sdApiAvailable;
    }

    public final synchronized void detect(DetectionReason reason, HandsetStorageDetails details) {
        if (htcStorage.deviceMatched || htcStorage.alternateDeviceMatched) {
            htcStorage.populateDetails(details);
        } else if (samsungStorage.deviceMatched && populateSamsung(details)) {
            // filled from the vendor's Environment methods
        } else if (motorolaStorage.checkStorage()) {
            fallbackStorage.populateDetails(details);
        } else if (tertiaryStorage.deviceMatched) {
            tertiaryStorage.populateDetails(details);
        } else {
            secondaryStorage.populateDetails(details);
            if (!secondaryStorage.storageDetected) {
                fallbackStorage.populateDetails(details);
            }
        }
        derive(reason, details);
    }

    private boolean populateSamsung(HandsetStorageDetails details) {
        try {
            File card = (File) samsungStorage.externalStorageDirectoryMethod.invoke(null);
            if (card == null) {
                return false;
            }
            details.type = 2;
            details.sdCardAvailable = true;
            details.sdCardDirectory = card;
            details.sdCardState = (String) samsungStorage.externalStorageStateMethod.invoke(null);
            details.externalStorageDirectory = android.os.Environment.getExternalStorageDirectory();
            details.externalStorageState = android.os.Environment.getExternalStorageState();
            details.appFilesDirectory = samsungStorage.context.getExternalFilesDir(null);
            details.detailsValid = true;
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            samsungStorage.mLog.e("HandsetStorageHandler", "Samsung detection failed", e);
            return false;
        }
    }

    /**
     * With a card, the external storage is the phone's own and the card is the SD card; without
     * one, the detectors report the phone's storage as the SD card.
     */
    static void derive(DetectionReason reason, HandsetStorageDetails details) {
        File phone = details.sdCardAvailable ? details.externalStorageDirectory : details.sdCardDirectory;
        String phoneState = details.sdCardAvailable ? details.externalStorageState : details.sdCardState;
        details.phoneStorageState = phoneState;
        details.phoneStorageAvailable = details.detailsValid && phone != null && usable(reason, phoneState);
        details.phoneFile = details.phoneStorageAvailable ? phone : null;
        details.sdCardFile = details.detailsValid && usable(reason, details.sdCardState) ? details.sdCardDirectory : null;
        details.externalFile = details.sdCardAvailable && usable(reason, details.externalStorageState)
                ? details.externalStorageDirectory : null;
    }

    static boolean usable(DetectionReason reason, String state) {
        if (TextUtils.isEmpty(state)) {
            return false;
        }
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return reason == DetectionReason.READ_ONLY_ACCESS && android.os.Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
