/*
 * Dagger factory for ImageRetrieverFactoryImpl that keeps one provider per constructor argument
 * and resolves all seven on each get(). The request-data factory arrives as the concrete
 * HttpRequestDataFactory_Factory and the request builder as a raw Provider. Their results are cast
 * back to HttpRequestDataFactory and RequestBuilder when the object is built.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestDataFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.HttpRequestDataFactory_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder;
import com.minonia.mobilecomponents.android.thumbnailmanager.model.RequestBuilder_Factory;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ImageRetrieverFactoryImpl_Factory implements Factory<ImageRetrieverFactoryImpl> {
  public final Provider<Log> logProvider;

  /**
   * Typed as the concrete factory class rather than a Provider interface, so only an
   * HttpRequestDataFactory_Factory can be passed in.
   */
  public final HttpRequestDataFactory_Factory requestDataFactoryProvider;

  /**
   * Raw Provider, so its element type is not checked when this factory is built. A value other
   * than a RequestBuilder fails only at the cast in get().
   */
  public final Provider requestBuilderProvider;

  public final Provider<GZIPStreamFactory> gzipStreamFactoryProvider;

  public final Provider<Reachability> reachabilityProvider;

  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;

  /**
   * The parameter order matches ImageRetrieverFactoryImpl's constructor, so the arguments in get()
   * line up one to one.
   */
  public ImageRetrieverFactoryImpl_Factory(Provider<Log> logProvider,
      HttpRequestDataFactory_Factory requestDataFactoryProvider,
      Provider requestBuilderProvider,
      Provider<GZIPStreamFactory> gzipStreamFactoryProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    this.logProvider = logProvider;
    this.requestDataFactoryProvider = requestDataFactoryProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.gzipStreamFactoryProvider = gzipStreamFactoryProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.thumbnailConfigurableProvider = thumbnailConfigurableProvider;
  }

  @Override
  public final ImageRetrieverFactoryImpl get() {
    // Returns a new instance on every call, because this class holds none between calls.
    return new ImageRetrieverFactoryImpl(logProvider.get(), (HttpRequestDataFactory) requestDataFactoryProvider.get(), (RequestBuilder) requestBuilderProvider.get(), gzipStreamFactoryProvider.get(), reachabilityProvider.get(), networkManagerProvider.get(), thumbnailConfigurableProvider.get());
  }
}
