/*
 * Reads Gson-serialized objects from an injected SharedPreferences store, with one JSON string per
 * key, and is shared as a single instance.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class JsonStoreImpl implements JsonStore {

    public Gson gson;
    public SharedPreferences sharedPreferences;

    @Inject
    public JsonStoreImpl(@Named("jsonStore") SharedPreferences sharedPreferences, Gson gson) {
        this.gson = gson;
        this.sharedPreferences = sharedPreferences;
        this.sharedPreferences.edit();
    }

    @Override
    public <T> T getObject(final String key, final Class<T> objectClass) {

        // The null default makes a missing key return null instead of throwing.
        String jsonString = this.sharedPreferences.getString(key, null);

        if (jsonString != null) {
            try {
                Object object = this.gson.fromJson(jsonString, objectClass);
                // Primitives.wrap maps primitive classes to their wrappers so the cast succeeds;
                // for example, int.class becomes Integer.class and the value returns boxed.
                return Primitives.wrap(objectClass).cast(object);
            } catch (Exception e) {
                throw new IllegalArgumentException("Object storaged with key " + key + " is instanceof other class");
            }
        }
        return null;
    }


}
