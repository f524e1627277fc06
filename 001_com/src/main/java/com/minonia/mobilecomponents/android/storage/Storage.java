package com.minonia.mobilecomponents.android.storage;

import android.net.Uri;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.io.File;
import java.lang.reflect.Field;

import javax.inject.Inject;
import javax.inject.Singleton;

/*
 * A Storage instance relies on a {@link HandsetStorageHandler HandsetStorageHandler}
 * for providing data.
 */
@Singleton
public class Storage {

    public final HandsetStorageHandler handler;
    public final Log log;

    @Inject
    public Storage(HandsetStorageHandler handler, Log log) {
        this.handler = handler;
        this.log = log;
    }


    /**
     * getSdCardFile
     *
     * @param reason the reason
     * @return SD Card File reference for accessing files.
     */
    public final File getSdCardFile(HandsetStorageHandler.DetectionReason reason) {
        // Detection runs on every call into a fresh details object. Nothing is cached, so each
        // getter reflects the state at the moment it is called.
        final HandsetStorageDetails details = new HandsetStorageDetails();

        this.handler.detect(reason, details);
        return details.sdCardFile;
    }

    /**
     * getPhoneFile
     *
     * @param reason the reason
     * @return Phone File reference for accessing files.
     */
    public final File getPhoneFile(HandsetStorageHandler.DetectionReason reason) {
        final HandsetStorageDetails details = new HandsetStorageDetails();

        this.handler.detect(reason, details);
        return details.phoneFile;
    }

    public final String getPhoneFilePath(HandsetStorageHandler.DetectionReason reason) {

        final File file = getPhoneFile(reason);
        // Returns null rather than throwing when detection produced no phone file.
        if (file == null) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * getExternalStorageState
     *
     * @param reason the reason
     * @return A String representation of the read or write state of the media
     */
    public final String getExternalStorageState(HandsetStorageHandler.DetectionReason reason) {
        final HandsetStorageDetails details = new HandsetStorageDetails();
        this.handler.detect(reason, details);
        final String out = details.externalStorageState;
        ((LogImpl) this.log).i("configuration.Storage", "getExternalStorageState = %s", out);
        // Never returns null. The raw value is logged first, then a missing state becomes an empty
        // string.
        return (null == out) ? "" : out;
    }

    /**
     * The read or write state of one storage: 1 the SD card, any other value the phone storage.
     * Never null.
     */
    public final String getState(int storageType) {
        final HandsetStorageDetails details = new HandsetStorageDetails();
        this.handler.detect(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS, details);
        final String out = 1 == storageType ? details.sdCardState : details.phoneStorageState;
        return (null == out) ? "" : out;
    }

    /**
     * getExternalFile
     *
     * @param reason the reason
     * @return A File reference for accessing files.
     */
    public final File getExternalFile(HandsetStorageHandler.DetectionReason reason) {
        final HandsetStorageDetails details = new HandsetStorageDetails();

        this.handler.detect(reason, details);
        return details.externalFile;
    }

    /**
     * getPhoneStorageState
     *
     * @param reason the reason
     * @return A String representation of the read or write state of the media
     */
    public final String getPhoneStorageState(HandsetStorageHandler.DetectionReason reason) {
        final HandsetStorageDetails details = new HandsetStorageDetails();

        this.handler.detect(reason, details);
        final String out = details.phoneStorageState;
        ((LogImpl) this.log).i("configuration.Storage", "getPhoneStorageState = %s", out);
        // A missing phone state is returned as an empty string, never null.
        return (null == out) ? "" : out;
    }

    /**
     * getContentUri
     *
     * @param clazz the class declaring the PHONE_CONTENT_URI field
     * @return the contentUri, or null if none is available
     */
    public final Uri getContentUri(Class<?> clazz) {
        final HandsetStorageHandler handler = this.handler;
        final HandsetStorageHtc htcStorage = handler.htcStorage;
        Uri uri = null;
        // Only an HTC device match reads a content URI. Every other path returns null.
        if (htcStorage.deviceMatched || htcStorage.alternateDeviceMatched) {
            final LogImpl htcLog = (LogImpl) htcStorage.log;
            htcLog.debug("HandsetStorage", "getContentUri fieldName = %s", "PHONE_CONTENT_URI");
            try {
                // The field must be declared on clazz itself, because getDeclaredField does not
                // search superclasses.
                final Field declaredField = clazz.getDeclaredField("PHONE_CONTENT_URI");
                if (declaredField != null) {
                    // If the field holds something other than a Uri, the cast throws
                    // ClassCastException, which is caught below and leaves uri null.
                    uri = (Uri) declaredField.get(clazz);
                }
            } catch (SecurityException e) {
                htcLog.debug("HandsetStorage", "SecurityException");
            } catch (NoSuchFieldException e) {
                htcLog.debug("HandsetStorage", "NoSuchFieldException");
            } catch (IllegalArgumentException e) {
                htcLog.debug("HandsetStorage", "IllegalArgumentException");
            } catch (IllegalAccessException e) {
                htcLog.debug("HandsetStorage", "IllegalAccessException");
            } catch (ClassCastException e) {
                htcLog.debug("HandsetStorage", "ClassCastException");
            }
            htcLog.debug("HandsetStorage", "getContentUri result = %s", uri);
        } else if (!handler.secondaryStorage.storageDetected && !handler.tertiaryStorage.deviceMatched) {
            // no content URI in this case; the result stays null
            handler.fallbackStorage.getClass();
        }
        return uri;
    }

    /**
     * isPhoneStorageAvailable
     *
     * @param reason the reason
     * @return is the storage available
     */
    public final boolean isPhoneStorageAvailable(HandsetStorageHandler.DetectionReason reason) {
        final HandsetStorageDetails details = new HandsetStorageDetails();

        this.handler.detect(reason, details);
        return details.phoneStorageAvailable;
    }
}
