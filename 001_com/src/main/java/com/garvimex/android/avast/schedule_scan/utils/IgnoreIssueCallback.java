/*
 * Callback that hands back a request code and a non-null JSON result; implementations may throw
 * JSONException.
 */
package com.garvimex.android.avast.schedule_scan.utils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public interface IgnoreIssueCallback {
    void onResult(int requestCode, @NotNull JSONObject result) throws JSONException;
}
