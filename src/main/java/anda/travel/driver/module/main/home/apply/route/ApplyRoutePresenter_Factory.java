/*
 * Creates ApplyRoutePresenter by calling its @Inject constructor with the provided view and
 * repository, then running membersInjector on the new instance. Each get() returns a new
 * presenter.
 */
package anda.travel.driver.module.main.home.apply.route;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApplyRoutePresenter_Factory implements Factory<ApplyRoutePresenter> {
  private final MembersInjector<ApplyRoutePresenter> membersInjector;

  private final Provider<ApplyRouteContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ApplyRoutePresenter_Factory(
      MembersInjector<ApplyRoutePresenter> membersInjector,
      Provider<ApplyRouteContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ApplyRoutePresenter get() {
    // injectMembers applies the injector and returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ApplyRoutePresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<ApplyRoutePresenter> create(
      MembersInjector<ApplyRoutePresenter> membersInjector,
      Provider<ApplyRouteContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ApplyRoutePresenter_Factory(
        membersInjector, viewProvider, userRepositoryProvider);
  }
}
