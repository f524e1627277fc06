/*
 * Singleton that holds the PreferencesEndPoint for time-change handling; it only stores the
 * injected endpoint in a public final field for callers to read.
 */
package com.bridato.syncdrive.android.model.application;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Logic for the time change event
 *
 */
@Singleton
public class TimeChange {

    public final PreferencesEndPoint preferencesEndPoint;

    @Inject
    public TimeChange(final PreferencesEndPoint preferencesEndPoint) {
        this.preferencesEndPoint = preferencesEndPoint;
    }
}
