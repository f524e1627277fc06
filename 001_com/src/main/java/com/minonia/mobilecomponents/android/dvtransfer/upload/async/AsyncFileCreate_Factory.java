/*
 * Creates AsyncFileCreate objects from eight stored providers. On each get(), the first five are
 * resolved and passed as values, while the last three are passed as provider objects, so the new
 * AsyncFileCreate receives those three unresolved and fetches from them itself. Several fields are
 * typed as concrete factory classes rather than Provider, which ties this factory to those
 * specific classes.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.async;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator;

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
public final class AsyncFileCreate_Factory implements Factory<AsyncFileCreate> {
  public final Provider<Log> arg0Provider;

  public final Provider<Context> arg1Provider;

  public final Provider<MetaDataJsonGenerator> arg2Provider;

  public final RemoteFileRequestBuilder_Factory arg3Provider;

  // A DelegateFactory forwards get() to a delegate that is assigned after the DelegateFactory is
  // built, so get() on this factory must only run once that delegate is in place.
  public final DelegateFactory<DvtConfigurable> arg4Provider;

  public final DvApiModule_ProvideDvApi$dvapi_releaseFactory arg5Provider;

  // A raw provider that is passed through untouched; its element type is not checked anywhere in
  // this class.
  public final Provider arg6Provider;

  public final ServiceUnavailable_Factory arg7Provider;

  public AsyncFileCreate_Factory(final Provider<Log> arg0Provider,
      final Provider<Context> arg1Provider, final Provider<MetaDataJsonGenerator> arg2Provider,
      final RemoteFileRequestBuilder_Factory arg3Provider,
      final DelegateFactory<DvtConfigurable> arg4Provider,
      final DvApiModule_ProvideDvApi$dvapi_releaseFactory arg5Provider,
      final Provider arg6Provider,
      final ServiceUnavailable_Factory arg7Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
    this.arg4Provider = arg4Provider;
    this.arg5Provider = arg5Provider;
    this.arg6Provider = arg6Provider;
    this.arg7Provider = arg7Provider;
  }

  @Override
  public AsyncFileCreate get() {
    // Arguments are evaluated left to right, so arg0 through arg4 are resolved in that order
    // before the constructor runs, and each call returns a new instance.
    return new AsyncFileCreate((Log) (arg0Provider.get()), (Context) (arg1Provider.get()), (MetaDataJsonGenerator) (arg2Provider.get()), (RemoteFileRequestBuilder) (arg3Provider.get()), (DvtConfigurable) (arg4Provider.get()), arg5Provider, arg6Provider, arg7Provider);
  }
}
