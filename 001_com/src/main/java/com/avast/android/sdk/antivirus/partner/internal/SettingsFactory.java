/*
 * Dagger factory that returns a new ScanConfigHolder on every get call. Its shared INSTANCE is
 * what ProviderHolder wraps in DoubleCheck, which is how a single holder ends up cached there.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class SettingsFactory implements Factory
{
    @Override
    public final Object get() {
        return new ScanConfigHolder();
    }
    
    public abstract static class Holder
    {
        public static final SettingsFactory INSTANCE;
        
        static {
            INSTANCE = new SettingsFactory();
        }
    }
}
