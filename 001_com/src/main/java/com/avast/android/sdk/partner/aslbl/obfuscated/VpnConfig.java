package com.avast.android.sdk.partner.aslbl.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

/** The connection settings that a start request carries as its intent's extras. */
public final class VpnConfig {
    public final Bundle extras;
    public final String packageName;
    /** The location to connect to, as VpnController2.connect names it. */
    public final String location;

    public VpnConfig(Intent intent, Context context) {
        Bundle given = intent.getExtras();
        this.extras = given == null ? new Bundle() : new Bundle(given);
        this.packageName = context.getPackageName();
        this.location = extras.getString("location");
    }

    /** Two configs are the same when they carry the same extras with equal values. */
    public boolean sameAs(VpnConfig other) {
        if (other == null || !extras.keySet().equals(other.extras.keySet())) {
            return false;
        }
        for (String key : extras.keySet()) {
            if (!Objects.deepEquals(extras.get(key), other.extras.get(key))) {
                return false;
            }
        }
        return true;
    }
}
