/*
 * A queue of dialog requests that is also told when each of its requests finishes.
 */
package com.mivilin.rescuesdk.internal.permission;

interface DialogRequestQueue extends DialogRequest.FinishedListener {
    void enqueue(DialogRequest request);
}
