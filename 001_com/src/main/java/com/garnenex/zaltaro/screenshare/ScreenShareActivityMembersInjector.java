package com.garnenex.zaltaro.screenshare;

import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.zaltaro.screenshare.active.ui.view.ScreenShareActiveView;
import com.garnenex.zaltaro.screenshare.active.ui.viewmodel.ActiveViewModel;
import com.garnenex.zaltaro.screenshare.inactive.ui.view.ScreenShareInActiveView;
import com.garnenex.zaltaro.screenshare.inactive.ui.viewmodel.InActiveViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScreenShareActivityMembersInjector implements
        MembersInjector<ScreenShareActivity> {
    private final Provider<ScreenShareActiveView> activeViewProvider;
    private final Provider<ScreenShareInActiveView> inactiveViewProvider;
    private final Provider<ActiveViewModel> activePresenterProvider;
    private final Provider<InActiveViewModel> inactivePresenterProvider;
    private final Provider<ActivityNavigator> navigatorProvider;

    public ScreenShareActivityMembersInjector(Provider<ScreenShareActiveView> activeViewProvider,
			       Provider<ScreenShareInActiveView> inactiveViewProvider,
			       Provider<ActiveViewModel> activePresenterProvider,
			       Provider<InActiveViewModel> inactivePresenterProvider,
			       Provider<ActivityNavigator> navigatorProvider) {
    assert activeViewProvider != null;
    this.activeViewProvider = activeViewProvider;
    assert inactiveViewProvider != null;
    this.inactiveViewProvider = inactiveViewProvider;
    assert activePresenterProvider != null;
    this.activePresenterProvider = activePresenterProvider;
    assert inactivePresenterProvider != null;
    this.inactivePresenterProvider = inactivePresenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ScreenShareActivity> create(
      Provider<ScreenShareActiveView> activeViewProvider,
      Provider<ScreenShareInActiveView> inactiveViewProvider,
      Provider<ActiveViewModel> activePresenterProvider,
      Provider<InActiveViewModel> inactivePresenterProvider,
      Provider<ActivityNavigator> navigatorProvider) {
    return new ScreenShareActivityMembersInjector(
        activeViewProvider,
        inactiveViewProvider,
        activePresenterProvider,
        inactivePresenterProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(ScreenShareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activeView = activeViewProvider.get();
    instance.inactiveView = inactiveViewProvider.get();
    instance.activePresenter = activePresenterProvider.get();
    instance.inactivePresenter = inactivePresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
