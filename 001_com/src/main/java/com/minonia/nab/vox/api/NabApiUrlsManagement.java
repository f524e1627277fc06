/*
 * Holds the service URLs plus the Context and Log used to persist settings into the private
 * "GeneralPref" shared preferences. isConfigured tests the device agent, device management and
 * SyncML URLs, but not the selected device agent URL. savePreference writes one string and
 * savePreferences writes a whole map. Both use a single editor and apply().
 * NabDeviceAgentsManagement reads its tokens from the same file and writes back through
 * savePreference.
 */
package com.minonia.nab.vox.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.retrofit.NabRetrofitFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class used to manage API urls needed.
 */
public class NabApiUrlsManagement {

    public Context context;
    public Log log;
    public NabRetrofitFactory retrofitFactory;

    /**
     * Set by NabDeviceAgentsManagement after it finds or creates an agent, and mirrored under
     * "nabApiUrlSelectedDeviceAgent".
     */
    public String selectedDeviceAgentUrl;
    public String deviceAgentUrl;
    public String dmServiceUrl;
    public String syncMlServiceUrl;

    /**
     * True only when the device agent, device management and SyncML service URLs are all non-null
     * and non-empty.
     */
    public final boolean isConfigured() {
        return !TextUtils.isEmpty(deviceAgentUrl) && !TextUtils.isEmpty(dmServiceUrl) && !TextUtils.isEmpty(syncMlServiceUrl);
    }

    public final void savePreference(String key, String value) {
        ((LogImpl) log).debug("NabApiUrlsManagement", "> savePref");
        // The file name must match the one NabDeviceAgentsManagement reads its tokens from.
        SharedPreferences preferences=context.getSharedPreferences("GeneralPref",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null value removes the key, which is how callers clear a stored token.
        editor.putString(key, value);
        // apply() updates memory at once and writes to disk in the background, so no failure is
        // reported to the caller.
        editor.apply();
    }

    public final void savePreferences(HashMap<String, String> params) {
        ((LogImpl) log).debug("NabApiUrlsManagement", "> savePref");
        SharedPreferences preferences=context.getSharedPreferences("GeneralPref",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // All entries go into one editor and are committed together by the single apply below. An
        // empty map changes nothing.
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry)it.next();
            editor.putString((String) pair.getKey(), (String) pair.getValue());
        }
        editor.apply();
    }
}
