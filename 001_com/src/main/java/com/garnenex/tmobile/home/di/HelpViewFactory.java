/*
 * Dagger factory that asks HomeModule for a new help view on every get call and throws
 * NullPointerException instead of returning null.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.tmobile.help.ui.view.HelpView;

import dagger.internal.Factory;

public final class HelpViewFactory implements Factory<HelpView> {
  private final HomeModule module;

  public HelpViewFactory(HomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HelpView get() {
    // No instance is kept here, so repeated calls each create another view bound to the module's
    // activity.
    HelpView provided = module.provideHelpView();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HelpView> create(HomeModule module) {
    return new HelpViewFactory(module);
  }
}
