/*
 * Supplies DriverCenterPresenter to the component on demand with no caching. The view is taken
 * from viewProvider again at every get().
 */
package anda.travel.driver.module.account.center;


import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new DriverCenterPresenter, then runs member injection on it.
 */
public final class DriverCenterPresenter_Factory implements Factory<DriverCenterPresenter> {
  private final MembersInjector<DriverCenterPresenter> membersInjector;

  private final Provider<DriverCenterContract.View> viewProvider;

  public DriverCenterPresenter_Factory(
      MembersInjector<DriverCenterPresenter> membersInjector,
      Provider<DriverCenterContract.View> viewProvider) {
    // These null checks only work when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DriverCenterPresenter get() {
    // The constructor runs first, then membersInjector. DaggerDriverCenterComponent passes
    // MembersInjectors.noOp(), so the second step changes nothing there.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DriverCenterPresenter(viewProvider.get()));
  }

  /**
   * Static entry point that the component uses. It is the same as calling the constructor.
   */
  public static Factory<DriverCenterPresenter> create(
      MembersInjector<DriverCenterPresenter> membersInjector,
      Provider<DriverCenterContract.View> viewProvider) {
    return new DriverCenterPresenter_Factory(
        membersInjector, viewProvider);
  }
}
