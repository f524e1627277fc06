/*
 * Builds the ActivityManager-backed memory source from the context's system service. It is the
 * only implementation created here.
 */
package com.garvimex.diagnostic.data.provider.storage;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryInfoSources {
    public static MemoryInfoSource create(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return new ActivityMemoryInfo(activityManager);
    }
}
