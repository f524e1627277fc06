/*
 * Gives out a new XmlConfigParserFactory on each get(). That constructor rejects null providers,
 * so a null converter or log provider fails at get(), not when this factory is built.
 */
package com.minonia.mobilecomponents.android.snc.parser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class XmlConfigParserFactory_Factory implements Factory {

    public final Provider converterProvider;


    public final Provider logProvider;


    public XmlConfigParserFactory_Factory(Provider converterProvider, Provider logProvider) {
        this.converterProvider = converterProvider;


        this.logProvider = logProvider;
    }

    @Override
    public final Object get() {
        return new XmlConfigParserFactory(this.converterProvider, this.logProvider);
    }
}
