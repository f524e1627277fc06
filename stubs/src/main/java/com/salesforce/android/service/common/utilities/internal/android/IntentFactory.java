// Stand-in for the Salesforce chat SDK, which no registry serves: makes intents.
package com.salesforce.android.service.common.utilities.internal.android;

import android.content.Context;
import android.content.Intent;

public class IntentFactory {
    /** An intent for the component of the given class name in the context's package. */
    public Intent a(Context context, String className) {
        return new Intent().setClassName(context, className);
    }
}
