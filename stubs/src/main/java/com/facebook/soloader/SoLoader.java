package com.facebook.soloader;

import android.content.Context;
import android.os.StrictMode;

import java.io.File;

/**
 * Stand-in for SoLoader on the JVM that runs the apps here (Robolectric), where React Native's
 * Android native libraries cannot load. It takes the place of the served class (stubs come first on
 * the class path), keeps the members that React Native calls, and loads nothing: a library asked
 * for counts as loaded, and a native method that is then called fails with UnsatisfiedLinkError.
 */
public class SoLoader {

    public static void init(Context context, int flags) {
    }

    public static void init(Context context, boolean nativeExopackage) {
    }

    public static boolean loadLibrary(String shortName) {
        return true;
    }

    public static boolean loadLibrary(String shortName, int loadFlags) {
        return true;
    }

    public static void loadLibraryBySoName(String soName, int loadFlags, StrictMode.ThreadPolicy policy) {
    }

    public static String getLibraryPath(String libName) {
        return null;
    }

    public static int getSoSourcesVersion() {
        return 0;
    }

    public static File unpackLibraryAndDependencies(String shortName) {
        throw new UnsatisfiedLinkError("no native library on this JVM: " + shortName);
    }
}
