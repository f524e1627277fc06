/*
 * Fills the two package-visible fields of ForcedUpdateBlockingActivity, taking one value from each
 * provider on every injection. The constructor checks its providers only with assert, so null
 * providers are caught only when assertions are enabled. A null activity is rejected with a
 * NullPointerException.
 */
package com.garnenex.forcedupdate;

import com.garnenex.forcedupdate.ui.presenter.ForcedUpdateController;
import com.garnenex.forcedupdate.ui.view.ForcedUpdateBlockingView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForcedUpdateBlockingActivityMembersInjector implements MembersInjector<ForcedUpdateBlockingActivity> {
  private final Provider<ForcedUpdateController> presenterProvider;
  private final Provider<ForcedUpdateBlockingView> viewProvider;

  public ForcedUpdateBlockingActivityMembersInjector(
      Provider<ForcedUpdateController> presenterProvider,
      Provider<ForcedUpdateBlockingView> viewProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ForcedUpdateBlockingActivity> create(
      Provider<ForcedUpdateController> presenterProvider,
      Provider<ForcedUpdateBlockingView> viewProvider) {  
    return new ForcedUpdateBlockingActivityMembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ForcedUpdateBlockingActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether that yields a new object depends on the provider.
    instance.presenter = presenterProvider.get();
    instance.view = viewProvider.get();
  }
}
