package com.avast.android.sdk.antivirus.internal.vps;

import java.util.ArrayList;

/**
 * The static block only creates two lists and keeps neither, so the class holds no state.
 */
public class ObjectStorage {
    // Two lists are created when the class is loaded and are not kept.
    static {
        new ArrayList<>();
        new ArrayList<>();
    }

}
