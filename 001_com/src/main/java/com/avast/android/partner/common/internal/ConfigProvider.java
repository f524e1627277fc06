/*
 * Holds a single PartnerCommonConfig, which stays null until assigned; one instance is injected as
 * a singleton through the no-argument constructor.
 */
package com.avast.android.partner.common.internal;

import com.avast.android.partner.common.PartnerCommonConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigProvider {

    public PartnerCommonConfig config;

    @Inject
    public ConfigProvider() { }
}
