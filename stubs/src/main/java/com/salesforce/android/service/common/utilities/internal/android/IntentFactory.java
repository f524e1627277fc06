// Stand-in for the Salesforce chat SDK, which no registry serves: makes intents.
package com.salesforce.android.service.common.utilities.internal.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class IntentFactory {
    /** An intent for the component of the given class name in the context's package. */
    public Intent a(Context context, String className) {
        return new Intent().setClassName(context, className);
    }

    /** A pending intent that starts the given activity intent; it is immutable unless the flags say mutable. */
    public PendingIntent a(Context context, int requestCode, Intent intent, int flags) {
        if ((flags & PendingIntent.FLAG_MUTABLE) == 0) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
