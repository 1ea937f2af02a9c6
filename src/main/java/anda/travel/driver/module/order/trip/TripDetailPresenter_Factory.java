/*
 * Builds TripDetailPresenter for Dagger. get pulls one value from each provider, passes them to
 * the constructor, then runs the members injector over the new object and returns it. No instance
 * is cached, so every get yields a separate presenter with fresh provider values.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripDetailPresenter_Factory implements Factory<TripDetailPresenter> {
  private final MembersInjector<TripDetailPresenter> membersInjector;

  private final Provider<TripDetailContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public TripDetailPresenter_Factory(
      MembersInjector<TripDetailPresenter> membersInjector,
      Provider<TripDetailContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TripDetailPresenter get() {
    // Arguments go in constructor order: view, order repository, user repository. The injector
    // runs after construction, so any field injection sees a fully built object.
    return MembersInjectors.injectMembers(membersInjector, new TripDetailPresenter(viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<TripDetailPresenter> create(
      MembersInjector<TripDetailPresenter> membersInjector,
      Provider<TripDetailContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TripDetailPresenter_Factory(membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider);
  }
}
