package com.mivilin.rescuesdk.internal.app;

/**
 * Represents {@literal OS} and hardware identification that describes the running device (or
 * simulator). Different simulators can produce different results.
 */
public interface OsInfo {

    /**
     * Provides the commercial name of the device.
     *
     * @return the commercial name of the device if available
     */
    String getModel();

    /**
     * Provides the {@literal API} level of the target platform (equivalent to
     * {@link android.os.Build.VERSION_CODES}).
     *
     * @return the {@literal API} level of the target platform
     */
    int getSdkVersion();

    /**
     * Provides the release version (as displayed in the settings app) of the target platform.
     *
     * @return the release version from the system image (e.g. {@literal "5.1.1"})
     */
    String getReleaseVersion();

    /**
     * Provides the name of the manufacturer of the device we run the application onto. Simulators can provide
     * different values.
     *
     * @return the name of the manufacturer
     */
    String getManufacturer();

    /**
     * Provides a report of the version of the base band software.
     *
     * @return the version of the base band processor
     */
    String getRadioVersion();

}
