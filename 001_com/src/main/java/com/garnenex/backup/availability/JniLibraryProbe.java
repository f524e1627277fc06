/*
 * Reports whether the file libhaslibjni.so exists in a directory, by default the app's native
 * library directory, and keeps the first answer for the life of the process.
 */
package com.garnenex.backup.availability;

import android.content.Context;

import java.io.File;

public class JniLibraryProbe implements NativeLibraryProbe {

    /**
     * This field is static, so the first instance to probe decides the result for every later
     * instance, even one built with another directory.
     */
    private static Boolean cachedResult = null;
    private String libraryDir;

    public JniLibraryProbe(Context context) {
        this(context.getApplicationInfo().nativeLibraryDir);
    }

    public JniLibraryProbe(String libraryDir) {
        this.libraryDir = libraryDir;
    }

    @Override
    public boolean isAvailable() {
        if (cachedResult == null) {
            synchronized (JniLibraryProbe.class) {
                if (cachedResult == null) {
                    cachedResult = new File(libraryDir, "libhaslibjni.so").exists();
                }
            }
        }
        return cachedResult;
    }
}
