package com.mivilin.rescuesdk.internal.permission.event;

import android.content.Intent;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * This event is raised, when the SDK needs an Activity to launch another Activity for the purpose
 * of requesting a permission to carry out different tasks, such as capture screen or show 'draw
 * above applications' system permission dialogs. The request code is necessary to distinguish between
 * different requests
 *
 */
public class ActivityNeededEvent extends Event {
    /**
     * Extra key that putRequestCode writes to. The launched activity reads the code back from it
     * and reports it with its result.
     */
    public final static String REQUEST_CODE_EXTRA = "ARG_REQUESTCODE";
    private final int requestCode;

    /**
     * The request code tells results of different permission requests apart.
     */
    public ActivityNeededEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Appends request code to intent
     * @param intent Intent to append request code
     */
    public void putRequestCode(Intent intent) {intent.putExtra(REQUEST_CODE_EXTRA, requestCode); }
}
