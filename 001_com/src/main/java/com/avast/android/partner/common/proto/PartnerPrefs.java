/*
 * Wraps the partner preferences; CommonModule assigns prefs right after constructing it.
 */
package com.avast.android.partner.common.proto;

import android.content.SharedPreferences;

import javax.inject.Singleton;

@Singleton
public class PartnerPrefs {
    public SharedPreferences prefs;
}
