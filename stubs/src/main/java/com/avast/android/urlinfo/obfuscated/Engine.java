/*
 * Stand-in for the antivirus SDK's native scan engine (a device-side library with virus
 * definitions), which no registry serves and which is not rebuilt here.
 */
package com.avast.android.urlinfo.obfuscated;

public interface Engine {
    /** Nothing was found in the scanned object. */
    int RESULT_CLEAN = 0;
    /** The engine could not judge the object. */
    int RESULT_UNKNOWN = 1;

    void configure(SettingsHolder settings);

    /** Scans the file at the path and answers one of the RESULT_ codes. */
    int scan(String path, long flags);

    /**
     * Fetches and installs newer virus definitions; answers the version now installed, or null
     * when nothing newer was installed.
     */
    String updateDefinitions();
}
