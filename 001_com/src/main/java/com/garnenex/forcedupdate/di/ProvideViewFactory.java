/*
 * Dagger factory that returns the module's forced-update view on each get() and throws
 * NullPointerException if the module returns null.
 */
package com.garnenex.forcedupdate.di;

import com.garnenex.forcedupdate.ui.view.ForcedUpdateBlockingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<ForcedUpdateBlockingView> {
  private final ForcedUpdateModule module;

  public ProvideViewFactory(ForcedUpdateModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ForcedUpdateBlockingView get() {  
    return createView();
  }

  public ForcedUpdateBlockingView createView() {  
    // Each call builds a new view, because provideView constructs one every time.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForcedUpdateBlockingView> create(ForcedUpdateModule module) {  
    return new ProvideViewFactory(module);
  }
}
