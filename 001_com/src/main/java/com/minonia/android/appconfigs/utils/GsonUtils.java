/*
 * Wraps one injected Gson, marked Singleton, and exposes it through the gson field.
 */
package com.minonia.android.appconfigs.utils;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GsonUtils {
    public final Gson gson;

    @Inject
    public GsonUtils(Gson gson) {
        this.gson = gson;
    }
}
