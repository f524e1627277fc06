/*
 * Two global, mutable switches for v1 and v2 signing, both starting true.
 */
package com.android.apksig.avast;

public class AvastApkSigConfig {

    public static boolean v1SigningEnabled = true;

    public static boolean v2SigningEnabled = true;
}
