/*
 * Injectable singleton holder whose settings field stays null until a caller assigns it.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScanConfigHolder
{
    public ScanSettings settings;
    
    @Inject
    public ScanConfigHolder() {
    }
}
