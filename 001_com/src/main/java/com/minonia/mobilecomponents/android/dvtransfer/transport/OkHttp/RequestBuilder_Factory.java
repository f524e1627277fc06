/*
 * Supplies RequestBuilder instances on demand. The constructor only stores four providers, and
 * each get() call resolves all four and builds a new RequestBuilder, with no caching in this
 * class.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestBuilder_Factory implements Factory<RequestBuilder> {
  // A Provider rather than a plain Provider, so DvtConfigurable can be bound after this
  // factory exists; calling get() before the delegate is set fails.
  public final Provider<DvtConfigurable> arg0Provider;

  public final Provider<Log> arg1Provider;

  public final Provider<RequestHeaderBuilder> arg2Provider;

  public final Provider<Converter> arg3Provider;

  // Nothing is resolved here, so a provider that would fail only fails later, inside get().
  public RequestBuilder_Factory(final Provider<DvtConfigurable> arg0Provider,
      final Provider<Log> arg1Provider, final Provider<RequestHeaderBuilder> arg2Provider,
      final Provider<Converter> arg3Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
  }

  @Override
  public RequestBuilder get() {
    // Provider numbers do not match constructor positions: arg1, arg2 and arg3 fill the first
    // three parameters and arg0 fills the last. Because Java evaluates arguments left to right,
    // arg0's DvtConfigurable is resolved last.
    return new RequestBuilder((Log) (arg1Provider.get()), (RequestHeaderBuilder) (arg2Provider.get()), (Converter) (arg3Provider.get()), (DvtConfigurable) (arg0Provider.get()));
  }
}
