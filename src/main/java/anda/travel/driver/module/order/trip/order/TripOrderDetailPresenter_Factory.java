/*
 * Creates TripOrderDetailPresenter from a view and a user repository. get reads both providers,
 * constructs the presenter and passes it through the members injector. Nothing is cached, so each
 * get gives a new presenter.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripOrderDetailPresenter_Factory implements Factory<TripOrderDetailPresenter> {
  private final MembersInjector<TripOrderDetailPresenter> membersInjector;

  private final Provider<TripOrderDetailContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public TripOrderDetailPresenter_Factory(
      MembersInjector<TripOrderDetailPresenter> membersInjector,
      Provider<TripOrderDetailContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts hold only with JVM assertions enabled; otherwise a null provider surfaces at
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TripOrderDetailPresenter get() {
    // Constructor order is view, then user repository, the same order that create and the
    // component use.
    return MembersInjectors.injectMembers(membersInjector, new TripOrderDetailPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<TripOrderDetailPresenter> create(
      MembersInjector<TripOrderDetailPresenter> membersInjector,
      Provider<TripOrderDetailContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TripOrderDetailPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
