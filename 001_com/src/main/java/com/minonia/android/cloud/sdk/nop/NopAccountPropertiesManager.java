/*
 * AccountPropertiesManager with no behaviour, marked @Singleton; getAccountVersion always reports
 * 0, whatever the account.
 */
package com.minonia.android.cloud.sdk.nop;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class NopAccountPropertiesManager implements AccountPropertiesManager {

    @Inject
    public NopAccountPropertiesManager() { }

    @Override
    public int getAccountVersion() {
        return 0;
    }
}
