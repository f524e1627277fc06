/*
 * Carries the request code, result code and result data of a finished activity as an event, so a
 * subscriber can match the result to the request code it sent.
 */
package com.mivilin.rescuesdk.internal.permission.event;

import android.content.Intent;

import com.mivilin.rescuesdk.api.event.Event;

public class ActivityResultEvent extends Event {
    /**
     * Request code given when the activity was launched; it tells apart results of different
     * requests.
     */
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
