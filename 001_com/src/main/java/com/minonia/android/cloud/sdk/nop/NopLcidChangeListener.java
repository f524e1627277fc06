/*
 * LcidChangeListener whose onLcidChanged() ignores every notification; marked @Singleton, so all
 * injectors share one instance.
 */
package com.minonia.android.cloud.sdk.nop;

import com.bridato.syncdrive.android.model.application.LcidChangeListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class NopLcidChangeListener implements LcidChangeListener {

    @Inject
    public NopLcidChangeListener() {}

    @Override
    public void onLcidChanged() {}
}
