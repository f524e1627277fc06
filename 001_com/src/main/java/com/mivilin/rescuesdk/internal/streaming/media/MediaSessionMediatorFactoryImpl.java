/*
 * Assembles a MediaSessionMediator for a given MediaClientLib from injected providers. Each create
 * call asks every provider again, so each mediator gets its own network wrapper, device and
 * resolution selector, streaming session and fresh AudioOptions, plus whatever features builder
 * and session listener the providers yield.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.mediaclientlibjava.AudioOptions;
import com.mivilin.mediaclientlibjava.IMediaSessionListener;
import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.rescuesdk.internal.streaming.StreamingSession;
import com.mivilin.rescuesdk.internal.streaming.StreamingSessionImpl;
import com.mivilin.rescuesdk.internal.streaming.StreamingStateUpdater;

import java.util.Set;
import java.util.concurrent.Executor;

public class MediaSessionMediatorFactoryImpl implements MediaSessionMediatorFactory
  {
  private final Provider<FeaturesBuilder> featuresBuilderProvider;
  private final Provider<Set<StreamingStateUpdater>> stateUpdatersProvider;
  private final Provider<StreamingSessionImpl.Factory> sessionFactoryProvider;
  private final Provider<MaximizableResolutionSelector> resolutionSelectorProvider;
  private final Provider<MediaSessionMediatorImpl.Factory> mediatorFactoryProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<IMediaSessionListener> listenerProvider;

  @Inject
  public MediaSessionMediatorFactoryImpl(@MediaExecutor Provider<Executor> executorProvider, Provider<FeaturesBuilder> featuresBuilderProvider, Provider<Set<StreamingStateUpdater>> stateUpdatersProvider, Provider<StreamingSessionImpl.Factory> sessionFactoryProvider, Provider<MaximizableResolutionSelector> resolutionSelectorProvider, Provider<MediaSessionMediatorImpl.Factory> mediatorFactoryProvider, Provider<IMediaSessionListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.featuresBuilderProvider = featuresBuilderProvider;
    this.stateUpdatersProvider = stateUpdatersProvider;
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.resolutionSelectorProvider = resolutionSelectorProvider;
    this.mediatorFactoryProvider = mediatorFactoryProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public MediaSessionMediator create(MediaClientLib mediaClientLib) {
    // The network wrapper gets the executor bound under @MediaExecutor, which is reserved for
    // accessing MediaClientLib classes.
    MediaSessionNetwork mediaNetwork = new MediaSessionNetwork(executorProvider.get());
    DeviceAndResolutionSelectorImpl deviceAndResolutionSelector = new DeviceAndResolutionSelectorImpl(resolutionSelectorProvider.get());
    // The state updater set is fetched on each call and handed to the session factory, so the
    // session sees the set as bound at that moment.
    StreamingSession streamingSession = sessionFactoryProvider.get().create(stateUpdatersProvider.get());
    // AudioOptions is constructed with its defaults for every mediator rather than taken from a
    // provider.
    return mediatorFactoryProvider.get().create(mediaNetwork, deviceAndResolutionSelector, streamingSession, mediaClientLib, featuresBuilderProvider.get(), listenerProvider.get(), new AudioOptions()
    );
  }
}
