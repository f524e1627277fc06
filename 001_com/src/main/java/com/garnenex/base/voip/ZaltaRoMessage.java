/*
 * Produces the message shown when a join code fails; create always returns a FailedZaltaRoMessage
 * that holds a localized resource string.
 */
package com.garnenex.base.voip;

import android.content.Context;

import com.garvimex.android.R;

public abstract class ZaltaRoMessage {

    public static ZaltaRoMessage create(Context context) {
        return new FailedZaltaRoMessage(
                context.getString(R.string.remote_support_join_code_failed)
        );
    }

    public abstract String getMessage();
}
