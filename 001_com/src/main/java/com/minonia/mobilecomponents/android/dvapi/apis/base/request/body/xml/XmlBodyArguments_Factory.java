package com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml;

import com.minonia.mobilecomponents.android.dvapi.helpers.OkHttpInstantiator;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata: each get() builds a new instance, and the
 * component wraps this factory to share one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class XmlBodyArguments_Factory implements Factory<XmlBodyArguments> {
  private final Provider<DvConfigurable> configurationProvider;

  private final Provider<OkHttpInstantiator> okHttpInstantiatorProvider;

  public XmlBodyArguments_Factory(Provider<DvConfigurable> configurationProvider, Provider<OkHttpInstantiator> okHttpInstantiatorProvider) {
    this.configurationProvider = configurationProvider;
    this.okHttpInstantiatorProvider = okHttpInstantiatorProvider;
  }

  @Override
  public XmlBodyArguments get() {
    return newInstance(configurationProvider.get(), okHttpInstantiatorProvider.get());
  }

  public static XmlBodyArguments_Factory create(Provider<DvConfigurable> configurationProvider, Provider<OkHttpInstantiator> okHttpInstantiatorProvider) {
    return new XmlBodyArguments_Factory(configurationProvider, okHttpInstantiatorProvider);
  }

  public static XmlBodyArguments newInstance(DvConfigurable configuration, OkHttpInstantiator okHttpInstantiator) {
    return new XmlBodyArguments(configuration, okHttpInstantiator);
  }
}
