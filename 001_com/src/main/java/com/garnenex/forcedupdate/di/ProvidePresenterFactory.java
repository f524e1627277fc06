/*
 * Dagger factory that produces the forced-update presenter by passing analytics, screen tracker
 * and context from their providers to the module's providePresenter. Every get() resolves the
 * three providers again and builds a fresh presenter, because the module constructs a new one on
 * each call. A null result becomes a NullPointerException with the message shown.
 */
package com.garnenex.forcedupdate.di;

import android.content.Context;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.forcedupdate.ui.presenter.ForcedUpdateController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<ForcedUpdateController> {
  private final ForcedUpdateModule module;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<ScreenTracker> eventLoggerProvider;
  private final Provider<Context> contextProvider;

  public ProvidePresenterFactory(
      ForcedUpdateModule module,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ScreenTracker> eventLoggerProvider,
      Provider<Context> contextProvider) {  
    // These null checks run only when assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert eventLoggerProvider != null;
    this.eventLoggerProvider = eventLoggerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ForcedUpdateController get() {  
    return createPresenter();
  }

  public ForcedUpdateController createPresenter() {  
    // Providers are resolved in argument order: analytics first, then the screen tracker, then the
    // context.
    return Preconditions.checkNotNull(
    		module.providePresenter(
    				analyticsProvider.get(),
    				eventLoggerProvider.get(), 
    				contextProvider.get()), 
    				"Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor, with the same assert-only argument checks.
   */
  public static Factory<ForcedUpdateController> create(
      ForcedUpdateModule module,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ScreenTracker> eventLoggerProvider,
      Provider<Context> contextProvider) {  
    return new ProvidePresenterFactory(module, analyticsProvider, eventLoggerProvider, contextProvider);
  }
}
