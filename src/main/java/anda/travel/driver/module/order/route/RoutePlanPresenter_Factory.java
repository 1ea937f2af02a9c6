/*
 * Builds a RoutePlanPresenter on each get() by taking a view and a repository from their
 * providers, calling the constructor, and then running the members injector over the new instance.
 * The component obtains the factory through create. The constructor asserts that every argument is
 * non-null, and those checks only run when Java assertions are enabled.
 */
package anda.travel.driver.module.order.route;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RoutePlanPresenter_Factory implements Factory<RoutePlanPresenter> {
  private final MembersInjector<RoutePlanPresenter> membersInjector;

  private final Provider<RoutePlanContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RoutePlanPresenter_Factory(
      MembersInjector<RoutePlanPresenter> membersInjector,
      Provider<RoutePlanContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RoutePlanPresenter get() {
    // Constructor injection runs first and member injection second, so any injected members can
    // rely on the constructor arguments already being set.
    return MembersInjectors.injectMembers(
        membersInjector, new RoutePlanPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<RoutePlanPresenter> create(
      MembersInjector<RoutePlanPresenter> membersInjector,
      Provider<RoutePlanContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RoutePlanPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
